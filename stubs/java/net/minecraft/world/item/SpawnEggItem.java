// Stand-in for Minecraft's SpawnEggItem: an egg of one entity type, with its two colours; used on a block it spawns its type there.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class SpawnEggItem extends Item {
    private final EntityType<?> type;
    private final int backgroundColor;
    private final int highlightColor;

    public SpawnEggItem(EntityType<? extends Mob> type, int backgroundColor, int highlightColor, Properties properties) {
        super(properties);
        this.type = type;
        this.backgroundColor = backgroundColor;
        this.highlightColor = highlightColor;
    }

    /** The colour of layer 0 (background) or 1 (spots). */
    public int color(int layer) {
        return layer == 0 ? backgroundColor : highlightColor;
    }

    /** The type the egg spawns (a tag may not change it here). */
    public EntityType<?> getType(CompoundTag tag) {
        return type;
    }

    /** Spawns the egg's type on top of the block (finalizeSpawn as a spawn egg) and uses up one egg. */
    @Override
    public InteractionResult useOnBlock(Level level, Player player, InteractionHand hand, BlockPos pos) {
        if (!(level instanceof ServerLevel server)) {
            return InteractionResult.SUCCESS;
        }
        ItemStack stack = player.m_21120_(hand);
        Entity entity = getType(stack.getTag()).m_20615_(level);
        entity.m_6034_(pos.m_123341_() + 0.5, pos.m_123342_() + 1, pos.m_123343_() + 0.5);
        if (entity instanceof Mob mob) {
            mob.m_6518_(server, new DifficultyInstance(), MobSpawnType.SPAWN_EGG, null, null);
        }
        level.m_7967_(entity);
        if (!player.m_150110_().f_35937_) {
            stack.m_41774_(1);
        }
        return InteractionResult.CONSUME;
    }
}
