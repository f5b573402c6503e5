/*
 * Abstract base for rideable, ownable golem mobs that keeps four values in synced entity data: an
 * attacking flag, an optional owner UUID, a selected action index and a shiny flag. The owner, the
 * action and the shiny flag are saved to the tag and restored from it, with a name lookup through
 * OldUsersConverter when the owner is not stored as a UUID. A roll at spawn may mark the golem
 * shiny, and while it is shiny the server sends glow packets to tracking players on random m_8119_
 * calls. changeNextAction cycles the action index, and the nested ActionGolem enum reads it. The
 * dismount methods search both sides of the golem for a spot where the rider fits.
 */
package com.GARLETO.creature_compendium.server.entity;

import com.GARLETO.creature_compendium.common.api.IScalableEntity;
import com.GARLETO.creature_compendium.common.api.IShinyEntity;
import com.GARLETO.creature_compendium.common.registry.BKSounds;
import com.GARLETO.creature_compendium.server.network.PacketHandler;
import com.GARLETO.creature_compendium.server.network.message.PacketGlowEffect;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.players.OldUsersConverter;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.OwnableEntity;
import net.minecraft.world.entity.PlayerRideableJumping;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.RiderShieldingMount;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.animal.AbstractGolem;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.vehicle.DismountHelper;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fluids.FluidType;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

public abstract class GolemEntity extends AbstractGolem implements GeoEntity, OwnableEntity, PlayerRideableJumping, RiderShieldingMount, IShinyEntity, IScalableEntity {
    public final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    private static final EntityDataAccessor<Boolean> ATTACKING = SynchedEntityData.m_135353_(GolemEntity.class, EntityDataSerializers.f_135035_);
    protected static final EntityDataAccessor<Optional<UUID>> DATA_OWNERUUID_ID = SynchedEntityData.m_135353_(GolemEntity.class, EntityDataSerializers.f_135041_);
    /**
     * Holds the selected action index; changeNextAction cycles it through 0, 1 and 2, and
     * getAction maps it to an ActionGolem.
     */
    private static final EntityDataAccessor<Integer> ID_ACTION = SynchedEntityData.m_135353_(GolemEntity.class, EntityDataSerializers.f_135028_);
    /**
     * Synced shiny flag, set at spawn with a 1% chance and saved as isShiny; while it is true the
     * server sends glow packets.
     */
    private static final EntityDataAccessor<Boolean> IS_SHINY = SynchedEntityData.m_135353_(GolemEntity.class, EntityDataSerializers.f_135035_);

    protected GolemEntity(EntityType<? extends AbstractGolem> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
    }

    @Override
    public boolean m_7301_(MobEffectInstance pEffectInstance) {
        // Keeps the parent's rule and also refuses MobEffects.f_19614_ and f_19615_, so neither
        // effect can be applied to the golem.
        return super.m_7301_(pEffectInstance) && pEffectInstance.m_19544_() != MobEffects.f_19614_ && pEffectInstance.m_19544_() != MobEffects.f_19615_;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {

    }

    public void setAttacking(boolean pAttacking) {
        this.f_19804_.m_135381_(ATTACKING, pAttacking);
    }

    public boolean isAttacking() {
        return this.f_19804_.m_135370_(ATTACKING);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(ATTACKING, false);
        this.f_19804_.m_135372_(DATA_OWNERUUID_ID, Optional.empty());
        this.f_19804_.m_135372_(ID_ACTION, 0);
        this.f_19804_.m_135372_(IS_SHINY, false);
    }

    @Override
    public void m_7380_(CompoundTag pCompound) {
        super.m_7380_(pCompound);
        if (this.m_21805_() != null) {
            pCompound.m_128362_("Owner", this.m_21805_());
        }
        pCompound.m_128379_("isShiny", this.isShiny());
        pCompound.m_128405_("idAction", this.getIdAction());
    }

    @Override
    public void m_7378_(CompoundTag pCompound) {
        super.m_7378_(pCompound);
        UUID uuid;
        // A UUID-typed Owner tag is used directly; otherwise the string is converted through
        // OldUsersConverter. A non-null result sets the owner and calls setTame(true), and a throw
        // calls setTame(false) instead.
        if (pCompound.m_128403_("Owner")) {
            uuid = pCompound.m_128342_("Owner");
        } else {
            String s = pCompound.m_128461_("Owner");
            uuid = OldUsersConverter.m_11083_(this.m_20194_(), s);
        }
        if (uuid != null) {
            try {
                this.setOwnerUUID(uuid);
                this.setTame(true);
            } catch (Throwable e) {
                this.setTame(false);
            }
        }
        // The action id is restored without a range check; getAction and changeNextAction both
        // handle values outside 0 to 2.
        this.setIdAction(pCompound.m_128451_("idAction"));
        this.setIsShiny(pCompound.m_128471_("isShiny"));
    }

    /**
     * Always false here, which makes m_6688_ return null; setTame below is an empty hook.
     */
    public boolean isTame() {
        return false;
    }

    public void setTame(boolean pBoolean) {

    }

    public void m_7888_(int pJumpPower) {

    }

    public boolean m_7132_() {
        return false;
    }

    public void m_7199_(int pJumpPower) {

    }

    public void m_8012_() {

    }

    public boolean materialWeakness(ItemStack pStack) {
        return false;
    }

    @Nullable
    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor pLevel, DifficultyInstance pDifficulty, MobSpawnType pReason, @Nullable SpawnGroupData pSpawnData, @Nullable CompoundTag pDataTag) {
        // 1% chance to spawn as a shiny variant
        if (this.f_19796_.m_188501_() < 0.01F) {
            this.setIsShiny(true);
        }
        return super.m_6518_(pLevel, pDifficulty, pReason, pSpawnData, pDataTag);
    }

    public double m_262813_() {
        return 0.5;
    }

    @Override
    @javax.annotation.Nullable
    public LivingEntity m_6688_() {
        if (this.isTame()) {
            // Returns a passenger only when it is the same object as m_269323_, and only when
            // isTame is true.
            for (Entity entity : this.m_20197_()) {
                if (entity == this.m_269323_()) {
                    return (LivingEntity) entity;
                }
            }
        }
        return null;
    }

    @javax.annotation.Nullable
    private Vec3 getDismountLocationInDirection(Vec3 pDirection, LivingEntity pLivingEntity) {
        // Starts at the bottom of the golem's box at the given horizontal offset and, for each
        // pose the rider allows, scans upward block by block. At each block it reads the floor
        // height, and if DismountHelper accepts that floor and the rider's box for the pose fits
        // there, it sets that pose on the rider and returns the spot. Null means no spot was found
        // in any pose.
        double d0 = this.m_20185_() + pDirection.f_82479_;
        double d1 = this.m_20191_().f_82289_;
        double d2 = this.m_20189_() + pDirection.f_82481_;
        BlockPos.MutableBlockPos mutablePos = new BlockPos.MutableBlockPos();
        for(Pose pose : pLivingEntity.m_7431_()) {
            mutablePos.m_122169_(d0, d1, d2);
            // The ceiling for the scan is 0.75 above the golem's box top; a box top of 66.0 gives
            // 66.75.
            double d3 = this.m_20191_().f_82292_ + 0.75D;

            while(true) {
                double d4 = this.m_9236_().m_45573_(mutablePos);
                // Ends the scan for this pose once the floor inside this block would sit above the
                // ceiling.
                if ((double)mutablePos.m_123342_() + d4 > d3) {
                    break;
                }

                if (DismountHelper.m_38439_(d4)) {
                    AABB aabb = pLivingEntity.m_21270_(pose);
                    Vec3 vec3 = new Vec3(d0, (double)mutablePos.m_123342_() + d4, d2);
                    if (DismountHelper.m_38456_(this.m_9236_(), pLivingEntity, aabb.m_82383_(vec3))) {
                        pLivingEntity.m_20124_(pose);
                        return vec3;
                    }
                }

                // Moves up one block; the scan also ends when the new block's y reaches the
                // ceiling.
                mutablePos.m_122173_(Direction.UP);
                if (!((double)mutablePos.m_123342_() < d3)) {
                    break;
                }
            }
        }

        return null;
    }

    @Override
    public Vec3 m_7688_(LivingEntity pLivingEntity) {
        // First tries the side of the rider's main arm, then the opposite side, and falls back to
        // the golem's own position when neither search finds a spot. With golem yaw 0 and a
        // right-handed rider, yaw 90 is tried first and then -90.
        Vec3 vec3 = AbstractGolem.m_19903_(this.m_20205_(), pLivingEntity.m_20205_(), this.m_146908_() + (pLivingEntity.m_5737_() == HumanoidArm.RIGHT ? 90.0F : -90.0F));
        Vec3 vec31 = this.getDismountLocationInDirection(vec3, pLivingEntity);
        if (vec31 != null) {
            return vec31;
        } else {
            Vec3 vec32 = AbstractGolem.m_19903_(this.m_20205_(), pLivingEntity.m_20205_(), this.m_146908_() + (pLivingEntity.m_5737_() == HumanoidArm.LEFT ? 90.0F : -90.0F));
            Vec3 vec33 = this.getDismountLocationInDirection(vec32, pLivingEntity);
            return vec33 != null ? vec33 : this.m_20182_();
        }
    }

    protected void doPlayerRide(Player pPlayer) {
        // Facing and riding are set only on the server; the m_6842_ call runs on both sides.
        if (!this.m_9236_().f_46443_) {
            pPlayer.m_146922_(this.m_146908_());
            pPlayer.m_146926_(this.m_146909_());
            pPlayer.m_20329_(this);
        }
        pPlayer.m_6842_(true);
    }

    protected void handleAction() {

    }

    public int getIdAction() {
        return this.f_19804_.m_135370_(ID_ACTION);
    }

    public GolemEntity.ActionGolem getAction() {
        // Masking with 255 keeps the value in 0 to 255 before byId takes the modulo, so negative
        // ids map too: -1 becomes 255, and 255 % 3 = 0 gives FIRST_ACTION, while 4 gives
        // SECOND_ACTION.
        return GolemEntity.ActionGolem.byId(getIdAction() & 255);
    }

    public void setIdAction(int pId) {
        this.f_19804_.m_135381_(ID_ACTION, pId);
    }

    @Nullable
    public UUID m_21805_() {
        return this.f_19804_.m_135370_(DATA_OWNERUUID_ID).orElse(null);
    }

    public void setOwnerUUID(@javax.annotation.Nullable UUID pUuid) {
        this.f_19804_.m_135381_(DATA_OWNERUUID_ID, Optional.ofNullable(pUuid));
    }

    public void changeNextAction() {
        int i = getIdAction();
        // The sound plays at the golem with no excluded player, before the index changes.
        this.m_9236_().m_6269_(null, this, BKSounds.SKILL_SWITCH.get(), SoundSource.PLAYERS, 2.0F, 1.0F);
        // Cycles 0 to 1 to 2 and back to 0; any stored value of 2 or more resets to 0, while a
        // negative value only counts up by one.
        if (i < 2) {
            i++;
            this.setIdAction(i);
        } else {
            this.setIdAction(0);
        }
    }

    @Override
    public boolean m_142535_(float pFallDistance, float pMultiplier, DamageSource pSource) {
        // Returns false without calling the parent; together with the empty m_7840_ below, both of
        // the parent's fall-related steps are replaced with no-ops.
        return false;
    }

    @Override
    protected void m_7840_(double pY, boolean pOnGround, BlockState pState, BlockPos pPos) {

    }

    @Override
    public boolean canDrownInFluidType(FluidType type) {
        return false;
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    public abstract int getCooldownForAction();

    @Override
    public boolean isShiny() {
        return this.f_19804_.m_135370_(IS_SHINY);
    }

    @Override
    public void setIsShiny(boolean pIsShiny) {
        this.f_19804_.m_135381_(IS_SHINY, pIsShiny);
    }

    @Override
    public float[] getParticleColorShiny() {
        // A new array of three 1.0 values is built on every call.
        return new float[]{1.0F, 1.0F, 1.0F};
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Runs only on the server and only for shiny golems, with a 40% chance per call, so on
        // average a glow packet goes to tracking players on 2 of every 5 calls.
        if (!this.m_9236_().f_46443_ && this.isShiny() && this.m_9236_().f_46441_.m_188501_() < 0.4F) {
            PacketHandler.sendToAllTracking(new PacketGlowEffect(this), this);
        }
    }

    @Override
    public double getExtraScale() {
        return 1.0D;
    }

    public boolean isInactive() {
        return false;
    }

    public void changeState(int id) {
    }

    public abstract int getMaxCooldownForAction();

    enum ActionGolem {
        FIRST_ACTION(0),
        SECOND_ACTION(1),
        THIRD_ACTION(2);

        /**
         * Sorted by id, so each constant sits at the index equal to its id, which byId relies on.
         */
        private static final GolemEntity.ActionGolem[] BY_ID = Arrays.stream(values()).sorted(Comparator.comparingInt(GolemEntity.ActionGolem::getId)).toArray(ActionGolem[]::new);
        private final int id;

        private ActionGolem(int pId) {
            this.id = pId;
        }

        public int getId() {
            return this.id;
        }

        public static GolemEntity.ActionGolem byId(int pId) {
            // The modulo wraps any non-negative id into range; for example 5 % 3 = 2 gives
            // THIRD_ACTION. Callers must pass a non-negative id, and getAction ensures this by
            // masking with 255 first.
            return BY_ID[pId % BY_ID.length];
        }
    }
}
