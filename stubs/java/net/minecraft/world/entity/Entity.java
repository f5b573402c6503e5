// Stand-in for Minecraft's Entity: position, rotation, motion, level, id, UUID, riding, synched data and NBT; plain physics (velocity, gravity, solid-block floor).
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import com.google.common.collect.ImmutableList;

import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.DoubleTag;
import net.minecraft.nbt.FloatTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();
    /**
     * One DamageSources object is shared by every entity here; in vanilla, each level builds its
     * own from its registries.
     */
    private static final DamageSources DAMAGE_SOURCES = new DamageSources();
    private static final EntityDataAccessor<Byte> DATA_SHARED_FLAGS = SynchedEntityData.m_135353_(Entity.class, EntityDataSerializers.BYTE);
    private static final EntityDataAccessor<Pose> DATA_POSE = SynchedEntityData.m_135353_(Entity.class, EntityDataSerializers.POSE);
    private static final EntityDataAccessor<Integer> DATA_TICKS_FROZEN = SynchedEntityData.m_135353_(Entity.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Optional<Component>> DATA_CUSTOM_NAME = SynchedEntityData.m_135353_(Entity.class, EntityDataSerializers.OPTIONAL_COMPONENT);
    private static final int FLAG_ONFIRE = 0, FLAG_SHIFT = 1, FLAG_SWIMMING = 4, FLAG_INVISIBLE = 5;
    public static final int TICKS_REQUIRED_TO_FREEZE = 140;

    private final EntityType<?> type;
    private Level level;
    private int id = ENTITY_COUNTER.incrementAndGet();
    private UUID uuid = UUID.randomUUID();
    protected final RandomSource f_19796_ = RandomSource.create();
    protected final SynchedEntityData f_19804_;
    public int f_19797_;
    public double f_19854_, f_19855_, f_19856_;
    public float f_19859_, f_19860_;
    private Vec3 position = Vec3.f_82478_;
    private Vec3 deltaMovement = Vec3.f_82478_;
    private float yRot, xRot;
    private AABB bb = new AABB(0, 0, 0, 0, 0, 0);
    private EntityDimensions dimensions;
    private float eyeHeight;
    private boolean onGround;
    public boolean f_19862_;
    public boolean verticalCollision;
    public boolean f_19794_;
    protected boolean f_19798_;
    public boolean f_146808_;
    protected boolean wasEyeInWater;
    public float fallDistance;
    public int f_19802_;
    private int remainingFireTicks;
    /**
     * Silent and no-gravity are plain fields here, so syncFrom does not carry them to a client
     * copy; vanilla keeps both in synched entity data.
     */
    private boolean invulnerable, noGravity, silent;
    private final List<Entity> passengers = new ArrayList<>();
    private Entity vehicle;
    private RemovalReason removalReason;
    private boolean justSynced;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        this.dimensions = type.m_20680_();
        this.f_19804_ = new SynchedEntityData(this);
        this.f_19804_.m_135372_(DATA_SHARED_FLAGS, (byte) 0);
        this.f_19804_.m_135372_(DATA_POSE, Pose.STANDING);
        this.f_19804_.m_135372_(DATA_TICKS_FROZEN, 0);
        this.f_19804_.m_135372_(DATA_CUSTOM_NAME, Optional.empty());
        this.m_8097_();
        this.m_6034_(0.0, 0.0, 0.0);
        this.eyeHeight = this.m_6431_(Pose.STANDING, this.dimensions);
    }

    protected abstract void m_8097_();

    protected abstract void m_7378_(CompoundTag tag);

    protected abstract void m_7380_(CompoundTag tag);

    // ---- identity, level, type ----

    public int m_19879_() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public UUID m_20148_() {
        return uuid;
    }

    public void setUUID(UUID uuid) {
        this.uuid = uuid;
    }

    public String m_20149_() {
        return uuid.toString();
    }

    public Level m_9236_() {
        return level;
    }

    public EntityType<?> m_6095_() {
        return type;
    }

    /** The type's registry id ("modid:name"), or null if it has none. */
    public String m_20078_() {
        var key = net.minecraftforge.registries.ForgeRegistries.ENTITY_TYPES.getKey(type);
        return key == null ? null : key.toString();
    }

    public MinecraftServer m_20194_() {
        return level.m_7654_();
    }

    public RandomSource m_217043_() {
        return f_19796_;
    }

    public DamageSources m_269291_() {
        return DAMAGE_SOURCES;
    }

    // ---- position ----

    public double m_20185_() {
        return position.f_82479_;
    }

    public double m_20186_() {
        return position.f_82480_;
    }

    public double m_20189_() {
        return position.f_82481_;
    }

    public double m_20227_(double scale) {
        return position.f_82480_ + dimensions.f_20378_ * scale;
    }

    public double m_20188_() {
        return position.f_82480_ + eyeHeight;
    }

    public float getEyeHeight() {
        return eyeHeight;
    }

    public double m_20208_(double scale) {
        return m_20185_() + dimensions.width * (2.0 * f_19796_.m_188500_() - 1.0) * scale;
    }

    public double m_20187_() {
        return m_20227_(f_19796_.m_188500_());
    }

    public double m_20262_(double scale) {
        return m_20189_() + dimensions.width * (2.0 * f_19796_.m_188500_() - 1.0) * scale;
    }

    public Vec3 m_20182_() {
        return position;
    }

    public Vec3 m_146892_() {
        return new Vec3(m_20185_(), m_20188_(), m_20189_());
    }

    public Vec3 m_20318_(float partial) {
        return new Vec3(Mth.m_14139_(partial, f_19854_, m_20185_()), Mth.m_14139_(partial, f_19855_, m_20186_()), Mth.m_14139_(partial, f_19856_, m_20189_()));
    }

    public BlockPos m_20183_() {
        return BlockPos.m_274561_(m_20185_(), m_20186_(), m_20189_());
    }

    public int m_146903_() {
        return Mth.m_14107_(m_20185_());
    }

    public int m_146904_() {
        return Mth.m_14107_(m_20186_());
    }

    public int m_146907_() {
        return Mth.m_14107_(m_20189_());
    }

    public void m_6034_(double x, double y, double z) {
        this.position = new Vec3(x, y, z);
        this.bb = dimensions.makeBoundingBox(x, y, z);
    }

    public void m_146884_(Vec3 pos) {
        m_6034_(pos.f_82479_, pos.f_82480_, pos.f_82481_);
    }

    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        m_6034_(x, y, z);
        f_19854_ = x;
        f_19855_ = y;
        f_19856_ = z;
        m_146922_(yRot);
        m_146926_(xRot);
        f_19859_ = yRot;
        f_19860_ = xRot;
    }

    /** Teleports the entity (and moves its passengers with it). */
    public void m_6021_(double x, double y, double z) {
        // This runs on either side here; vanilla's base version moves the entity only when its
        // level is a server level.
        m_7678_(x, y, z, yRot, xRot);
        for (Entity passenger : passengers) {
            positionRider(passenger);
        }
    }

    public void setOldPosAndRot() {
        f_19854_ = m_20185_();
        f_19855_ = m_20186_();
        f_19856_ = m_20189_();
        f_19859_ = yRot;
        f_19860_ = xRot;
    }

    public float m_20270_(Entity other) {
        return (float) Math.sqrt(m_20280_(other));
    }

    public double m_20280_(Entity other) {
        return m_20238_(other.m_20182_());
    }

    public double m_20275_(double x, double y, double z) {
        double dx = m_20185_() - x, dy = m_20186_() - y, dz = m_20189_() - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public double m_20238_(Vec3 pos) {
        return m_20275_(pos.f_82479_, pos.f_82480_, pos.f_82481_);
    }

    public boolean m_19950_(Entity other, double distance) {
        return m_20280_(other) < distance * distance;
    }

    // ---- motion ----

    public Vec3 m_20184_() {
        return deltaMovement;
    }

    public void m_20256_(Vec3 motion) {
        this.deltaMovement = motion;
    }

    public void m_20334_(double x, double y, double z) {
        m_20256_(new Vec3(x, y, z));
    }

    public void m_5997_(double x, double y, double z) {
        m_20256_(deltaMovement.m_82520_(x, y, z));
    }

    /** Adds the input (relative to the yaw) scaled by speed to the motion. */
    public void m_19920_(float speed, Vec3 input) {
        double length = input.m_82556_();
        if (length < 1.0E-7) {
            return;
        }
        Vec3 v = (length > 1.0 ? input.m_82541_() : input).m_82490_(speed);
        float sin = Mth.m_14031_(yRot * ((float) Math.PI / 180F));
        float cos = Mth.m_14089_(yRot * ((float) Math.PI / 180F));
        m_20256_(deltaMovement.m_82520_(v.f_82479_ * cos - v.f_82481_ * sin, v.f_82480_, v.f_82481_ * cos + v.f_82479_ * sin));
    }

    public boolean m_20068_() {
        return noGravity;
    }

    public void m_20242_(boolean noGravity) {
        this.noGravity = noGravity;
    }

    public boolean m_20096_() {
        return onGround;
    }

    /** Moves by the delta, stopped by solid blocks: a floor below, a ceiling above, a wall at the sides (no stepping up). */
    public void m_6478_(MoverType moverType, Vec3 delta) {
        if (f_19794_) {
            m_6034_(m_20185_() + delta.f_82479_, m_20186_() + delta.f_82480_, m_20189_() + delta.f_82481_);
            return;
        }
        double x = m_20185_(), y = m_20186_(), z = m_20189_();
        double nx = x + delta.f_82479_, ny = y + delta.f_82480_, nz = z + delta.f_82481_;
        f_19862_ = false;
        verticalCollision = false;
        // A blocked sideways step drops both horizontal parts at once, and below both x and z
        // motion are zeroed; vanilla resolves each axis on its own, so an entity slides along a
        // wall.
        if ((nx != x || nz != z) && collidesWithBlocks(dimensions.makeBoundingBox(nx, y + 0.01, nz))) {
            nx = x;
            nz = z;
            f_19862_ = true;
        }
        boolean ground = false;
        if (delta.f_82480_ <= 0.0) {
            double floor = floorBetween(nx, nz, y, ny - 1.0E-3);
            if (!Double.isNaN(floor) && floor >= ny - 1.0E-3) {
                verticalCollision = delta.f_82480_ < 0.0 || floor > ny;
                ny = Math.max(ny, floor);
                ground = true;
            }
        } else if (collidesWithBlocks(dimensions.makeBoundingBox(nx, ny, nz))) {
            ny = y;
            verticalCollision = true;
        }
        m_6034_(nx, ny, nz);
        onGround = ground;
        if (f_19862_) {
            m_20334_(0.0, deltaMovement.f_82480_, 0.0);
        }
        if (verticalCollision) {
            m_20334_(deltaMovement.f_82479_, 0.0, deltaMovement.f_82481_);
        }
        float speedFactor = m_20098_();
        m_20334_(deltaMovement.f_82479_ * speedFactor, deltaMovement.f_82480_, deltaMovement.f_82481_ * speedFactor);
        BlockPos below = m_20099_();
        m_7840_(ny - y, onGround, level.m_8055_(below), below);
    }

    /** The top of the highest solid block under the footprint at x/z between the two heights, or NaN. */
    private double floorBetween(double x, double z, double fromY, double toY) {
        double half = dimensions.width / 2.0;
        for (int by = Mth.m_14107_(fromY - 1.0E-7); by >= Mth.m_14107_(toY); by--) {
            for (int bx = Mth.m_14107_(x - half); bx <= Mth.m_14107_(x + half - 1.0E-7); bx++) {
                for (int bz = Mth.m_14107_(z - half); bz <= Mth.m_14107_(z + half - 1.0E-7); bz++) {
                    if (level.m_8055_(new BlockPos(bx, by, bz)).m_280555_()) {
                        return by + 1.0;
                    }
                }
            }
        }
        return Double.NaN;
    }

    /** Whether any solid block overlaps the box. */
    public boolean collidesWithBlocks(AABB box) {
        for (BlockPos pos : BlockPos.m_121976_(Mth.m_14107_(box.f_82288_ + 1.0E-7), Mth.m_14107_(box.f_82289_ + 1.0E-7), Mth.m_14107_(box.f_82290_ + 1.0E-7), Mth.m_14107_(box.f_82291_ - 1.0E-7), Mth.m_14107_(box.f_82292_ - 1.0E-7), Mth.m_14107_(box.f_82293_ - 1.0E-7))) {
            if (level.m_8055_(pos).m_280555_()) {
                return true;
            }
        }
        return false;
    }

    protected void m_7840_(double dy, boolean onGround, BlockState state, BlockPos pos) {
        if (onGround) {
            if (fallDistance > 0.0F) {
                // Fall damage goes straight to m_142535_ here; vanilla hands the landing to the
                // block's fallOn, which lets blocks such as hay or slime lower or cancel it.
                m_142535_(fallDistance, 1.0F, m_269291_().fall());
            }
            fallDistance = 0.0F;
        } else if (dy < 0.0) {
            fallDistance -= (float) dy;
        }
    }

    public boolean m_142535_(float distance, float multiplier, DamageSource source) {
        // Vanilla's base version first passes the fall on to each passenger before returning
        // false.
        return false;
    }

    protected float m_20098_() {
        float factor = level.m_8055_(m_20183_()).m_60734_().m_49964_();
        return factor == 1.0F ? level.m_8055_(m_20099_()).m_60734_().m_49964_() : factor;
    }

    protected BlockPos m_20099_() {
        return BlockPos.m_274561_(m_20185_(), m_20191_().f_82289_ - 0.5000001, m_20189_());
    }

    /** The block state just under the feet. */
    public BlockState m_20075_() {
        return level.m_8055_(BlockPos.m_274561_(m_20185_(), m_20186_() - 0.2, m_20189_()));
    }

    // ---- rotation ----

    public float m_146908_() {
        return yRot;
    }

    public void m_146922_(float yRot) {
        if (Float.isFinite(yRot)) {
            this.yRot = yRot;
        }
    }

    public float m_146909_() {
        return xRot;
    }

    public void m_146926_(float xRot) {
        if (Float.isFinite(xRot)) {
            this.xRot = xRot;
        }
    }

    protected void m_19915_(float yRot, float xRot) {
        m_146922_(yRot % 360.0F);
        m_146926_(xRot % 360.0F);
    }

    public float m_5686_(float partial) {
        return partial == 1.0F ? yRot : Mth.m_14179_(partial, f_19859_, yRot);
    }

    public float m_6080_() {
        return 0.0F;
    }

    public void m_5616_(float yHeadRot) {
    }

    public void m_5618_(float yBodyRot) {
    }

    public Vec3 m_20154_() {
        return m_20252_(1.0F);
    }

    public Vec3 m_20252_(float partial) {
        return calculateViewVector(viewXRot(partial), m_5686_(partial));
    }

    public Vec3 m_20289_(float partial) {
        return calculateViewVector(viewXRot(partial) - 90.0F, m_5686_(partial));
    }

    private float viewXRot(float partial) {
        return partial == 1.0F ? xRot : Mth.m_14179_(partial, f_19860_, xRot);
    }

    protected static Vec3 calculateViewVector(float xRot, float yRot) {
        float pitch = xRot * ((float) Math.PI / 180F), yaw = -yRot * ((float) Math.PI / 180F);
        float cy = Mth.m_14089_(yaw), sy = Mth.m_14031_(yaw), cp = Mth.m_14089_(pitch), sp = Mth.m_14031_(pitch);
        return new Vec3(sy * cp, -sp, cy * cp);
    }

    /** Turns to face the point, seen from the eyes or the feet. */
    public void m_7618_(EntityAnchorArgument.Anchor anchor, Vec3 target) {
        Vec3 from = anchor == EntityAnchorArgument.Anchor.EYES ? m_146892_() : m_20182_();
        double dx = target.f_82479_ - from.f_82479_, dy = target.f_82480_ - from.f_82480_, dz = target.f_82481_ - from.f_82481_;
        double h = Math.sqrt(dx * dx + dz * dz);
        m_146926_(Mth.wrapDegrees((float) (-(Mth.m_14136_(dy, h) * (180F / Math.PI)))));
        m_146922_(Mth.wrapDegrees((float) (Mth.m_14136_(dz, dx) * (180F / Math.PI)) - 90.0F));
        m_5616_(yRot);
        f_19860_ = xRot;
        f_19859_ = yRot;
    }

    /** The direction to step off a vehicle of the given width, to the side given by the angle. */
    public static Vec3 m_19903_(double vehicleWidth, double riderWidth, float angle) {
        double d = (vehicleWidth + riderWidth + 1.0E-5) / 2.0;
        float sin = -Mth.m_14031_(angle * ((float) Math.PI / 180F));
        float cos = Mth.m_14089_(angle * ((float) Math.PI / 180F));
        float max = Math.max(Math.abs(sin), Math.abs(cos));
        return new Vec3(sin * d / max, 0.0, cos * d / max);
    }

    // ---- size and pose ----

    public AABB m_20191_() {
        return bb;
    }

    public float m_20205_() {
        return dimensions.width;
    }

    public float m_20206_() {
        return dimensions.f_20378_;
    }

    public EntityDimensions m_6972_(Pose pose) {
        return type.m_20680_();
    }

    protected float m_6431_(Pose pose, EntityDimensions dimensions) {
        return dimensions.f_20378_ * 0.85F;
    }

    public void m_6210_() {
        EntityDimensions now = m_6972_(m_20089_());
        this.dimensions = now;
        this.eyeHeight = m_6431_(m_20089_(), now);
        this.bb = now.makeBoundingBox(m_20185_(), m_20186_(), m_20189_());
    }

    public Pose m_20089_() {
        return f_19804_.m_135370_(DATA_POSE);
    }

    public void m_20124_(Pose pose) {
        f_19804_.m_135381_(DATA_POSE, pose);
    }

    public boolean m_217003_(Pose pose) {
        return m_20089_() == pose;
    }

    /** Called when a synched value changes (here and on the client copy). */
    public void onSyncedDataUpdated(EntityDataAccessor<?> key) {
        if (DATA_POSE.equals(key)) {
            m_6210_();
        }
    }

    // ---- flags ----

    protected boolean getSharedFlag(int flag) {
        return (f_19804_.m_135370_(DATA_SHARED_FLAGS) & 1 << flag) != 0;
    }

    protected void setSharedFlag(int flag, boolean on) {
        byte b = f_19804_.m_135370_(DATA_SHARED_FLAGS);
        f_19804_.m_135381_(DATA_SHARED_FLAGS, (byte) (on ? b | 1 << flag : b & ~(1 << flag)));
    }

    public boolean m_6144_() {
        return getSharedFlag(FLAG_SHIFT);
    }

    public void setShiftKeyDown(boolean down) {
        setSharedFlag(FLAG_SHIFT, down);
    }

    public boolean m_6047_() {
        return m_217003_(Pose.CROUCHING);
    }

    public boolean isSwimming() {
        return getSharedFlag(FLAG_SWIMMING);
    }

    public void m_20282_(boolean swimming) {
        setSharedFlag(FLAG_SWIMMING, swimming);
    }

    /** Stops swimming once out of water. */
    public void m_5844_() {
        // This only ever stops swimming; vanilla also starts it for a sprinting, unmounted entity
        // under water and stops it when sprinting ends.
        if (isSwimming() && !m_20069_()) {
            m_20282_(false);
        }
    }

    public boolean isInvisible() {
        return getSharedFlag(FLAG_INVISIBLE);
    }

    public void m_6842_(boolean invisible) {
        setSharedFlag(FLAG_INVISIBLE, invisible);
    }

    public boolean isInvulnerable() {
        return invulnerable;
    }

    public void m_20331_(boolean invulnerable) {
        this.invulnerable = invulnerable;
    }

    public boolean isInvulnerableTo(DamageSource source) {
        // Only invulnerability is checked here; vanilla also blocks fire damage to a fire-immune
        // entity and tests a bypass tag rather than the generic-kill type alone.
        return isRemoved() || invulnerable && !source.is(DamageTypes.GENERIC_KILL) && !(source.m_7639_() instanceof Player p && p.m_7500_());
    }

    public boolean m_20067_() {
        return silent;
    }

    public boolean m_5833_() {
        return false;
    }

    public boolean m_6063_() {
        return true;
    }

    public boolean m_6128_() {
        return false;
    }

    public boolean isPickable() {
        return false;
    }

    public boolean canBeCollidedWith() {
        return false;
    }

    public boolean m_7337_(Entity other) {
        return other.canBeCollidedWith() && !isPassengerOfSameVehicle(other);
    }

    public boolean fireImmune() {
        return type.fireImmune();
    }

    // ---- fire, water, freezing ----

    public boolean isOnFire() {
        // Reads the flag alone, so a fire-immune entity with fire ticks counts as burning; vanilla
        // answers false for fire-immune entities.
        return getSharedFlag(FLAG_ONFIRE);
    }

    public int getRemainingFireTicks() {
        return remainingFireTicks;
    }

    public void setRemainingFireTicks(int ticks) {
        remainingFireTicks = ticks;
        setSharedFlag(FLAG_ONFIRE, ticks > 0);
    }

    /** Sets the entity on fire for at least the given seconds (never shortens a fire). */
    public void m_20254_(int seconds) {
        // Vanilla first lowers the ticks by a living entity's Fire Protection enchantment; the
        // full seconds times 20 is used here.
        if (remainingFireTicks < seconds * 20) {
            setRemainingFireTicks(seconds * 20);
        }
    }

    public void clearFire() {
        setRemainingFireTicks(0);
    }

    public void m_20095_() {
        clearFire();
    }

    public boolean m_20069_() {
        return f_19798_;
    }

    public boolean m_20072_() {
        return f_19798_;
    }

    public boolean isEyeInWater() {
        return wasEyeInWater;
    }

    public int getTicksFrozen() {
        return f_19804_.m_135370_(DATA_TICKS_FROZEN);
    }

    public void m_146917_(int ticks) {
        f_19804_.m_135381_(DATA_TICKS_FROZEN, ticks);
    }

    public boolean isFullyFrozen() {
        // Vanilla also requires that the entity can freeze, which excludes freeze-immune entity
        // types; here the tick count alone decides.
        return getTicksFrozen() >= TICKS_REQUIRED_TO_FREEZE;
    }

    public boolean m_142079_() {
        return true;
    }

    /** Notes the blocks the entity is in: water and powder snow. */
    protected void m_20101_() {
        AABB box = m_20191_();
        boolean water = false, snow = false;
        for (BlockPos pos : BlockPos.m_121976_(Mth.m_14107_(box.f_82288_), Mth.m_14107_(box.f_82289_), Mth.m_14107_(box.f_82290_), Mth.m_14107_(box.f_82291_ - 1.0E-7), Mth.m_14107_(box.f_82292_ - 1.0E-7), Mth.m_14107_(box.f_82293_ - 1.0E-7))) {
            BlockState state = level.m_8055_(pos);
            // Only the water block counts; vanilla goes by the water fluid, so waterlogged blocks
            // count too, and it pushes entities along flowing water, which nothing does here.
            water |= state.m_60713_(Blocks.f_49990_);
            snow |= state.m_60713_(Blocks.f_152499_);
        }
        f_19798_ = water;
        f_146808_ = snow;
        wasEyeInWater = level.m_8055_(BlockPos.m_274561_(m_20185_(), m_20188_(), m_20189_())).m_60713_(Blocks.f_49990_);
        if (water) {
            fallDistance = 0.0F;
        }
    }

    protected void m_146872_() {
        m_20101_();
    }

    /** There is one level here: a portal leads nowhere. */
    protected void m_20221_(BlockPos pos) {
    }

    // ---- ticking ----

    public void m_6043_() {
    }

    public void m_8119_() {
        baseTick();
    }

    /**
     * The common tick: old position (a client copy keeps the one its last sync left) and tick count, a passenger is placed on its (already ticked) vehicle,
     * a mob far from players may despawn, then blocks touched, fire and falling out of the world.
     */
    public void baseTick() {
        // Vanilla stores the old position, bumps the tick count, checks despawning and places
        // riders from the level's entity tick, not inside baseTick; here an override of m_8119_
        // that skips baseTick skips all of them.
        if (!justSynced) {
            setOldPosAndRot();
        }
        justSynced = false;
        f_19797_++;
        if (vehicle != null) {
            m_20256_(Vec3.f_82478_);
            vehicle.positionRider(this);
        }
        if (!level.f_46443_) {
            m_6043_();
        }
        m_20101_();
        m_5844_();
        if (f_19802_ > 0) {
            f_19802_--;
        }
        if (!level.f_46443_) {
            if (remainingFireTicks > 0) {
                if (fireImmune() || f_19798_) {
                    setRemainingFireTicks(f_19798_ ? 0 : Math.max(0, remainingFireTicks - 4));
                } else {
                    if (remainingFireTicks % 20 == 0) {
                        m_6469_(m_269291_().m_269387_(), 1.0F);
                    }
                    setRemainingFireTicks(remainingFireTicks - 1);
                }
            }
            if (m_20186_() < level.m_141937_() - 64) {
                m_142687_(RemovalReason.DISCARDED);
            }
        }
    }

    public void m_7822_(byte id) {
    }

    // ---- damage and removal ----

    public boolean m_6469_(DamageSource source, float amount) {
        return false;
    }

    public boolean m_6084_() {
        return !isRemoved();
    }

    public boolean m_213877_() {
        return removalReason != null;
    }

    public boolean isRemoved() {
        return removalReason != null;
    }

    public void m_142687_(RemovalReason reason) {
        // Vanilla also reports the removal to the level's callback; this method itself only
        // records the reason and unmounts.
        if (removalReason == null) {
            removalReason = reason;
        }
        m_20153_();
        m_8127_();
    }

    public void m_146870_() {
        m_142687_(RemovalReason.DISCARDED);
    }

    // ---- riding ----

    public boolean m_20159_() {
        return vehicle != null;
    }

    public boolean m_20160_() {
        return !passengers.isEmpty();
    }

    public List<Entity> m_20197_() {
        return ImmutableList.copyOf(passengers);
    }

    public Entity m_146895_() {
        return passengers.isEmpty() ? null : passengers.get(0);
    }

    public Entity m_20202_() {
        return vehicle;
    }

    public Entity getRootVehicle() {
        Entity root = this;
        while (root.vehicle != null) {
            root = root.vehicle;
        }
        return root;
    }

    public boolean isPassengerOfSameVehicle(Entity other) {
        return getRootVehicle() == other.getRootVehicle();
    }

    public LivingEntity m_6688_() {
        return null;
    }

    public boolean m_20329_(Entity vehicle) {
        return startRiding(vehicle, false);
    }

    public boolean startRiding(Entity newVehicle, boolean force) {
        // The force flag is ignored; vanilla, unless forced, also asks canRide and the vehicle's
        // canAddPassenger before mounting.
        if (newVehicle == this.vehicle || newVehicle == this || newVehicle.getRootVehicle() == this) {
            return false;
        }
        if (m_20159_()) {
            m_8127_();
        }
        this.vehicle = newVehicle;
        newVehicle.addPassenger(this);
        m_20124_(Pose.STANDING);
        newVehicle.positionRider(this);
        return true;
    }

    public void m_8127_() {
        if (vehicle != null) {
            Entity old = vehicle;
            vehicle = null;
            old.m_20351_(this);
        }
    }

    public void m_20153_() {
        for (Entity passenger : List.copyOf(passengers)) {
            passenger.m_8127_();
        }
    }

    protected void addPassenger(Entity passenger) {
        passengers.add(passenger);
    }

    protected void m_20351_(Entity passenger) {
        passengers.remove(passenger);
    }

    public Vec3 m_7688_(LivingEntity passenger) {
        return new Vec3(m_20185_(), m_20191_().f_82292_, m_20189_());
    }

    public double getPassengersRidingOffset() {
        return dimensions.f_20378_ * 0.75;
    }

    public double getMyRidingOffset() {
        return 0.0;
    }

    public void positionRider(Entity passenger) {
        m_19956_(passenger, Entity::m_6034_);
    }

    public void m_19956_(Entity passenger, MoveFunction move) {
        if (passengers.contains(passenger)) {
            move.accept(passenger, m_20185_(), m_20186_() + getPassengersRidingOffset() + passenger.getMyRidingOffset(), m_20189_());
        }
    }

    /** A player (or other entity) uses this entity: plain entities do nothing. */
    public InteractionResult interact(Player player, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    // ---- names, sounds, events ----

    public Component m_7770_() {
        return f_19804_.m_135370_(DATA_CUSTOM_NAME).orElse(null);
    }

    public void setCustomName(Component name) {
        f_19804_.m_135381_(DATA_CUSTOM_NAME, Optional.ofNullable(name));
    }

    public boolean m_8077_() {
        return m_7770_() != null;
    }

    public Component m_7755_() {
        Component name = m_7770_();
        return name != null ? name : type.getDescription();
    }

    public SoundSource m_5720_() {
        return SoundSource.NEUTRAL;
    }

    public void m_5496_(SoundEvent sound, float volume, float pitch) {
        if (!silent) {
            level.m_6263_(null, m_20185_(), m_20186_(), m_20189_(), sound, m_5720_(), volume, pitch);
        }
    }

    public void m_216990_(SoundEvent sound) {
        m_5496_(sound, 1.0F, 1.0F);
    }

    protected void m_7355_(BlockPos pos, BlockState state) {
    }

    public void m_146852_(GameEvent event, Entity cause) {
        level.m_214171_(event, m_20182_(), GameEvent.Context.m_223717_(cause));
    }

    public boolean m_7307_(Entity other) {
        return false;
    }

    public boolean m_6000_(double x, double y, double z) {
        double size = m_20191_().m_82309_();
        if (Double.isNaN(size)) {
            size = 1.0;
        }
        size *= 64.0;
        return m_20275_(x, y, z) < size * size;
    }

    public boolean m_6109_() {
        return !level.f_46443_;
    }

    public ItemEntity m_19983_(ItemStack stack) {
        return spawnAtLocation(stack, 0.0F);
    }

    public ItemEntity spawnAtLocation(ItemStack stack, float offsetY) {
        if (stack.m_41619_() || level.f_46443_) {
            return null;
        }
        ItemEntity item = new ItemEntity(level, m_20185_(), m_20186_() + offsetY, m_20189_(), stack);
        item.setDefaultPickUpDelay();
        level.m_7967_(item);
        return item;
    }

    // ---- saving ----

    /** Writes the entity's NBT (without its type id): the common fields, then m_7380_. */
    public CompoundTag m_20240_(CompoundTag tag) {
        // Vanilla stores Fire as a short, writes CustomName as component JSON rather than plain
        // text, and also saves riders under Passengers.
        tag.put("Pos", doubles(m_20185_(), m_20186_(), m_20189_()));
        tag.put("Motion", doubles(deltaMovement.f_82479_, deltaMovement.f_82480_, deltaMovement.f_82481_));
        ListTag rotation = new ListTag();
        rotation.add(FloatTag.valueOf(yRot));
        rotation.add(FloatTag.valueOf(xRot));
        tag.put("Rotation", rotation);
        tag.m_128350_("FallDistance", fallDistance);
        tag.m_128405_("Fire", remainingFireTicks);
        tag.m_128379_("OnGround", onGround);
        tag.m_128379_("Invulnerable", invulnerable);
        tag.m_128362_("UUID", uuid);
        if (m_7770_() != null) {
            tag.putString("CustomName", m_7770_().getString());
        }
        if (silent) {
            tag.m_128379_("Silent", true);
        }
        if (noGravity) {
            tag.m_128379_("NoGravity", true);
        }
        if (getTicksFrozen() > 0) {
            tag.m_128405_("TicksFrozen", getTicksFrozen());
        }
        m_7380_(tag);
        return tag;
    }

    /** Reads what m_20240_ wrote. */
    public void load(CompoundTag tag) {
        ListTag pos = tag.getList("Pos", 6);
        if (pos.size() == 3) {
            m_7678_(((DoubleTag) pos.get(0)).value(), ((DoubleTag) pos.get(1)).value(), ((DoubleTag) pos.get(2)).value(), yRot, xRot);
        }
        ListTag motion = tag.getList("Motion", 6);
        if (motion.size() == 3) {
            // Vanilla zeroes any saved motion part larger than 10 in size; it is taken as is here.
            m_20334_(((DoubleTag) motion.get(0)).value(), ((DoubleTag) motion.get(1)).value(), ((DoubleTag) motion.get(2)).value());
        }
        ListTag rotation = tag.getList("Rotation", 5);
        if (rotation.size() == 2) {
            m_146922_(((FloatTag) rotation.get(0)).value());
            m_146926_(((FloatTag) rotation.get(1)).value());
            f_19859_ = yRot;
            f_19860_ = xRot;
        }
        fallDistance = tag.m_128457_("FallDistance");
        setRemainingFireTicks(tag.m_128451_("Fire"));
        onGround = tag.m_128471_("OnGround");
        invulnerable = tag.m_128471_("Invulnerable");
        if (tag.m_128403_("UUID")) {
            uuid = tag.m_128342_("UUID");
        }
        if (tag.m_128441_("CustomName")) {
            // The name is read back as literal text, matching the plain-text save, so formatting
            // is lost; vanilla parses JSON.
            setCustomName(Component.m_237113_(tag.m_128461_("CustomName")));
        }
        silent = tag.m_128471_("Silent");
        noGravity = tag.m_128471_("NoGravity");
        m_146917_(tag.m_128451_("TicksFrozen"));
        m_7378_(tag);
    }

    private static ListTag doubles(double... values) {
        ListTag list = new ListTag();
        for (double v : values) {
            list.add(DoubleTag.valueOf(v));
        }
        return list;
    }

    /** Copies what the server sends a client for this entity: position, rotation, motion and synched data. */
    public void syncFrom(Entity server) {
        setOldPosAndRot();
        justSynced = true;
        m_6034_(server.m_20185_(), server.m_20186_(), server.m_20189_());
        m_146922_(server.yRot);
        m_146926_(server.xRot);
        m_20256_(server.deltaMovement);
        onGround = server.onGround;
        f_19804_.copyFrom(server.f_19804_);
    }

    @Override
    public String toString() {
        // This formats with the default locale, so the decimals may use a comma; vanilla formats
        // with Locale.ROOT and also names the level.
        return getClass().getSimpleName() + "['" + m_7755_().getString() + "'/" + id + ", x=" + String.format("%.2f", m_20185_()) + ", y=" + String.format("%.2f", m_20186_()) + ", z=" + String.format("%.2f", m_20189_()) + "]";
    }

    @FunctionalInterface
    public interface MoveFunction {
        void accept(Entity entity, double x, double y, double z);
    }

    /**
     * Vanilla also has reasons for unloading and for changing dimension.
     */
    public enum RemovalReason { KILLED, DISCARDED }
}
