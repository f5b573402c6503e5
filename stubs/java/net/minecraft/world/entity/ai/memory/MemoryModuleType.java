// Stand-in for Minecraft's MemoryModuleType: a key for one brain memory; the vanilla keys the mod names.
package net.minecraft.world.entity.ai.memory;

import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.behavior.PositionTracker;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.pathfinder.Path;

public class MemoryModuleType<U> {
    public static final MemoryModuleType<List<LivingEntity>> f_148204_ = of("nearest_living_entities");
    public static final MemoryModuleType<NearestVisibleLivingEntities> f_148205_ = of("nearest_visible_living_entities");
    public static final MemoryModuleType<Player> f_148206_ = of("nearest_visible_targetable_player");
    public static final MemoryModuleType<List<Player>> NEAREST_PLAYERS = of("nearest_players");
    public static final MemoryModuleType<Player> f_26368_ = of("nearest_visible_player");
    public static final MemoryModuleType<WalkTarget> f_26370_ = of("walk_target");
    public static final MemoryModuleType<PositionTracker> f_26371_ = of("look_target");
    public static final MemoryModuleType<LivingEntity> f_26372_ = of("attack_target");
    public static final MemoryModuleType<Boolean> f_26373_ = of("attack_cooling_down");
    public static final MemoryModuleType<LivingEntity> f_26374_ = of("interaction_target");
    public static final MemoryModuleType<Entity> f_26376_ = of("ride_target");
    public static final MemoryModuleType<Path> f_26377_ = of("path");
    public static final MemoryModuleType<Set<BlockPos>> f_26379_ = of("doors_to_close");
    public static final MemoryModuleType<DamageSource> f_26381_ = of("hurt_by");
    public static final MemoryModuleType<LivingEntity> f_26382_ = of("hurt_by_entity");
    public static final MemoryModuleType<LivingEntity> f_26383_ = of("avoid_target");
    public static final MemoryModuleType<Long> f_26326_ = of("cant_reach_walk_target_since");
    public static final MemoryModuleType<ItemEntity> f_26332_ = of("nearest_visible_wanted_item");
    public static final MemoryModuleType<Mob> f_26333_ = of("nearest_visible_nemesis");
    public static final MemoryModuleType<UUID> f_26334_ = of("angry_at");
    public static final MemoryModuleType<Boolean> f_26335_ = of("universal_anger");
    public static final MemoryModuleType<Boolean> f_26336_ = of("admiring_item");
    public static final MemoryModuleType<Integer> f_26337_ = of("time_trying_to_reach_admire_item");
    public static final MemoryModuleType<Boolean> f_26338_ = of("disable_walk_to_admire_item");
    public static final MemoryModuleType<Boolean> f_26339_ = of("admiring_disabled");
    public static final MemoryModuleType<Boolean> f_26340_ = of("hunted_recently");
    public static final MemoryModuleType<BlockPos> f_26341_ = of("celebrate_location");
    public static final MemoryModuleType<Boolean> f_26342_ = of("dancing");
    public static final MemoryModuleType<Mob> f_26343_ = of("nearest_visible_huntable_hoglin");
    public static final MemoryModuleType<Mob> f_26344_ = of("nearest_visible_baby_hoglin");
    public static final MemoryModuleType<Player> f_26345_ = of("nearest_targetable_player_not_wearing_gold");
    public static final MemoryModuleType<LivingEntity> f_26351_ = of("nearest_visible_zombified");
    public static final MemoryModuleType<Player> f_26354_ = of("nearest_player_holding_wanted_item");
    public static final MemoryModuleType<Boolean> f_26355_ = of("ate_recently");
    public static final MemoryModuleType<BlockPos> f_26356_ = of("nearest_repellent");
    public static final MemoryModuleType<Integer> f_217781_ = of("item_pickup_cooldown_ticks");

    private String name = "memory";

    /** The codec is not kept: no memory is written to disk here. */
    public MemoryModuleType(Optional<?> codec) {
    }

    /**
     * Nothing is registered here. Minecraft adds each vanilla memory type to its registry under
     * this name.
     */
    private static <U> MemoryModuleType<U> of(String name) {
        MemoryModuleType<U> type = new MemoryModuleType<>(Optional.empty());
        type.name = name;
        return type;
    }

    @Override
    public String toString() {
        // This stub gives the bare name passed to of, or "memory" for a type built with the public
        // constructor. Minecraft gives the type's registry key, namespace included.
        return name;
    }
}
