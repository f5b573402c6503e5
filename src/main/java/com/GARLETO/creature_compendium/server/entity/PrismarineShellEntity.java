/*
 * Implements an amphibious golem mob with a synced state (INACTIVE, ACTIVE or BERSERK), a defeat
 * flag that also serves as its tamed status, four synced coral colours, and two attacks: a timed
 * melee slam and a charged shot that fires either a water or a vortex projectile. In water,
 * AttackGoal and the beach goal write a desired velocity through setMovementVector, and the tick
 * method applies it while the golem is unridden. Attacks run on countdown timers that m_8119_ and
 * tickCharged decrement every tick. Entity events 4, 6 and 7 repeat the server's attack choices on
 * clients, and m_7823_-style passenger steering lets the tame owner ride it and trigger actions
 * through handleAction.
 */
package com.GARLETO.creature_compendium.server.entity;

import com.GARLETO.creature_compendium.client.Colors;
import com.GARLETO.creature_compendium.common.BKConfig;
import com.GARLETO.creature_compendium.common.Patreon;
import com.GARLETO.creature_compendium.common.api.IRangerEntity;
import com.GARLETO.creature_compendium.common.item.IronGolemMaceItem;
import com.GARLETO.creature_compendium.common.registry.BKSounds;
import com.GARLETO.creature_compendium.server.entity.ia.goals.FollowOwnerGoal;
import com.GARLETO.creature_compendium.server.entity.ia.goals.FollowWaterGoal;
import com.GARLETO.creature_compendium.server.entity.ia.goals.OwnerAttacking;
import com.GARLETO.creature_compendium.server.entity.ia.goals.OwnerDefend;
import com.GARLETO.creature_compendium.server.entity.projectile.VortexProjectile;
import com.GARLETO.creature_compendium.server.entity.projectile.WaterProjectile;
import com.GARLETO.creature_compendium.server.network.PacketHandler;
import com.GARLETO.creature_compendium.server.network.message.PacketStateGolem;
import com.GARLETO.creature_compendium.server.network.message.PacketSyncAnimAttack;

import java.util.Arrays;
import java.util.Comparator;
import java.util.EnumSet;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.Mth;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.control.SmoothSwimmingLookControl;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.entity.ai.navigation.WaterBoundPathNavigation;
import net.minecraft.world.entity.animal.AbstractGolem;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.pathfinder.BlockPathTypes;
import net.minecraft.world.level.pathfinder.Node;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.joml.Quaternionf;
import org.joml.Vector3f;

import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;

public class PrismarineShellEntity extends GolemEntity implements IRangerEntity {
    /**
     * Synced state id, defaulting to -1 in m_8097_; getState masks it with 255 and wraps modulo 3,
     * so -1 becomes 255, and 255 % 3 = 0 gives INACTIVE.
     */
    private static final EntityDataAccessor<Integer> ID_STATE = SynchedEntityData.m_135353_(PrismarineShellEntity.class, EntityDataSerializers.f_135028_);
    /**
     * Set by m_6667_ when a lethal hit does not come from a pickaxe; isTame returns this flag, so
     * a defeated golem counts as tamed for riding, friendly fire and player targeting.
     */
    private static final EntityDataAccessor<Boolean> DEFEAT = SynchedEntityData.m_135353_(PrismarineShellEntity.class, EntityDataSerializers.f_135035_);
    /**
     * Each of the four coral slots holds a colour int, -1 until m_6518_ assigns random colours on
     * spawn; all four are saved and loaded under "coralColor1" to "coralColor4".
     */
    private static final EntityDataAccessor<Integer> CORAL1 = SynchedEntityData.m_135353_(PrismarineShellEntity.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Integer> CORAL2 = SynchedEntityData.m_135353_(PrismarineShellEntity.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Integer> CORAL3 = SynchedEntityData.m_135353_(PrismarineShellEntity.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Integer> CORAL4 = SynchedEntityData.m_135353_(PrismarineShellEntity.class, EntityDataSerializers.f_135028_);
    private static final UUID GOLEM_ATTACK_DAMAGE_UUID = UUID.fromString("648D7064-6A60-4F59-8ABE-C2C23A6DD7A9");
    /**
     * Both navigators are built once in the constructor, and m_5844_ swaps between these same
     * instances depending on whether the golem is in water.
     */
    private final WaterBoundPathNavigation waterNavigation;
    private final GroundPathNavigation groundNavigation;
    /**
     * While positive, m_6107_ reports true, which stops navigation in the tick and zeroes ridden
     * speed.
     */
    public int changeStateTimer = 0;
    /**
     * Set to 30 when entity event 8 arrives in m_7822_.
     */
    public int buttersPrepareTimer = 0;
    /**
     * Countdown for a charged shot: set to 65 when a shot starts, fires when it reaches 35, and
     * calls stopCharged at 0; it also drives the shoot animation and is the cooldown for action id
     * 1.
     */
    public int shootTimer = 0;
    /**
     * Counts down from 300 after a charged shot ends, and turns vortexActive back on when it
     * reaches 0.
     */
    public int cooldownVortex = 0;
    public int countShoot;
    /**
     * Melee slam countdown: 25 when setAttacking(true) runs, damage lands at 10, and the slam ends
     * at 0.
     */
    protected int attackTimer = 0;
    /**
     * Chooses the projectile in both performAttack methods: true fires a VortexProjectile, false a
     * WaterProjectile.
     */
    private boolean vortexActive;
    /**
     * Desired swim velocity, applied in m_8119_ only while the golem is in water, unridden and not
     * frozen by m_6107_.
     */
    private float tx;
    private float ty;
    private float tz;

    public float getStepHeight() {
        return 2.0F;
    }

    @Override
    public float[] getParticleColorShiny() {
        return new float[]{1f, 0.66f, 0f};
    }

    /**
     * Extends GolemEntity's base builder with seven attribute values; the f_22279_ value of 0.15
     * is the same attribute m_7023_ reads to derive ridden speed.
     */
    public static AttributeSupplier setAttributes() {
        return GolemEntity.m_21552_()
                .m_22268_(Attributes.f_22276_, 100.0D)
                .m_22268_(Attributes.f_22284_, 25.0D)
                .m_22268_(Attributes.f_22285_, 10.0D)
                .m_22268_(Attributes.f_22281_, 20.0D)
                .m_22268_(Attributes.f_22277_, 30.0D)
                .m_22268_(Attributes.f_22279_, 0.15000000596046448D)
                .m_22268_(Attributes.f_22278_, 1.0D)
                .m_22265_();
    }

    /**
     * The WATER path type gets a value of 0.0 here, and vortexActive starts true, so the first AI
     * shot is a vortex; stopCharged switches later shots to water until the vortex cooldown runs
     * out.
     */
    public PrismarineShellEntity(EntityType<? extends AbstractGolem> type, Level level) {
        super(type, level);
        this.m_21441_(BlockPathTypes.WATER, 0.0F);
        this.vortexActive = true;
        this.waterNavigation = new WaterBoundPathNavigation(this, level);
        this.groundNavigation = new GroundPathNavigation(this, level);
    }

    /**
     * Goals go into f_21345_ and target goals into f_21346_. AttackGoal, FollowOwnerGoal and
     * FollowWaterGoal all share priority 1, and the follow goals exclude each other because one
     * requires m_20072_ and the other its negation.
     */
    protected void m_8099_() {
        super.m_8099_();

        this.f_21345_.m_25352_(1, new AttackGoal(this, 2.0, false));
        // Wandering happens only out of water and only while m_6107_ is false, so an inactive,
        // attacking or state-changing golem stays put.
        this.f_21345_.m_25352_(2, new RandomStrollGoal(this, 2.0) {
            @Override
            public boolean m_8036_() {
                return super.m_8036_() && !this.f_25725_.m_20072_() && this.f_25725_ instanceof PrismarineShellEntity golem && !golem.m_6107_();
            }
        });
        // Owner-protection targeting is suppressed while the golem is INACTIVE; if the owner field
        // is some other entity type, the parent check applies unchanged.
        this.f_21346_.m_25352_(1, new OwnerDefend(this, false) {
            @Override
            public boolean m_8036_() {
                if (this.f_26135_ instanceof PrismarineShellEntity golemEntity)
                    return super.m_8036_() && !golemEntity.isInactive();
                return super.m_8036_();
            }
        });

        this.f_21346_.m_25352_(2, new OwnerAttacking(this) {
            @Override
            public boolean m_8036_() {
                if (this.f_26135_ instanceof PrismarineShellEntity golemEntity)
                    return super.m_8036_() && !golemEntity.isInactive();
                return super.m_8036_();
            }
        });

        this.f_21345_.m_25352_(5, new PrismarineShellEntityGoToBeachGoal(this));
        this.f_21345_.m_25352_(1, new FollowOwnerGoal(this, 2, 5, 3, false) {
            @Override
            public boolean m_8036_() {
                return super.m_8036_() && !PrismarineShellEntity.this.m_20072_();
            }
        });
        this.f_21345_.m_25352_(1, new FollowWaterGoal(this, 2.0D, 10.0F, 5.0F, false) {
            @Override
            public boolean m_8036_() {
                return super.m_8036_() && PrismarineShellEntity.this.m_20072_();
            }
        });

        this.f_21346_.m_25352_(0, new HurtByTargetGoal(this) {

            @Override
            public boolean m_8036_() {
                return super.m_8036_();
            }
        });
        // Only a golem that is not defeated (not tame) hunts players.
        this.f_21346_.m_25352_(3, new NearestAttackableTargetGoal<>(this, Player.class, false) {
            @Override
            public boolean m_8036_() {
                return super.m_8036_() && !PrismarineShellEntity.this.isTame();
            }
        });
    }

    /**
     * An all-zero vector makes hasMovementVector false, which the beach goal uses to decide
     * whether to pick a new heading.
     */
    public void setMovementVector(float x, float y, float z) {
        this.tx = x;
        this.ty = y;
        this.tz = z;
    }

    /**
     * There are three cases. With a tame golem and a controlling rider, the rider steers. Unridden
     * in water under m_6109_, the golem gets a small 0.01 push along the travel vector and its
     * velocity is damped by 0.9 each tick. Otherwise the normal travel logic runs.
     */
    @Override
    public void m_7023_(Vec3 pTravelVector) {
        LivingEntity controllingPassenger = this.m_6688_();
        if (this.m_6084_()) {
            if (this.m_20160_() && controllingPassenger != null && isTame()) {
                this.m_146922_(controllingPassenger.m_146908_());
                this.f_19859_ = this.m_146908_();
                // On land the golem takes only half of the rider's pitch, while in water it copies
                // the full pitch so the rider can aim up and down.
                this.m_146926_(this.m_20069_() ? controllingPassenger.m_146909_() : controllingPassenger.m_146909_() * 0.5F);
                this.m_19915_(this.m_146908_(), this.m_146909_());
                this.f_20883_ = this.m_146908_();
                this.f_20885_ = this.f_20883_;
                // Strafing is halved and backward input is cut to a quarter, so pulling back at -1
                // gives -0.25.
                float strafe = controllingPassenger.f_20900_ * 0.5F;
                float forward = controllingPassenger.f_20902_;
                if (forward <= 0.0F) {
                    forward *= 0.25F;
                }

                if (this.m_6109_()) {
                    // Speed is 0 while m_6107_ holds. In water it is twice the f_22279_ attribute,
                    // and on land a third of it; with the base 0.15 that gives 0.3 swimming and
                    // 0.05 walking.
                    float speed = this.m_6107_() ? 0.0F : (float) (this.m_20069_() ? this.m_21133_(Attributes.f_22279_) * 2.0D : (float) this.m_21133_(Attributes.f_22279_) / 3.0F);
                    this.m_7910_(speed);
                    if (this.m_20069_()) {
                        double lookY = controllingPassenger.m_20154_().f_82480_;
                        // Looking down steeper than -0.2 on the rider's look Y gives a slightly
                        // stronger vertical factor, 0.085, than the default 0.06.
                        double verticalSpeed = lookY < -0.2D ? 0.085D : 0.06D;
                        if (strafe == 0.0F || forward == 0.0F) {
                            // Subtracting the value from itself sets it to 0, so vertical drift
                            // from pitch is only applied when both strafe and forward input are
                            // non-zero.
                            verticalSpeed -= verticalSpeed;
                        }

                        this.m_19920_(this.m_6113_(), controllingPassenger.m_20184_().m_82520_(strafe, (lookY - controllingPassenger.m_20184_().f_82480_) * verticalSpeed + (strafe + forward) * lookY, forward));
                        super.m_7023_(this.m_20184_());
                    } else {
                        super.m_7023_(new Vec3(strafe, pTravelVector.f_82480_, forward));
                    }
                } else if (controllingPassenger instanceof Player) {
                    // When this side does not run the movement itself and the rider is a player,
                    // the golem's velocity is cleared.
                    this.m_20256_(Vec3.f_82478_);
                }

                this.m_267651_(false);
                this.m_146872_();
            } else if (this.m_6109_() && this.m_20069_()) {
                this.m_19920_(0.01F, pTravelVector);
                this.m_6478_(MoverType.SELF, this.m_20184_());
                this.m_20256_(this.m_20184_().m_82490_(0.9D));
            } else {
                super.m_7023_(pTravelVector);
            }

        }
    }

    @OnlyIn(Dist.CLIENT)
    public double getExtraScale() {
        return 3.5;
    }

    public int getIdState() {
        return this.f_19804_.m_135370_(ID_STATE);
    }

    /**
     * Masks to the low 8 bits before byId's modulo-3 wrap; for example, id 4 maps to 4 % 3 = 1,
     * which is ACTIVE.
     */
    public state getState() {
        return state.byId(getIdState() & 255);
    }

    public void setIdState(int pId) {
        this.f_19804_.m_135381_(ID_STATE, pId);
    }

    public void setDefeat(boolean pDefeat) {
        this.f_19804_.m_135381_(DEFEAT, pDefeat);
    }

    public boolean isDefeat() {
        return this.f_19804_.m_135370_(DEFEAT);
    }

    /**
     * Only a killer holding a PickaxeItem in the main hand lets the death proceed. Any other
     * source leaves the golem at 1 health, marks it defeated and forces it INACTIVE without
     * calling super, so it survives in a downed state.
     */
    public void m_6667_(DamageSource source) {
        if (source.m_7639_() instanceof LivingEntity living && living.m_6844_(EquipmentSlot.MAINHAND).m_41720_() instanceof PickaxeItem) {
            m_21153_(0);
            super.m_6667_(source);
        } else {
            m_21153_(1);
            setDefeat(true);
            changeState(0);
        }
    }

    /**
     * Besides the parent's condition, the golem is frozen during a state change, while inactive or
     * while slamming; m_8119_, m_7023_ and the stroll goal all depend on this.
     */
    protected boolean m_6107_() {
        return super.m_6107_() || this.changeStateTimer > 0 || this.isInactive() || isAttacking();
    }

    /**
     * An inactive, defeated golem can be reactivated by its owner (sneaking with an empty hand) or
     * healed with item f_42695_. An inactive golem that is not defeated is woken with item
     * f_42192_. An active golem is put to sleep by its sneaking owner with an empty hand, and is
     * otherwise mounted by its tame owner.
     */
    @Override
    protected InteractionResult m_6071_(Player pPlayer, InteractionHand hand) {
        ItemStack stack = pPlayer.m_21120_(hand);

        if (this.isInactive()) {
            if (isDefeat()) {
                if (stack.m_41619_() && pPlayer.m_6144_() && pPlayer == this.m_269323_()) {
                    this.changeState(1);
                    if (!this.m_9236_().f_46443_) {
                        // State changes are pushed only from the server, to every client tracking
                        // this golem.
                        PacketHandler.sendToAllTracking(new PacketStateGolem(this, 1), this);
                    }
                    this.m_5496_(SoundEvents.f_11783_, 1.0F, 1.0F);
                    return InteractionResult.CONSUME;
                }
                if (stack.m_150930_(Items.f_42695_)) {
                    // Each use heals a quarter of max health. With max 100 after a defeat left it
                    // at 1 health, health goes 26, 51, 76, then 100 (capped), so the fourth use
                    // hands ownership to this player and activates the golem.
                    float heal = this.m_21233_() * 0.25F;
                    this.m_5634_(heal);
                    if (this.m_21223_() == this.m_21233_()) {
                        this.setOwnerUUID(pPlayer.m_20148_());
                        this.changeState(1);

                        if (!this.m_9236_().f_46443_) {
                            PacketHandler.sendToAllTracking(new PacketStateGolem(this, 1), this);
                        }
                    }
                    // The item is consumed unless the player's abilities flag f_35937_ is set.
                    if (!pPlayer.m_150110_().f_35937_) stack.m_41774_(1);
                    this.m_5496_(SoundEvents.f_12058_, 1.0F, 1.0F);
                    return InteractionResult.CONSUME;
                }
            } else if (stack.m_150930_(Items.f_42192_)) {
                // This wakes the golem without changing ownership or the defeat flag, so it stays
                // untamed and still targets players.
                this.setIdState(1);
                if (!this.m_9236_().f_46443_) {
                    PacketHandler.sendToAllTracking(new PacketStateGolem(this, 1), this);
                }
                if (!pPlayer.m_150110_().f_35937_) stack.m_41774_(1);
                return InteractionResult.CONSUME;
            }
            return super.m_6071_(pPlayer, hand);
        }
        if (stack.m_41619_() && pPlayer.m_6144_() && pPlayer == this.m_269323_()) {
            this.changeState(0);
            if (!this.m_9236_().f_46443_) {
                PacketHandler.sendToAllTracking(new PacketStateGolem(this, 0), this);
            }
            this.m_5496_(SoundEvents.f_11783_, 1.0F, 1.0F);
            return InteractionResult.CONSUME;
        }

        if (this.isTame() && this.m_269323_() == pPlayer) {
            doPlayerRide(pPlayer);
        }
        return InteractionResult.m_19078_(this.m_9236_().f_46443_);
    }

    /**
     * Rotation alignment and mounting happen on the server only, but the passenger flag
     * m_6842_(true) is set on both sides; m_20153_ and m_20351_ clear it again when passengers
     * leave.
     */
    protected void doPlayerRide(Player pPlayer) {
        if (!this.m_9236_().f_46443_) {
            pPlayer.m_146922_(this.m_146908_());
            pPlayer.m_146926_(this.m_146909_());
            pPlayer.m_20329_(this);
        }

        pPlayer.m_6842_(true);
    }

    @Override
    public boolean m_7132_() {
        // An action is ready when the timer belonging to the current action id has reached 0.
        return this.getCooldownForAction() == 0;
    }

    @Override
    public int getCooldownForAction() {
        // Action 0 is the melee slam, 1 the charged shot and 2 the vortex cooldown; any other id
        // has no cooldown.
        switch (getIdAction()) {
            case 0:
                return this.attackTimer;
            case 1:
                return this.shootTimer;
            case 2:
                return this.cooldownVortex;
        }
        return 0;
    }

    public boolean m_6063_() {
        return !this.m_20069_();
    }

    /**
     * Runs only on the server. When m_21515_ holds and the golem is in water it uses water
     * navigation, a smooth swimming look control with a turn limit of 10 and m_20282_(true);
     * otherwise it uses ground navigation and a plain look control. A new look control object is
     * created on every call.
     */
    public void m_5844_() {
        if (!this.m_9236_().f_46443_) {
            if (this.m_21515_() && this.m_20069_()) {
                this.f_21344_ = this.waterNavigation;
                this.f_21365_ = new SmoothSwimmingLookControl(this, 10);
                this.m_20282_(true);
            } else {
                this.f_21365_ = new LookControl(this);
                this.f_21344_ = this.groundNavigation;
                this.m_20282_(false);
            }

        }
    }

    @Override
    public int getMaxCooldownForAction() {
        // These maxima match the values the timers are set to: 25 in setAttacking, 65 for a
        // charged shot, and 300 in stopCharged.
        switch (getIdAction()) {
            case 0:
                return 25;
            case 1:
                return 65;
            case 2:
                return 300;
        }
        return 0;
    }

    @Override
    public void m_7888_(int jumpPower) {
    }

    @Override
    public void m_7199_(int jumpPower) {
        // Passes the triggered input straight to handleAction, which picks the attack from
        // getAction.
        handleAction();
    }

    public void m_19956_(Entity pPassenger, Entity.MoveFunction moveFunction) {
        super.m_19956_(pPassenger, moveFunction);
        // Only the owner or the controlling passenger is repositioned. A Mob passenger also hands
        // its body yaw to the golem.
        if (pPassenger == this.m_269323_() || m_6688_() == pPassenger) {
            if (pPassenger instanceof Mob mob) {
                this.f_20883_ = mob.f_20883_;
            }
            float yawDegrees = this.m_5686_(1);
            // The angle from m_5686_ plus 90 degrees is converted to radians (0.01745... is
            // pi/180), and its cosine times 1.5 gives the seat height above the golem. An angle of
            // -90 gives cos(0) = 1, so 1.5 blocks up; an angle of 0 gives cos(90 degrees) = 0, so
            // the seat is at the golem's position.
            float offset = (float) ((yawDegrees + 90) * 0.01745329238474369);
            offset = Mth.m_14089_(offset);
            pPassenger.m_146884_(this.m_20182_().m_82520_(0.0, offset * 1.5, 0.0));
        }
    }

    @Override
    protected void handleAction() {
        // FIRST_ACTION starts a slam, SECOND_ACTION charges a water shot, and any other action
        // charges a vortex shot regardless of cooldownVortex. Each choice broadcasts an entity
        // event (4, 6 or 7) so m_7822_ on clients repeats the same timer changes. A ridden shot
        // then fires from tickCharged at shootTimer 35.
        if (this.getAction() == ActionGolem.FIRST_ACTION) {
            this.setAttacking(true);
            this.m_9236_().m_6269_(null, this, BKSounds.NETHERFORGE_SLAM.get(), SoundSource.HOSTILE, 1.8F, 1.0F);
            this.m_9236_().m_7605_(this, (byte) 4);
        } else if (this.getAction() == ActionGolem.SECOND_ACTION) {
            this.shootTimer = 65;
            vortexActive = false;
            this.m_9236_().m_7605_(this, (byte) 6);
        } else {
            vortexActive = true;
            this.shootTimer = 65;
            this.m_9236_().m_7605_(this, (byte) 7);
        }
    }

    public boolean isTame() {
        // Tamed status is exactly the defeat flag, so there is no separate tamed field to save.
        return this.isDefeat();
    }

    public void changeState(int id) {
        // Only writes the synced state id; callers in m_6071_ send PacketStateGolem themselves.
        this.setIdState(id);
    }

    public boolean isInactive() {
        return this.getState() == state.INACTIVE;
    }

    public boolean isActive() {
        return this.getState() == state.ACTIVE;
    }

    public boolean isBerserkState() {
        return this.getState() == state.BERSERK;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The legs controller stops while inactive, loops legs2 in water and legs1 when moving
        // (both at 2.5 speed), and loops legs0 otherwise.
        controllers.add(new AnimationController(this, "controller_legs", 0, state -> {
            // Equivalent to a limb swing of at most -0.15 or at least 0.15; for example, 0.2
            // counts as moving and 0.1 does not.
            boolean isMove = !(state.getLimbSwingAmount() > -0.15F) || !(state.getLimbSwingAmount() < 0.15F);
            if (this.isInactive()) {
                return PlayState.STOP;
            }
            if (this.m_20069_()) {
                state.setControllerSpeed(2.5f);
                state.getController().setAnimation(RawAnimation.begin().thenLoop("prismarineshell.legs2"));
            } else if (isMove) {
                state.setControllerSpeed(2.5f);
                state.getController().setAnimation(RawAnimation.begin().thenLoop("prismarineshell.legs1"));
            } else {
                state.getController().setAnimation(RawAnimation.begin().thenLoop("prismarineshell.legs0"));
            }
            return PlayState.CONTINUE;
        }));

        // The main controller resets and stops while inactive. Otherwise a slam plays push at
        // double speed, a charging shot holds the shoot pose, and anything else loops idle; slam
        // takes precedence over shooting.
        controllers.add(new AnimationController(this, "controller", 20, state -> {
            if (this.isInactive()) {
                state.getController().forceAnimationReset();
                return PlayState.STOP;
            }
            state.getController().setAnimationSpeed(1.0);
            if (this.isAttacking()) {
                state.getController().setAnimationSpeed(2.0);
                state.getController().setAnimation(RawAnimation.begin().thenPlayAndHold("prismarineshell.push"));
            } else if (this.shootTimer > 0) {
                state.getController().setAnimationSpeed(1.0);
                state.getController().setAnimation(RawAnimation.begin().thenPlayAndHold("prismarineshell.shoot"));
            } else {
                state.getController().setAnimation(RawAnimation.begin().thenLoop("prismarineshell.idle"));
            }
            return PlayState.CONTINUE;
        }));
        controllers.add(new AnimationController(this, "controller_inactive", 20, state -> {
            // This controller plays only while the state is neither ACTIVE nor BERSERK: sleep for
            // an undefeated golem, unactive for a defeated one.
            if (!this.isActive() && !this.isBerserkState()) {
                state.getController().setAnimation(RawAnimation.begin().thenLoop(!this.isDefeat() ? "prismarineshell.sleep" : "prismarineshell.unactive"));
            } else {
                return PlayState.STOP;
            }
            return PlayState.CONTINUE;
        }));
    }

    public boolean m_6000_(double x, double y, double z) {
        // Also true when there is a rider whose own check passes for the same coordinates.
        return super.m_6000_(x, y, z) || this.m_20160_() && this.m_146895_() != null && this.m_146895_().m_6000_(x, y, z);
    }

    protected void m_8097_() {
        super.m_8097_();
        // Starting ID_STATE at -1 still reads as INACTIVE through getState's masking, and -1 marks
        // coral slots that have not been assigned yet.
        this.f_19804_.m_135372_(ID_STATE, -1);
        this.f_19804_.m_135372_(DEFEAT, false);
        this.f_19804_.m_135372_(CORAL1, -1);
        this.f_19804_.m_135372_(CORAL2, -1);
        this.f_19804_.m_135372_(CORAL3, -1);
        this.f_19804_.m_135372_(CORAL4, -1);
    }

    public int getCoralColor(int coral) {
        // Only slots 1 to 4 exist; any other index reads as 0xFFFFFF without touching synced data.
        return switch (coral) {
            case 1 -> f_19804_.m_135370_(CORAL1);
            case 2 -> f_19804_.m_135370_(CORAL2);
            case 3 -> f_19804_.m_135370_(CORAL3);
            case 4 -> f_19804_.m_135370_(CORAL4);
            default -> 0xFFFFFF;
        };
    }

    public void setCoralColor(int coral, int color) {
        // Indices outside 1 to 4 are ignored.
        switch (coral) {
            case 1 -> f_19804_.m_135381_(CORAL1, color);
            case 2 -> f_19804_.m_135381_(CORAL2, color);
            case 3 -> f_19804_.m_135381_(CORAL3, color);
            case 4 -> f_19804_.m_135381_(CORAL4, color);
        }
    }

    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // Persists the raw state id, the defeat flag (which also means tamed) and the four colours
        // under "coralColor1" to "coralColor4".
        tag.m_128405_("state", this.getIdState());
        tag.m_128379_("defeat", this.isDefeat());

        for (int i = 1; i < 5; i++) {
            tag.m_128405_("coralColor" + i, getCoralColor(i));
        }
    }

    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // Reads back the same keys that m_7380_ writes, slot by slot, in the same 1 to 4 order.
        this.setIdState(tag.m_128451_("state"));
        this.setDefeat(tag.m_128471_("defeat"));

        for (int i = 1; i < 5; i++) {
            this.setCoralColor(i, tag.m_128451_("coralColor" + i));
        }
    }

    @Nullable
    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType spawnType, @Nullable SpawnGroupData spawnData, @Nullable CompoundTag dataTag) {
        // Every newly spawned golem starts INACTIVE and gets four independently random coral
        // colours before the parent spawn logic runs.
        changeState(0);
        for (int i = 0; i < 4; i++) {
            setCoralColor(i + 1, getRandomColor());
        }
        return super.m_6518_(level, difficulty, spawnType, spawnData, dataTag);
    }

    private int getRandomColor() {
        // The lower bound is 1, so Colors.values()[0] is never chosen.
        int random = this.m_9236_().f_46441_.m_216339_(1, 6);
        return Colors.values()[random].getColor();
    }

    public void m_20153_() {
        // Clears the passenger flag set in doPlayerRide on every passenger before they are
        // removed.
        this.m_20197_().forEach(e -> e.m_6842_(false));
        super.m_20153_();
    }

    protected void m_20351_(Entity passenger) {
        passenger.m_6842_(false);
        super.m_20351_(passenger);
    }

    /**
     * Each tick, in order: the vortex cooldown counts down, the slam timer advances, the swim
     * vector or freeze is applied, and tickCharged advances the shot.
     */
    public void m_8119_() {
        super.m_8119_();
        if (this.cooldownVortex > 0) {
            this.cooldownVortex--;
            if (this.cooldownVortex == 0) {
                this.vortexActive = true;
            }
        }

        if (this.isAttacking()) {
            LivingEntity target = m_5448_();
            this.attackTimer--;
            // The golem turns toward its target during the first part of the slam, then locks its
            // yaw to the previous yaw for the last 5 ticks.
            if (this.attackTimer > 5 && target != null) {
                m_21391_(target, 30.0F, 0.0F);
            } else {
                this.m_146922_(this.f_19859_);
            }
            // Damage lands 15 ticks after a slam starts (25 down to 10). It hits every
            // LivingEntity within 5 blocks of the bounding box except the golem and its
            // passengers.
            if (this.attackTimer == 10) {
                List<Entity> targets = this.m_9236_().m_6443_(Entity.class, this.m_20191_().m_82400_(5), (e) -> e != this && !this.m_20197_().contains(e));
                for (Entity living : targets) {
                    if (living instanceof LivingEntity) {
                        this.m_7327_(living);
                        // Knockback strength is inversely tied to the victim's width: width 1
                        // gives 2, and width 0.6 gives about 3.33. The direction is horizontal
                        // only, pointing away from the golem.
                        float scale = 2 / living.m_20205_();

                        Vec3 knockback = new Vec3(living.m_20185_() - this.m_20185_(), 0, living.m_20189_() - this.m_20189_()).m_82541_().m_82490_(scale);

                        living.m_5997_(knockback.f_82479_, knockback.f_82480_, knockback.f_82481_);
                    }
                }
            }
            // setAttacking(false) also resets attackTimer to 0.
            if (this.attackTimer == 0) this.setAttacking(false);
        }

        if (this.m_6107_()) {
            // A frozen golem that is inactive and in water sinks straight down at velocity (0, -1,
            // 0); in other frozen cases it only stops navigating.
            if (this.isInactive() && m_20072_()) {
                this.m_20334_(0, -1, 0);
            } else {
                this.m_21573_().m_26573_();
            }
        } else if (this.m_20072_() && !this.m_20160_()) {
            if (!this.m_9236_().f_46443_) {
                // Only the server writes the swim vector into velocity; the facing below is then
                // derived from whatever velocity this side has.
                this.m_20334_(this.tx, this.ty, this.tz);
            }
            Vec3 deltaMovement = this.m_20184_();
            // The expression reduces to the heading itself, -atan2(x, z) in degrees. For example,
            // moving along +x gives atan2(1, 0) = pi/2, so -90 degrees. Head, body and yaw are
            // then all set to this value.
            this.f_20885_ = this.f_20883_ + (-((float)Mth.m_14136_(deltaMovement.f_82479_, deltaMovement.f_82481_)) * 57.295776F - this.f_20883_);
            this.m_5616_(this.m_6080_());
            this.f_20883_ = this.m_6080_();
            this.m_146922_(f_20883_);
        }
        this.tickCharged();
    }

    @OnlyIn(Dist.CLIENT)
    public boolean isJason() {
        // Client-only check: the owner must be a player, the custom name must be exactly "Camper",
        // and Patreon.isKnight must accept the owner UUID string and the player's name.
        return m_21805_() != null && m_269323_() instanceof Player player &&
                (m_7770_() != null && m_7770_().getString().equals("Camper") && Patreon.isKnight(m_21805_().toString(), player.m_36316_().getName()));
    }

    @Override
    public boolean m_7307_(Entity entity) {
        // While ridden, only the controlling passenger counts. When tame with
        // BKConfig.friendlyFire on, only the owner counts. Otherwise the parent rule applies.
        if (this.m_20160_()) return entity == this.m_6688_();
        if (this.isTame() && BKConfig.friendlyFire) return entity == this.m_269323_();
        return super.m_7307_(entity);
    }

    public void m_7822_(byte status) {
        // These event ids mirror handleAction and m_25563_ on clients: 4 starts a slam, 6 a water
        // shot, 7 a vortex shot, and 8 sets buttersPrepareTimer. Every event is still passed to
        // super.
        if (status == 4) {
            this.setAttacking(true);
        } else if (status == 6) {
            vortexActive = false;
            this.shootTimer = 65;
        } else if (status == 7) {
            vortexActive = true;
            this.shootTimer = 65;
        } else if (status == 8) {
            this.buttersPrepareTimer = 30;
        }
        super.m_7822_(status);
    }

    public void setAttacking(boolean pAttacking) {
        super.setAttacking(pAttacking);
        // Starting a slam always restarts the countdown at 25, and stopping one zeroes it, so
        // isAttacking and attackTimer stay in step.
        this.attackTimer = pAttacking ? 25 : 0;
    }

    public boolean materialWeakness(ItemStack stack) {
        // Any PickaxeItem counts except an IronGolemMaceItem.
        return stack.m_41720_() instanceof PickaxeItem && !(stack.m_41720_() instanceof IronGolemMaceItem);
    }

    public boolean m_6469_(DamageSource source, float amount) {
        // Only an inactive, defeated golem struck with a weakness item has m_20331_(false) applied
        // before the damage goes through; every other hit goes straight to the parent handling.
        if (this.isInactive() && source.m_7639_() instanceof LivingEntity living && this.isDefeat() && materialWeakness(living.m_6844_(EquipmentSlot.MAINHAND))) {
            this.m_20331_(false);
            return super.m_6469_(source, amount);
        }
        return super.m_6469_(source, amount);
    }

    @Override
    public void performAttack(LivingEntity target) {
        // The aim leads the target by its current velocity horizontally, but vertically only when
        // the target is m_20072_. dy is the target's m_20188_ minus the golem's m_20186_.
        Vec3 vec3 = target.m_20184_();
        double waterOffset = target.m_20072_() ? vec3.f_82480_ : 0.0;
        double dx = target.m_20185_() - this.m_20185_() + vec3.f_82479_;
        double dy = target.m_20188_() - this.m_20186_() + waterOffset;
        double dz = target.m_20189_() - this.m_20189_() + vec3.f_82481_;
        if (!vortexActive) {
            WaterProjectile projectile = new WaterProjectile(this, this.m_9236_(), 100);
            projectile.m_6686_(dx, dy, dz, 0.6f, 1.0f);
            this.m_9236_().m_7967_(projectile);
        } else {
            VortexProjectile projectile = new VortexProjectile(this, this.m_9236_());
            projectile.m_6686_(dx, dy, dz, 0.5f, 1.0f);
            this.m_9236_().m_7967_(projectile);
        }
    }

    /**
     * Ridden variant: aims along the controlling passenger's look vector. The quaternion uses a
     * zero angle, so the rotation leaves the direction unchanged. Water shots spawn one block
     * above the rider's m_20188_, and vortex shots at that height. Nothing fires when there is no
     * controlling passenger.
     */
    public void performAttack() {
        if (!this.vortexActive) {
            if (this.m_6688_() != null) {
                LivingEntity controlling = this.m_6688_();
                WaterProjectile projectile = new WaterProjectile(this, this.m_9236_(), 100);
                Vec3 axis = controlling.m_20289_(1);
                Quaternionf rotation = new Quaternionf().setAngleAxis(0.0D, axis.f_82479_, axis.f_82480_, axis.f_82481_);
                Vec3 lookAngle = controlling.m_20252_(1);
                Vector3f direction = lookAngle.m_252839_().rotate(rotation);
                projectile.m_146884_(new Vec3(controlling.m_20185_(), controlling.m_20188_() + 1, controlling.m_20189_()));
                projectile.m_6686_(direction.x(), direction.y(), direction.z(), 0.6f, 1.0f);
                this.m_9236_().m_7967_(projectile);
            }
        } else {
            if (this.m_6688_() != null) {
                LivingEntity controlling = this.m_6688_();
                VortexProjectile projectile = new VortexProjectile(this, this.m_9236_());
                Vec3 axis = controlling.m_20289_(1);
                Quaternionf rotation = new Quaternionf().setAngleAxis(0.0D, axis.f_82479_, axis.f_82480_, axis.f_82481_);
                Vec3 lookAngle = controlling.m_20252_(1);
                Vector3f direction = lookAngle.m_252839_().rotate(rotation);
                projectile.m_146884_(new Vec3(controlling.m_20185_(), controlling.m_20188_(), controlling.m_20189_()));
                projectile.m_6686_(direction.x(), direction.y(), direction.z(), 0.5f, 1.0f);
                this.m_9236_().m_7967_(projectile);
            }
        }
    }

    @Override
    public void tickCharged() {
        // A shot fires 30 ticks after charging begins, when the timer goes from 65 down to 35.
        // Ridden shots use the rider's aim; unridden ones track the target until 5 ticks remain
        // and fire only if a target still exists at tick 35.
        if (this.shootTimer > 0) {
            --this.shootTimer;
            if (this.m_20160_()) {
                if (this.shootTimer == 35 && this.m_6688_() != null) {
                    this.m_9236_().m_6269_(null, this, BKSounds.NETHERFORGE_SHOOT.get(), SoundSource.PLAYERS, 3.5F, 1.0F);
                    performAttack();
                }
            } else {
                LivingEntity target = this.m_5448_();
                if (this.shootTimer > 5 && target != null) {
                    this.m_21391_(target, 30.0F, 0.0F);
                } else {
                    this.m_146922_(this.f_19859_);
                }

                if (this.shootTimer == 35 && this.m_5448_() != null) {
                    this.m_9236_().m_6269_(null, this, BKSounds.NETHERFORGE_SHOOT.get(), SoundSource.HOSTILE, 3.5F, 1.0F);
                    performAttack(this.m_5448_());
                }
            }

            // Reaching 0 hands off to stopCharged, which sets the vortex cooldown.
            if (this.shootTimer == 0) this.stopCharged();
        }
    }

    @Override
    public void startCharged(LivingEntity target) {
        // Marks the target locally and tells tracking clients through PacketSyncAnimAttack so they
        // can show the shot.
        this.shootTimer = 65;
        this.m_6710_(target);
        if (!this.m_9236_().f_46443_) PacketHandler.sendToAllTracking(new PacketSyncAnimAttack(this, 2, target), this);
    }

    @Override
    public void stopCharged() {
        // After any shot, vortexActive goes false, so following AI shots use water. The 300-tick
        // cooldown is armed only when not already running, so a shot ending at tick T brings the
        // vortex back at T+300 at the earliest, and an ongoing cooldown is not restarted.
        this.shootTimer = 0;
        this.countShoot = 0;
        this.vortexActive = false;
        if (this.cooldownVortex == 0) this.cooldownVortex = 300;
    }

    public void m_7355_(BlockPos pos, BlockState blockState) {
        m_5496_(BKSounds.NETHERFORGE_STEP.get(), 1.0F, 1.0F);
    }

    public boolean hasMovementVector() {
        return this.tx != 0.0f || this.ty != 0.0f || this.tz != 0.0f;
    }

    @Nullable
    protected SoundEvent m_7975_(DamageSource damageSource) {
        return SoundEvents.f_12008_;
    }

    @Nullable
    protected SoundEvent m_7515_() {
        return null;
    }

    public SoundEvent m_5592_() {
        return SoundEvents.f_12059_;
    }

    public int m_8100_() {
        return 12;
    }

    /**
     * The ids must stay 0, 1 and 2 in order, because BY_ID is sorted by id and indexed directly by
     * id modulo its length.
     */
    public enum state {
        INACTIVE(0), ACTIVE(1), BERSERK(2);

        private static final state[] BY_ID = Arrays.stream(values()).sorted(Comparator.comparingInt(state::getId)).toArray(state[]::new);

        private final int id;

        state(int id) {
            this.id = id;
        }

        public int getId() {
            return this.id;
        }

        public static state byId(int id) {
            // Callers must pass a non-negative id; getState ensures this by masking with 255
            // first.
            return BY_ID[id % BY_ID.length];
        }
    }

    /**
     * Inner goal that reads the outer golem's target and position. On land it defers entirely to
     * MeleeAttackGoal; in water it repaths on its own schedule and writes the swim vector that
     * m_8119_ applies.
     */
    class AttackGoal extends MeleeAttackGoal {

        private final PrismarineShellEntity goalOwner;
        private double pathedTargetX;
        private double pathedTargetY;
        private double pathedTargetZ;
        private int ticksUntilNextPathRecalculation;
        private boolean followingTargetEvenIfNotSeen;
        private boolean canPenalize;
        private int failedPathFindingPenalty;
        private double speedModifier;

        public AttackGoal(PrismarineShellEntity entity, double speedModifier, boolean followWithoutLineOfSight) {
            super(entity, speedModifier, followWithoutLineOfSight);

            this.goalOwner = entity;
            this.speedModifier = speedModifier;
            this.followingTargetEvenIfNotSeen = followWithoutLineOfSight;
            this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.JUMP, Goal.Flag.LOOK));
        }

        /**
         * The probe point is the golem's position plus the offset to the target, which is the
         * target's own block. The golem repaths only if that block holds water or air.
         */
        public void m_8037_() {
            if (this.goalOwner.m_20072_()) {
                LivingEntity target = PrismarineShellEntity.this.m_5448_();
                if (target != null) {
                    this.f_25540_.m_21563_().m_24960_(target, 30.0F, 30.0F);
                    double distanceSqr = this.f_25540_.m_262793_(target);
                    this.ticksUntilNextPathRecalculation = Math.max(this.ticksUntilNextPathRecalculation - 1, 0);
                    Vec3 toTarget = new Vec3(target.m_20185_() - PrismarineShellEntity.this.m_20185_(), target.m_20186_() - PrismarineShellEntity.this.m_20186_(), target.m_20189_() - PrismarineShellEntity.this.m_20189_());
                    BlockState blockState = PrismarineShellEntity.this.m_9236_().m_8055_(BlockPos.m_274561_(PrismarineShellEntity.this.m_20185_() + toTarget.f_82479_, PrismarineShellEntity.this.m_20186_() + toTarget.f_82480_, PrismarineShellEntity.this.m_20189_() + toTarget.f_82481_));
                    FluidState fluidState = PrismarineShellEntity.this.m_9236_().m_6425_(BlockPos.m_274561_(PrismarineShellEntity.this.m_20185_() + toTarget.f_82479_, PrismarineShellEntity.this.m_20186_() + toTarget.f_82480_, PrismarineShellEntity.this.m_20189_() + toTarget.f_82481_));

                    // Repathing requires the countdown to reach 0 and then any one of these: no
                    // stored target point yet, the target having moved at least 1 squared block
                    // from it, or a 5 percent random chance.
                    if ((fluidState.m_205070_(FluidTags.f_13131_) || blockState.m_60795_()) && (this.followingTargetEvenIfNotSeen || this.f_25540_.m_21574_().m_148306_(target)) && this.ticksUntilNextPathRecalculation <= 0 && (this.pathedTargetX == 0.0D && this.pathedTargetY == 0.0D && this.pathedTargetZ == 0.0D || target.m_20275_(this.pathedTargetX, this.pathedTargetY, this.pathedTargetZ) >= 1.0D || this.f_25540_.m_217043_().m_188501_() < 0.05F)) {
                        this.pathedTargetX = target.m_20185_();
                        this.pathedTargetY = target.m_20186_();
                        this.pathedTargetZ = target.m_20189_();
                        // The base delay is 4 to 10 ticks. Targets beyond 32 blocks (squared
                        // distance over 1024) add 10 more, and those beyond 16 blocks (over 256)
                        // add 5.
                        this.ticksUntilNextPathRecalculation = 4 + this.f_25540_.m_217043_().m_188503_(7);
                        if (this.canPenalize) {
                            this.ticksUntilNextPathRecalculation += this.failedPathFindingPenalty;
                            if (this.f_25540_.m_21573_().m_26570_() != null) {
                                Node finalPathPoint = this.f_25540_.m_21573_().m_26570_().m_77395_();
                                if (finalPathPoint != null && target.m_20275_((double) finalPathPoint.f_77271_, (double) finalPathPoint.f_77272_, (double) finalPathPoint.f_77273_) < 1.0D) {
                                    this.failedPathFindingPenalty = 0;
                                } else {
                                    this.failedPathFindingPenalty += 10;
                                }
                            } else {
                                this.failedPathFindingPenalty += 10;
                            }
                        }

                        if (distanceSqr > 1024.0D) {
                            this.ticksUntilNextPathRecalculation += 10;
                        } else if (distanceSqr > 256.0D) {
                            this.ticksUntilNextPathRecalculation += 5;
                        }

                        // Close targets get a 0.25-length push. Past 5 blocks the scale shrinks by
                        // a fifth per block, so 5.5 blocks gives 0.15. Beyond 6.25 blocks the
                        // scale is non-positive and the unit vector is kept; for example, 10
                        // blocks gives -0.75, so full length 1.
                        double length = toTarget.m_82553_();
                        if (length > 0) {
                            toTarget = toTarget.m_82541_();
                            double scale = 0.25;
                            if (length > 5.0)
                                scale -= (length - 5.0) / 5.0;
                            if (scale > 0)
                                toTarget = toTarget.m_82490_(scale);
                        }

                        // When the target block is air, the vertical component is dropped so the
                        // golem does not swim up out of the water after it.
                        if (blockState.m_60795_()) {
                            toTarget = toTarget.m_82492_(0.0, toTarget.f_82480_, 0.0);
                        }

                        // A failed path adds 15 ticks to the wait and leaves the previous swim
                        // vector in place.
                        if (!this.f_25540_.m_21573_().m_5624_(target, this.speedModifier)) {
                            this.ticksUntilNextPathRecalculation += 15;
                        } else {
                            PrismarineShellEntity.this.setMovementVector((float) toTarget.f_82479_, (float) toTarget.f_82480_, (float) toTarget.f_82481_);
                        }

                        this.ticksUntilNextPathRecalculation = this.m_183277_(this.ticksUntilNextPathRecalculation);
                    }
                }
            } else {
                super.m_8037_();
            }
        }

        public boolean m_8036_() {
            // The goal is not used while the golem is ridden, so rider control and AI attacks
            // never mix.
            return super.m_8036_() && !this.goalOwner.m_20160_();
        }

        protected void m_6739_(@NotNull LivingEntity entity, double distance) {
            // Ranged takes priority: when m_19950_ holds for 16 but not for 8 and no shot is
            // charging, the golem faces the target, stops and starts a charged shot. Otherwise,
            // within m_6639_ plus 5 and with no slam running, it slams.
            double attackReach = this.m_6639_(entity) + 5.0;
            if (this.goalOwner.m_19950_(entity, 16.0) && !this.goalOwner.m_19950_(entity, 8.0) && this.goalOwner.shootTimer <= 0) {
                this.goalOwner.m_21563_().m_24960_(entity, 30.0F, 30.0F);
                this.goalOwner.m_5618_(this.goalOwner.m_6080_());
                this.goalOwner.f_20883_ = this.goalOwner.m_6080_();
                this.goalOwner.startCharged(entity);
                this.goalOwner.f_21344_.m_26573_();
            } else if (distance <= attackReach && !this.goalOwner.isAttacking() && this.goalOwner.attackTimer <= 0) {
                this.m_25563_();
                this.goalOwner.m_9236_().m_6269_(null, this.goalOwner, BKSounds.NETHERFORGE_SLAM.get(), SoundSource.HOSTILE, 1.5F, 1.0F);
                this.goalOwner.f_21344_.m_26573_();
                this.goalOwner.m_21563_().m_24960_(entity, 30.0F, 30.0F);
                this.goalOwner.m_5618_(this.goalOwner.m_6080_());
            }
        }

        protected void m_25563_() {
            // The timer starts locally, and event 4 goes out only from the server so clients start
            // the same push animation.
            this.goalOwner.setAttacking(true);
            if (!this.goalOwner.m_9236_().f_46443_) {
                this.goalOwner.m_9236_().m_7605_(this.goalOwner, (byte) 4);
            }
        }
    }

    /**
     * Idle swimming for an ownerless, targetless golem in water. It picks a random heading with a
     * horizontal speed of 0.2 and a vertical speed between -0.1 and 0.1, and clears the vector
     * when stopping.
     */
    static class PrismarineShellEntityGoToBeachGoal extends Goal {

        private final PrismarineShellEntity golem;

        public PrismarineShellEntityGoToBeachGoal(PrismarineShellEntity golem) {
            this.golem = golem;
        }

        public boolean m_8036_() {
            return golem.m_5448_() == null && golem.m_20072_() && golem.m_269323_() == null;
        }

        public void m_8041_() {
            // Clearing the vector on stop keeps m_8119_ from pushing the golem once the goal ends.
            golem.setMovementVector(0, 0, 0);
        }

        public void m_8037_() {
            int noActionTime = golem.m_21216_();
            // After more than 100 ticks of m_21216_, the golem stops swimming.
            if (noActionTime > 100) {
                golem.setMovementVector(0, 0, 0);
            } else {
                // An existing heading is usually kept: when f_19798_ holds and a vector is already
                // set, a new one is picked only when the random roll out of m_186073_(50) is 0.
                if (golem.m_217043_().m_188503_(this.m_186073_(50)) != 0 && golem.f_19798_ && golem.hasMovementVector()) {
                    return;
                }
                // 6.28318548 is 2 pi, so the angle covers a full circle; for example, an angle of
                // 0 gives dx = 0.2 and dz = 0.
                float angle = golem.m_217043_().m_188501_() * 6.28318548F;
                float dx = Mth.m_14089_(angle) * 0.2F;
                float dy = -0.1F + golem.m_217043_().m_188501_() * 0.2F;
                float dz = Mth.m_14031_(angle) * 0.2F;
                golem.setMovementVector(dx, dy, dz);
            }
        }
    }
}
