// Stand-in for Minecraft's Level: entities by id, blocks in a map (air by default), one biome, day time, game rules; sounds and particles logged.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.util.profiling.ProfilerFiller;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Level implements LevelAccessor {
    public static final int MIN_Y = -64;
    private static final int LOG_LINES = 1000;
    private static final RecipeManager RECIPES = new RecipeManager();

    public final boolean f_46443_;
    public final RandomSource f_46441_ = RandomSource.create();
    private final Map<Integer, Entity> entities = new LinkedHashMap<>();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    private final GameRules gameRules = new GameRules();
    private final ProfilerFiller profiler = new ProfilerFiller();
    private final List<String> log = new ArrayList<>();
    private Holder<Biome> biome = Biomes.holder(Biomes.PLAINS);
    private long gameTime;
    private long dayTime;
    private boolean raining;

    protected Level(boolean clientSide) {
        this.f_46443_ = clientSide;
    }

    // ---- entities

    @Override
    public boolean m_7967_(Entity entity) {
        // Always succeeds, overwriting any entity with the same id; the game refuses a duplicate
        // UUID and posts Forge's cancellable join event.
        entities.put(entity.m_19879_(), entity);
        return true;
    }

    /** The entity with this id, unless it was removed. */
    public Entity m_6815_(int id) {
        Entity entity = entities.get(id);
        return entity == null || entity.m_213877_() ? null : entity;
    }

    /** Every entity the level holds, in the order they were added. */
    public Collection<Entity> allEntities() {
        return List.copyOf(entities.values());
    }

    @Override
    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> list = new ArrayList<>();
        for (Entity entity : entities.values()) {
            if (type.isInstance(entity) && !entity.m_213877_() && entity.m_20191_().intersects(box) && filter.test(type.cast(entity))) {
                list.add(type.cast(entity));
            }
        }
        return list;
    }

    @Override
    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) {
        return m_6443_(type, box, e -> true);
    }

    @Override
    public List<Player> m_6907_() {
        List<Player> players = new ArrayList<>();
        for (Entity entity : entities.values()) {
            if (entity instanceof Player player && !player.m_213877_()) {
                players.add(player);
            }
        }
        return players;
    }

    @Override
    public Player m_46003_(UUID uuid) {
        for (Player player : m_6907_()) {
            if (player.m_20148_().equals(uuid)) {
                return player;
            }
        }
        return null;
    }

    /** The nearest living player within distance of the entity (any distance when it is negative). */
    @Override
    public Player m_45930_(Entity entity, double distance) {
        Player nearest = null;
        double best = Double.MAX_VALUE;
        for (Player player : m_6907_()) {
            double d = player.m_20280_(entity);
            if (player.m_6084_() && (distance < 0 || d < distance * distance) && d < best) {
                best = d;
                nearest = player;
            }
        }
        return nearest;
    }

    /** Ticks every entity once (vehicles before their passengers), then drops the removed ones. */
    public void tickEntities() {
        for (Entity entity : List.copyOf(entities.values())) {
            if (!entity.m_20159_()) {
                tickWithPassengers(entity);
            }
        }
        entities.values().removeIf(Entity::m_213877_);
    }

    private void tickWithPassengers(Entity entity) {
        if (entity.m_213877_()) {
            return;
        }
        entity.m_8119_();
        for (Entity passenger : List.copyOf(entity.m_20197_())) {
            tickWithPassengers(passenger);
        }
    }

    /** One tick of the world itself: game and day time advance, and randomly ticking blocks get their random ticks. */
    public void tickTime() {
        gameTime++;
        dayTime++;
        if (this instanceof ServerLevel server) {
            for (Map.Entry<BlockPos, BlockState> entry : List.copyOf(blocks.entrySet())) {
                BlockState state = entry.getValue();
                // A 3-in-4096 chance per block approximates the game's default of three random
                // picks per 16x16x16 section, but the randomTickSpeed rule is ignored.
                if (state.m_60734_().isRandomlyTicking(state) && f_46441_.m_188503_(4096) < 3) {
                    state.m_60734_().randomTick(state, server, entry.getKey(), f_46441_);
                }
            }
        }
    }

    /** Posts an entity event to the entity's client copy; only a server level has clients to send it to. */
    public void m_7605_(Entity entity, byte event) {
    }

    // ---- blocks

    @Override
    public BlockState m_8055_(BlockPos pos) {
        BlockState state = blocks.get(pos);
        return state == null ? Blocks.f_50016_.m_49966_() : state;
    }

    @Override
    public FluidState m_6425_(BlockPos pos) {
        return m_8055_(pos).m_60819_();
    }

    @Override
    public BlockEntity m_7702_(BlockPos pos) {
        return blockEntities.get(pos);
    }

    public void setBlockEntity(BlockEntity blockEntity) {
        blockEntities.put(blockEntity.getBlockPos(), blockEntity);
    }

    @Override
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        // Flags are ignored, so no neighbour updates or syncing follow, and it always returns
        // true; the game returns false outside the world or for an unchanged state.
        BlockPos key = pos.m_7949_();
        BlockState old = m_8055_(key);
        if (state.m_60795_()) {
            blocks.remove(key);
        } else {
            blocks.put(key, state);
        }
        if (old.m_60734_() != state.m_60734_()) {
            blockEntities.remove(key);
            state.m_60734_().onPlace(state, this, key, old, false);
        }
        return true;
    }

    /** Breaks the block to air, dropping what it drops when asked; false when there was nothing to break. */
    @Override
    public boolean m_46953_(BlockPos pos, boolean drop, Entity breaker) {
        BlockState state = m_8055_(pos);
        if (state.m_60795_()) {
            return false;
        }
        // No break particles, sound or game event come from breaking here, unlike the game.
        if (drop && !f_46443_) {
            dropResources(state, pos);
        }
        return m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
    }

    void dropResources(BlockState state, BlockPos pos) {
        // Drops come from the block's own list with no tool context, where the game rolls loot
        // tables.
        for (ItemStack stack : state.m_60734_().drops(state, this)) {
            m_7967_(new ItemEntity(this, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, stack));
        }
    }

    @Override
    public int m_141937_() {
        // Fixed for every level; the game takes the lowest height from the dimension.
        return MIN_Y;
    }

    @Override
    public boolean m_46805_(BlockPos pos) {
        return true;
    }

    /** True when no block with collision stands above the position. */
    @Override
    public boolean m_45527_(BlockPos pos) {
        // Any block with collision above blocks the sky here; the game decides by whether the
        // position gets full sky light.
        for (Map.Entry<BlockPos, BlockState> entry : blocks.entrySet()) {
            BlockPos p = entry.getKey();
            if (p.m_123341_() == pos.m_123341_() && p.m_123343_() == pos.m_123343_() && p.m_123342_() > pos.m_123342_() && entry.getValue().m_60734_().hasCollision()) {
                return false;
            }
        }
        return true;
    }

    /** True when no solid block overlaps the box. */
    @Override
    public boolean m_45756_(Entity entity, AABB box) {
        for (BlockPos pos : BlockPos.m_121976_((int) Math.floor(box.f_82288_), (int) Math.floor(box.f_82289_), (int) Math.floor(box.f_82290_),
                (int) Math.ceil(box.f_82291_) - 1, (int) Math.ceil(box.f_82292_) - 1, (int) Math.ceil(box.f_82293_) - 1)) {
            // Solid blocks count as full cubes and others as empty; the game tests each block's
            // real collision shape.
            if (m_8055_(pos).m_280555_() && new AABB(pos).intersects(box)) {
                return false;
            }
        }
        return true;
    }

    /** The height of the floor at the position: 1 when its block is solid, else 0 (standing on the block below). */
    @Override
    public double m_45573_(BlockPos pos) {
        return m_8055_(pos).m_280555_() ? 1.0 : 0.0;
    }

    // ---- world state

    @Override
    public boolean m_5776_() {
        return f_46443_;
    }

    @Override
    public RandomSource m_213780_() {
        return f_46441_;
    }

    public GameRules m_46469_() {
        return gameRules;
    }

    public ProfilerFiller m_46473_() {
        return profiler;
    }

    public RecipeManager m_7465_() {
        return RECIPES;
    }

    public RegistryAccess m_9598_() {
        return RegistryAccess.INSTANCE;
    }

    public MinecraftServer m_7654_() {
        return null;
    }

    @Override
    public Holder<Biome> m_204166_(BlockPos pos) {
        return biome;
    }

    public void setBiome(ResourceLocation id) {
        this.biome = Biomes.holder(Biomes.key(id.toString()));
    }

    public long m_46467_() {
        return gameTime;
    }

    public long getDayTime() {
        return dayTime;
    }

    public void setDayTime(long dayTime) {
        this.dayTime = dayTime;
    }

    /** Day from tick 0 to 12999 of each 24000-tick day; night from 13000 to 22999. */
    public boolean m_46461_() {
        // Weather plays no part here; in the game day and night follow sky darkness, which rain
        // and thunder deepen.
        long t = Math.floorMod(dayTime, 24000L);
        return t < 13000L || t >= 23000L;
    }

    public boolean m_46462_() {
        return !m_46461_();
    }

    public int m_46941_() {
        return (int) Math.floorMod(dayTime / 24000L, 8L);
    }

    public boolean m_46471_() {
        return raining;
    }

    public void setRaining(boolean raining) {
        this.raining = raining;
    }

    // ---- explosions, sounds, particles, game events

    public Explosion m_255391_(Entity source, double x, double y, double z, float radius, boolean fire, ExplosionInteraction interaction) {
        // No Forge ExplosionEvent.Start is posted first, so, unlike the game, nothing can cancel
        // the explosion.
        Explosion explosion = new Explosion(this, source, x, y, z, radius, fire, interaction);
        explosion.explode();
        return explosion;
    }

    @Override
    public void m_6269_(Player except, Entity entity, SoundEvent sound, SoundSource source, float volume, float pitch) {
        m_6263_(except, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), sound, source, volume, pitch);
    }

    @Override
    public void m_6263_(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        log("sound " + sound + " at " + x + " " + y + " " + z);
    }

    @Override
    public void m_7106_(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
        log("particle " + particle + " at " + x + " " + y + " " + z);
    }

    public void m_220407_(GameEvent event, BlockPos pos, GameEvent.Context context) {
        log("game event " + event + " at " + pos);
    }

    public void m_214171_(GameEvent event, Vec3 pos, GameEvent.Context context) {
        log("game event " + event + " at " + pos);
    }

    /** Records one line of what the level did (sounds, particles, game events, explosions). */
    public void log(String line) {
        if (log.size() == LOG_LINES) {
            log.remove(0);
        }
        log.add(line);
    }

    /** The recorded lines since the last call, which clears them. */
    public List<String> takeLog() {
        List<String> lines = List.copyOf(log);
        log.clear();
        return lines;
    }

    public enum ExplosionInteraction { NONE, BLOCK, MOB, TNT }
}
