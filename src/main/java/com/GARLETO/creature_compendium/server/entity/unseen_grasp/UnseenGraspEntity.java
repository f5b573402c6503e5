/*
 * A hostile creature body, animated with GeckoLib, that keeps two UnseenHandEntity arms linked to
 * it. The links are synced data: each pairs a UUID, which is looked up on the side where m_5776_
 * is false and the level is cast to ServerLevel, with an int id that is looked up on the other
 * side. The original body answers a hit by raising a guard after a 20-count delay. While it
 * guards, damage drains a shared hand-health pool instead of its health, and emptying that pool
 * cuts the hands, spawns four non-original clones and moves the body relative to the attacker.
 * When both hands hold the grab target, m_8119_ first lifts that target and then slams it down,
 * hitting everything near where it lands. The body carries a mask item in its main hand and drops
 * it near the end of its death countdown.
 */
package com.GARLETO.creature_compendium.server.entity.unseen_grasp;

import com.GARLETO.creature_compendium.common.Patreon;
import com.GARLETO.creature_compendium.common.api.IMasterUnseen;
import com.GARLETO.creature_compendium.common.item.MaskOfUnseenItem;
import com.GARLETO.creature_compendium.common.registry.BKEntityType;
import com.GARLETO.creature_compendium.common.registry.BKItems;
import com.GARLETO.creature_compendium.common.registry.BKSounds;
import com.GARLETO.creature_compendium.server.entity.CursesEntity;
import com.GARLETO.creature_compendium.server.network.PacketHandler;
import com.GARLETO.creature_compendium.server.network.message.PacketEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.Mth;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FleeSunGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.entity.ai.util.GoalUtils;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.event.ForgeEventFactory;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.EasingType;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class UnseenGraspEntity extends CursesEntity implements GeoEntity, IMasterUnseen
{
    /**
     * The arm links come in pairs. The UUID is used on the server side and the int id on the other
     * side, and an id of -1 (the default set in m_8097_) means no arm.
     */
    private static final EntityDataAccessor<Optional<UUID>> ARM_UUID_1 = SynchedEntityData.m_135353_(UnseenGraspEntity.class, EntityDataSerializers.f_135041_);
    private static final EntityDataAccessor<Integer> ARM_ID_1 = SynchedEntityData.m_135353_(UnseenGraspEntity.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Optional<UUID>> ARM_UUID_2 =  SynchedEntityData.m_135353_(UnseenGraspEntity.class, EntityDataSerializers.f_135041_);
    private static final EntityDataAccessor<Integer> ARM_ID_2 = SynchedEntityData.m_135353_(UnseenGraspEntity.class, EntityDataSerializers.f_135028_);
    /**
     * Grab target link, in the same UUID and id pair form as the arms. setTargetUUID(null) and
     * setTargetID(-1) together clear it after a slam.
     */
    private static final EntityDataAccessor<Optional<UUID>> TARGET_UUID =  SynchedEntityData.m_135353_(UnseenGraspEntity.class, EntityDataSerializers.f_135041_);
    private static final EntityDataAccessor<Integer> TARGET_ID =  SynchedEntityData.m_135353_(UnseenGraspEntity.class, EntityDataSerializers.f_135028_);
    /**
     * These three synced flags choose the arm animation and the damage rules in m_6469_.
     * IS_ORIGINAL is false only for bodies made by createClons.
     */
    private static final EntityDataAccessor<Boolean> DEFENDER_POSE = SynchedEntityData.m_135353_(UnseenGraspEntity.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> CUT_HAND = SynchedEntityData.m_135353_(UnseenGraspEntity.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> IS_ORIGINAL = SynchedEntityData.m_135353_(UnseenGraspEntity.class, EntityDataSerializers.f_135035_);
    /**
     * Hand-health pool, drained by damage while the guard is up. It is synced as 100 by default,
     * but m_6518_ and regrowth in m_8119_ set it to getMaxHandsLife, which is 50.
     */
    private static final EntityDataAccessor<Float> HANDS_HEALTH =  SynchedEntityData.m_135353_(UnseenGraspEntity.class, EntityDataSerializers.f_135029_);
    /**
     * Link back to the body that spawned this one. createClons is the only shown code that sets
     * it, so a non-null original marks a clone.
     */
    private static final EntityDataAccessor<Optional<UUID>> ORIGINAL_UUID_1 = SynchedEntityData.m_135353_(UnseenGraspEntity.class, EntityDataSerializers.f_135041_);
    private static final EntityDataAccessor<Integer> ORIGINAL_ID_1 = SynchedEntityData.m_135353_(UnseenGraspEntity.class, EntityDataSerializers.f_135028_);
    /**
     * Counts down from 20 after an unguarded hit, and the guard goes up when it reaches 0. While
     * it is above 0, the arm controller plays the block wind-up animation.
     */
    private int preparePoseDefenderTimer = 0;
    /**
     * Set to 300 after a slam. canGotchaEntity stays false until it counts back down to 0.
     */
    private int cooldownGotcha = 0;
    /**
     * Set to 600 by cutHands. Regrowth happens only when the countdown lands exactly on 0.
     */
    private int regenerationHandTimer = 0;
    /**
     * Lift-phase flag. Status byte 6 sets it. It clears when the target rises more than 10 above
     * initialVec or when its height stalls until patienceTimer reaches 0.
     */
    public boolean upTarget;
    /**
     * Set true for 5 calls out of every 50 by the countdown in m_8119_, and read on the client
     * through isFlicker.
     */
    public boolean flicker;
    public int flickerTimer;
    /**
     * Reference point for the lift. Only its y is read here, as the base of the 10-block ceiling.
     */
    public Vec3 initialVec = Vec3.f_82478_;
    /**
     * Lowered only on calls where the target's height is the same as lastHeightTarget. Only
     * hitting exactly 0 ends the lift.
     */
    public int patienceTimer = 0;
    public double lastHeightTarget = 0;
    public int damageTime;
    /**
     * Counts the 10-call return flight of a clone to its original. The clone is discarded when
     * this reaches 0.
     */
    public int clonBackTick;
    /**
     * Two-slot container that this class returns from m_35311_.
     */
    public final SimpleContainer inventory = new SimpleContainer(2);
    public final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    /**
     * Constructor used for normal spawns and by createClons. It marks the body as original, and
     * createClons flips that flag to false after construction.
     */
    public UnseenGraspEntity(EntityType<? extends CursesEntity> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
        this.clonBackTick = 0;
        this.setIsOriginal(true);
        this.damageTime = 0;
    }

    /**
     * Reached only through createForItemStack. It puts the given mask stack into the main hand,
     * which dropMask hands back later.
     */
    private UnseenGraspEntity(ItemStack maskStack, Level pLevel) {
        super(BKEntityType.UNSEEN_GRASP.get(), pLevel);
        this.setIsOriginal(true);
        this.m_8061_(EquipmentSlot.MAINHAND, maskStack);
    }

    /**
     * The stack's item must be a MaskOfUnseenItem, or the cast throws. The shiny flag is copied
     * from the stack before the entity is passed to m_7967_ on the level.
     */
    public static UnseenGraspEntity createForItemStack(ItemStack maskStack, Level pLevel) {
        UnseenGraspEntity unseenGraspEntity = new UnseenGraspEntity(maskStack, pLevel);
        if (((MaskOfUnseenItem)maskStack.m_41720_()).isShiny(maskStack)) {
            unseenGraspEntity.setIsShiny(true);
        }
        pLevel.m_7967_(unseenGraspEntity);
        return unseenGraspEntity;
    }

    /**
     * The reverse of createForItemStack: a fresh mask stack that gets the shiny flag written into
     * its tag only when this body is shiny.
     */
    public ItemStack createMask() {
        ItemStack unseenGraspItem = new ItemStack(BKItems.MASK_OF_UNSEEN.get());
        if (isShiny()) {
            ((MaskOfUnseenItem)unseenGraspItem.m_41720_()).setShiny(unseenGraspItem.m_41784_(), this.isShiny());
        }
        return unseenGraspItem;
    }

    public static AttributeSupplier setAttributes()
    {
        // Base monster attributes with four overrides: 40, 5, 40 and 0.2.
        return Monster.m_21552_()
                .m_22268_(Attributes.f_22276_, 40.0D).m_22268_(Attributes.f_22281_, 5.0D).m_22268_(Attributes.f_22277_, 40.0D).m_22268_(Attributes.f_22279_, 0.2F)
                .m_22265_();
    }

    /**
     * Interpolates between the previous and current coordinates by partialTicks. It then adds a
     * sideways offset of 0.25 along the body yaw at a height of bbHeight - 0.4 plus the walk
     * bounce. At yaw 0, sin is 0 and cos is 1, so the two candidates are (0.25, h, 0) and (-0.25,
     * h, 0). getVecForHand picks between them by isLeft.
     */
    @Override
    public Vec3 getArmBottom(float partialTicks, boolean isLeft) {
        double x = Mth.m_14139_(partialTicks, this.f_19854_, this.m_20185_());
        double y = Mth.m_14139_(partialTicks, this.f_19855_, this.m_20186_());
        double z = Mth.m_14139_(partialTicks, this.f_19856_, this.m_20189_());
        double armHeight = this.m_20206_() - 0.4 + calculateWalkBounce(partialTicks);
        float yawRad = this.f_20883_ * ((float)Math.PI / 180F);
        float sinYaw = Mth.m_14031_(yawRad);
        float cosYaw = Mth.m_14089_(yawRad);
        Vec3 offset = UnseenHandEntity.getVecForHand(new Vec3(0.25F*cosYaw, armHeight, 0.25F * sinYaw), new Vec3(-0.25F*cosYaw, armHeight, -0.25F * sinYaw), isLeft);
        return new Vec3(x, y, z).m_82549_(offset);
    }

    @Override
    protected void m_8099_()
    {
        // A lower number means a higher priority. The target selector gets HurtByTargetGoal, and
        // the movement goals rank sun restriction above sun flight above strolling.
        this.f_21346_.m_25352_(0, new HurtByTargetGoal(this));
        this.f_21345_.m_25352_(3, new RandomStrollGoal(this, 1.0D));
        this.f_21345_.m_25352_(1, new RestrictSunCursesGoal(this));
        this.f_21345_.m_25352_(2, new FleeSunGoal(this, 1.3D) {
            @Override
            public boolean m_8036_() {
                if (this.f_25214_.m_5448_() != null) {
                    return false;
                }else if (!this.f_25214_.m_9236_().m_46461_()) {
                    return false;
                } else if (!this.f_25214_.m_9236_().m_45527_(this.f_25214_.m_20183_())) {
                    return false;
                } else {
                    return this.m_25226_();
                }
            }
        });
    }

    @Override
    public float[] getParticleColorShiny() {
        // Shiny particle RGB: red at 0.66, with green and blue at 0.
        return new float[]{0.66F, 0.0F, 0.0F};
    }

    @Override
    protected float m_6431_(Pose pPose, EntityDimensions pDimensions)
    {
        // Eye height is 1.2 times the dimension field f_20378_.
        return pDimensions.f_20378_ * 1.2F;
    }

    @Override
    public List<UnseenHandEntity> getHands() {
        Entity leftHand = this.getArm1();
        Entity rightHand = this.getArm2();
        List<UnseenHandEntity> handList = new ArrayList<>();
        if (leftHand instanceof UnseenHandEntity) {
            handList.add((UnseenHandEntity)leftHand);
        }
        if (rightHand instanceof UnseenHandEntity) {
            handList.add((UnseenHandEntity)rightHand);
        }
        return handList;
    }

    @Override
    public void m_6043_() {
        if (this.m_6844_(EquipmentSlot.MAINHAND).m_41619_()) {
            super.m_6043_();
        }
    }

    /**
     * Clones can never start a grab, because isOriginal is false for them.
     */
    public boolean canGotchaEntity() {
        return this.cooldownGotcha <= 0 && isOriginal();
    }

    public float getMaxHandsLife() {
        return 50.0F;
    }

    public Vec3 getVectorIsBack(float ticks) {
        Vec3 velocity = Vec3.f_82478_;
        // Returns zero motion when there is no original. The cast requires the original to be a
        // LivingEntity.
        if (getOriginal() != null) {
            LivingEntity original = (LivingEntity)getOriginal();
            Vec3 originalPos = original.m_20182_();
            Vec3 pos = m_20182_();
            // weight runs from 1.0 down as clonBackTick falls, taking the fourth root: 10 gives 1.0, 5
            // gives about 0.84, 1 gives about 0.56. The result is the current motion scaled by
            // (ticks - weight) plus the full offset to the original scaled by weight. With ticks 1 and
            // weight 1, it is exactly the offset to the original.
            double weight = (float)this.clonBackTick / 10;
            weight = Math.pow(weight, 0.25D);
            velocity = this.m_20184_().m_82490_(ticks - weight).m_82549_(originalPos.m_82546_(pos).m_82490_(weight));
        }
        return velocity;
    }

    @Override
    public void m_8119_()
    {
        // super runs first. Then f_20883_ is copied from m_146908_, and f_20885_ is clamped to
        // within 70 degrees of it.
        super.m_8119_();
        this.f_20883_ = this.m_146908_();
        this.f_20885_ = Mth.m_14036_(this.f_20885_, this.f_20883_ - 70.0F, this.f_20883_ + 70.0F);
        // Clone branch. The cast assumes the original is an UnseenGraspEntity, which holds for
        // links made by createClons.
        if (this.getOriginal() != null) {
            UnseenGraspEntity original = (UnseenGraspEntity)this.getOriginal();
            if (!this.m_9236_().m_5776_()) {
                // once the original gets hit, the clone flies back to it without collisions
                if (original.f_20916_ == 1) {
                    this.clonBackTick = 10;
                    this.f_19794_ = true;
                }
                // ticks is fixed at 1, so the added drift is constant on every call: about 0.0219
                // on x, 0.0091 on y and 0.0191 on z, on top of the offset toward the original.
                if (this.clonBackTick > 0) {
                    float ticks = 1.0F;
                    Vec3 velocity = getVectorIsBack(ticks);
                    this.m_20334_((velocity.f_82479_ + Mth.m_14089_(ticks*0.5F) * 0.025), velocity.f_82480_ + Mth.m_14089_(ticks*0.75F) * 0.0125, (velocity.f_82481_ + Mth.m_14089_(ticks*0.7F) * 0.025));
                }
                // This decrement runs on every server-side call, so a clone that was never
                // recalled counts below zero. The check below then removes it only at the end of a
                // 10-count return flight.
                this.clonBackTick -= 1;
                if (this.clonBackTick == 0) {
                    this.m_142687_(RemovalReason.DISCARDED);
                }
                // A clone lives only while its original is present, alive and still missing its
                // hands. Once regrowth clears CUT_HAND, every clone goes.
                if (original.m_213877_() || original.m_21224_() || !original.hasCutHand()) {
                    this.m_142687_(RemovalReason.DISCARDED);
                }
            }
        } else {
            // A body with no original link that is also not original is discarded, for example a
            // clone reloaded without its link.
            if (!this.isOriginal()) {
                this.m_142687_(RemovalReason.DISCARDED);
            }
            // An original that is hit again while its hands are cut makes another four clones and
            // tries one move relative to its attacker. The result of that attempt is ignored.
            if (hasCutHand() && this.f_20916_ == 1 && this.m_21188_() != null) {
                this.createClons();
                this.teleportTowards(this.m_21188_());
            }
        }

        // Regrowth: 600 calls after cutHands, CUT_HAND clears and the pool is refilled to 50.
        if (hasCutHand()) {
            this.regenerationHandTimer -= 1;
            if (this.regenerationHandTimer == 0) {
                this.setCutHand(false);
                this.setHandsLife(this.getMaxHandsLife());
            }
        }

        if (this.flicker) {
            this.flickerTimer -= 1;
            if (this.flickerTimer == 0) {
                this.flicker = false;
            }
        }

        // Every 50th value of f_19797_ starts a 5-call flicker. The !flicker guard stops a flicker
        // that is still running from being restarted.
        if (this.f_19797_ % 50 == 0 && !this.flicker) {
            flicker = true;
            this.flickerTimer = 5;
        }

        // Any hand link that no longer resolves is replaced by a newly spawned hand on the next
        // server-side call while the body is not dead. The new hand's UUID and id are stored so
        // both sides can find it.
        if (!this.m_9236_().m_5776_() && !this.m_21224_()) {
            Entity arm1 = this.getArm1();
            if (arm1 == null) {
                LivingEntity unseenHandEntity = this.spawnHand(true);
                this.setArmUUID1(unseenHandEntity.m_20148_());
                this.setArmID1(unseenHandEntity.m_19879_());
                if (unseenHandEntity instanceof UnseenHandEntity) {
                    ((UnseenHandEntity)unseenHandEntity).setIsShiny(isShiny());
                }
            }
            Entity arm2 = this.getArm2();
            if (arm2 == null) {
                LivingEntity unseenHandEntity = this.spawnHand(false);
                this.setArmUUID2(unseenHandEntity.m_20148_());
                this.setArmID2(unseenHandEntity.m_19879_());
                if (unseenHandEntity instanceof UnseenHandEntity) {
                    ((UnseenHandEntity)unseenHandEntity).setIsShiny(isShiny());
                }
            }
        }

        // The cast requires the grab target to be a LivingEntity. Its id is re-synced on every
        // call so the other side can resolve it.
        LivingEntity target = (LivingEntity)getTargetGotcha();
        if (target != null)
        {
            this.setTargetID(target.m_19879_());
            // Only hands whose isGotcha is true count. Two of them drive the lift and slam, and
            // exactly one only applies an effect.
            List<UnseenHandEntity> hands = getHands().stream().filter(UnseenHandEntity::isGotcha).toList();
            boolean twoHands = hands.size() == 2;
            boolean oneHand = hands.size() == 1;
            if (twoHands)
            {
                // Lift phase. Adding (0, 10, 0) to the current motion and normalising points it
                // almost straight up, and the 0.25 scale sets the speed. For a target at rest, the
                // result is (0, 0.25, 0).
                if (target.m_20186_() < this.initialVec.f_82480_ + 10 && this.upTarget)
                {
                    Vec3 velocity = target.m_20184_().m_82520_(0.0, 10D, 0.0).m_82541_().m_82490_(0.25D);
                    target.m_20256_(velocity);
                    // Players also get the velocity through m_7023_ when m_6109_ holds. Otherwise
                    // their motion is zeroed.
                    if (target instanceof Player) {
                        if (target.m_6109_()) {
                            target.m_7023_(velocity);
                        } else {
                            target.m_20256_(Vec3.f_82478_);
                        }
                    }
                    // Stall check. The patience count drops only on calls where the height is
                    // exactly the last recorded one, and any change just records the new height.
                    if (this.lastHeightTarget == target.m_20186_()) {
                        this.patienceTimer -= 1;
                        if (this.patienceTimer == 0) {
                            this.upTarget = false;
                        }
                    } else {
                        this.lastHeightTarget = target.m_20186_();
                    }
                }
                // Guarded by Forge's mob-griefing event for the target's level. Every leaves block
                // in the target's box grown by 1 is removed through m_46953_, with this body
                // passed as the breaker.
                if (!target.m_9236_().m_5776_() && ForgeEventFactory.getMobGriefingEvent(target.m_9236_(), target)) {
                    AABB aabb = target.m_20191_().m_82400_(1.0);

                    for(BlockPos blockpos : BlockPos.m_121976_(Mth.m_14107_(aabb.f_82288_), Mth.m_14107_(aabb.f_82289_), Mth.m_14107_(aabb.f_82290_), Mth.m_14107_(aabb.f_82291_), Mth.m_14107_(aabb.f_82292_), Mth.m_14107_(aabb.f_82293_))) {
                        BlockState blockstate = target.m_9236_().m_8055_(blockpos);
                        Block block = blockstate.m_60734_();
                        if (block instanceof LeavesBlock) {
                            target.m_9236_().m_46953_(blockpos, true, this);
                        }
                    }

                }
                // Passing 10 blocks above initialVec ends the lift even if the patience count
                // never ran out.
                if (target.m_20186_() > this.initialVec.f_82480_ + 10) {
                    this.upTarget = false;
                }
                // Slam phase. Motion is pushed down by normalising motion plus (0, -10, 0) and
                // scaling by 0.75, so a target at rest gets (0, -0.75, 0).
                if (!this.upTarget) {
                    // On landing, the grab ends before this call's downward push is applied. Every
                    // living entity within 1.5 of the target, except hands, is attacked through
                    // m_7327_, and the target itself is included. Each also gets an effect of
                    // length 100 at amplifier 2. The hands are sent back, and grabs are blocked
                    // for 300 calls.
                    if (target.m_20096_())
                    {
                        this.setTargetUUID(null);
                        this.setTargetID(-1);
                        target.m_9236_().m_45976_(LivingEntity.class, target.m_20191_().m_82400_(1.5)).forEach(livingEntity -> {
                            if (!(livingEntity instanceof UnseenHandEntity)) {
                                this.m_7327_(livingEntity);
                                if (!m_9236_().m_5776_()) {
                                    livingEntity.m_7292_(new MobEffectInstance(MobEffects.f_216964_, 100, 2));
                                }
                            }
                        });
                        hands.forEach(UnseenHandEntity::goBack);
                        this.cooldownGotcha = 300;
                    }
                    Vec3 velocity = target.m_20184_().m_82520_(0.0, -10D, 0.0).m_82541_().m_82490_(0.75D);
                    target.m_20256_(velocity);
                    if (target instanceof Player) {
                        target.m_7023_(velocity);
                    }
                }
            }
            else if (oneHand)
            {
                // With one hand holding, an effect of length 20 at amplifier 2 is reapplied on
                // every call, so it lasts only while the grip holds.
                if (!m_9236_().m_5776_()) {
                    target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 20, 2));
                }
            }
        }
        if (this.preparePoseDefenderTimer > 0) {
            this.preparePoseDefenderTimer -= 1;
            if (this.preparePoseDefenderTimer == 0) {
                // The guard goes up only when the countdown from an unguarded hit in m_6469_
                // reaches 0.
                this.playDefender();
            }
        }

        // Every 300th value of f_19797_ has a 50 percent chance to drop the guard without breaking
        // the hands.
        if (this.f_19797_ % 300 == 0 && this.f_19796_.m_188501_() > 0.5F) {
            this.setPoseDefender(false);
        }

        if (this.cooldownGotcha > 0) {
            this.cooldownGotcha -= 1;
        }
    }

    @Override
    public void m_6667_(DamageSource dmgSrc) {
        // Each hand is given a damage source from m_269291_ and removed as killed, so no hand
        // outlives the body.
        super.m_6667_(dmgSrc);
        for (UnseenHandEntity unseenHand : getHands())
        {
            unseenHand.m_6667_(this.m_269291_().m_287172_());
            unseenHand.m_142687_(RemovalReason.KILLED);
        }
    }

    /**
     * Death countdown on f_20919_. The mask drops when the count reaches 34, one step before the
     * removal at 35, which also broadcasts status byte 60.
     */
    protected void m_6153_() {
        ++this.f_20919_;
        if (this.f_20919_ >= 35 && !this.m_9236_().m_5776_() && !this.m_213877_()) {
            this.m_9236_().m_7605_(this, (byte) 60);
            this.m_142687_(Entity.RemovalReason.KILLED);
        }else if (this.f_20919_ >= 34) {
            dropMask();
        }
    }

    public void dropMask() {
        // Drops whatever is in the main hand, which holds the mask for bodies spawned through
        // m_6518_ or createForItemStack.
        ItemStack itemBySlot = this.m_6844_(EquipmentSlot.MAINHAND);
        this.m_19983_(itemBySlot);
    }

    @OnlyIn(Dist.CLIENT)
    public boolean isFlicker() {
        return this.flicker;
    }

    @OnlyIn(Dist.CLIENT)
    public boolean isGhostFace() {
        // False unless an owner UUID is set and m_269323_ is a Player. The check passes the owner
        // UUID as a string and the player's profile name to the static isMage lookup.
        if (this.m_21805_() != null && this.m_269323_() instanceof Player player) {
            return Patreon.isMage(this.m_21805_().toString(), player.m_36316_().getName());
        }
        return false;
    }

    @Override
    public boolean m_6469_(DamageSource pSource, float pAmount) {
        // Clones always return false here, so they never take damage themselves.
        if (isOriginal()) {
            if (this.hasPoseDefender())
            {
                Entity entity = pSource.m_7639_();
                // Guarding spends the pool instead of health. With a pool of 50, a hit of 8 leaves
                // 42; a hit of 60 clamps to 0 and breaks the guard.
                float lifeHand = Math.max(this.getHandsLife() - pAmount, 0.0F);
                this.setHandsLife(lifeHand);
                if (lifeHand == 0.0F)
                {
                    this.setPoseDefender(false);
                    this.cutHands();
                    this.m_5496_(BKSounds.UNSEEN_BLOCK_BREAK.get(), 1.0F, 1.0F);
                    if (!this.m_9236_().m_5776_()) {
                        // An attacker is needed for the clones and the move. Up to 10 attempts are
                        // made with teleportTowards, and each random pick that fails is simply
                        // retried.
                        if (entity != null) {
                            createClons();
                            boolean hasTeleported = false;
                            int attempt = 0;
                            while (!hasTeleported && attempt < 10)
                            {
                                hasTeleported = teleportTowards(entity);
                                attempt++;
                            }
                        }
                        // Everything within 2 blocks of the box gets an effect of length 10 at
                        // amplifier 2. The query does not exclude this body itself.
                        List<LivingEntity> list = this.m_9236_().m_45976_(LivingEntity.class, this.m_20191_().m_82400_(2.0));
                        list.forEach((living) -> living.m_7292_(new MobEffectInstance(MobEffects.f_216964_, 10, 2)));
                    }
                }
                this.m_5496_(BKSounds.UNSEEN_BLOCK.get(), 1.0F, 1.0F);
                // A guarded hit never reaches super, even when the guard breaks on it.
                return false;
            }else if (this.preparePoseDefenderTimer == 0 && !hasCutHand()) {
                this.preparePoseDefenderTimer = 20;
                if (!this.m_9236_().m_5776_()) {
                    this.m_9236_().m_7605_(this, (byte)4);
                }
            }
            return super.m_6469_(pSource, pAmount);
        }
        return false;
    }

    boolean teleportTowards(Entity pTarget) {
        // Unit vector from the target to this body. Subtracting 16 times it moves the pick 16
        // blocks toward the target and past it. With the target 5 blocks east, the result lands
        // about 11 blocks east of the target, give or take 4 on x and z, with y shifted by -8 to
        // 7.
        Vec3 awayFromTarget = new Vec3(this.m_20185_() - pTarget.m_20185_(), this.m_20227_(0.5D) - pTarget.m_20188_(), this.m_20189_() - pTarget.m_20189_());
        awayFromTarget = awayFromTarget.m_82541_();
        double distance = 16.0D;
        double x = this.m_20185_() + (this.f_19796_.m_188500_() - 0.5D) * 8.0D - awayFromTarget.f_82479_ * distance;
        double y = this.m_20186_() + (this.f_19796_.m_188503_(16) - 8) - awayFromTarget.f_82480_ * distance;
        double z = this.m_20189_() + (this.f_19796_.m_188500_() - 0.5D) * 8.0D - awayFromTarget.f_82481_ * distance;
        return teleport(x, y, z);
    }

    /**
     * Walks down from the picked point until a block passes m_280555_ or the level's bottom from
     * m_141937_ is reached. It rejects water, lets the Forge ender-teleport event cancel or change
     * the destination, and reports the result of m_20984_.
     */
    private boolean teleport(double x, double y, double z) {
        BlockPos.MutableBlockPos mutableBlockPos = new BlockPos.MutableBlockPos(x, y, z);
        while(mutableBlockPos.m_123342_() > this.m_9236_().m_141937_() && !this.m_9236_().m_8055_(mutableBlockPos).m_280555_()) {
            mutableBlockPos.m_122173_(Direction.DOWN);
        }
        BlockState blockstate = this.m_9236_().m_8055_(mutableBlockPos);
        boolean blocksMotion = blockstate.m_280555_();
        boolean inWater = blockstate.m_60819_().m_205070_(FluidTags.f_13131_);
        if (blocksMotion && !inWater) {
            net.minecraftforge.event.entity.EntityTeleportEvent.EnderEntity event = net.minecraftforge.event.ForgeEventFactory.onEnderTeleport(this, x, y, z);
            if (event.isCanceled()) return false;
            Vec3 oldPos = this.m_20182_();
            boolean teleported = this.m_20984_(event.getTargetX(), event.getTargetY(), event.getTargetZ(), true);
            if (teleported)
            {
                this.m_9236_().m_214171_(GameEvent.f_238175_, oldPos, GameEvent.Context.m_223717_(this));
                if (!this.m_20067_()) {
                    this.m_9236_().m_6263_((Player)null, this.f_19854_, this.f_19855_, this.f_19856_, SoundEvents.f_11852_, this.m_5720_(), 1.0F, 1.0F);
                    this.m_5496_(SoundEvents.f_11852_, 1.0F, 1.0F);
                }
            }
            return teleported;
        } else {
            return false;
        }
    }

    @Override
    public void m_6021_(double pX, double pY, double pZ) {
        // After any such move on the server side, each hand is snapped to its idle spot next to
        // the new arm base, so the hands follow teleports.
        super.m_6021_(pX, pY, pZ);
        if (!this.m_9236_().m_5776_())
        {
            this.getHands().forEach((entity) ->
            {
                Vec3 idlePos = entity.getPosIdle(this.getArmBottom(1.0F, entity.isLeft()));
                entity.m_6021_(idlePos.f_82479_, idlePos.f_82480_, idlePos.f_82481_);
            });
        }
    }

    public void playDefender() {
        this.setPoseDefender(true);
        if (!this.m_9236_().m_5776_()) {
            // Sends PacketEntity with code 5 to every tracking client alongside setting the synced
            // flag.
            PacketHandler.sendToAllTracking(new PacketEntity(this, 5), this);
        }
    }

    public void cutHands() {
        this.setCutHand(true);
        this.regenerationHandTimer = 600;
    }

    /**
     * Grab target lookup: by UUID on the server side, by id elsewhere, where -1 means none.
     */
    public Entity getTargetGotcha()
    {
        if (!this.m_9236_().m_5776_())
        {
            UUID uuid = this.getTargetUUID();
            return uuid == null ? null : ((ServerLevel)this.m_9236_()).m_8791_(uuid);
        }
        else
        {
            int id = this.getTargetID();
            return id == -1 ? null : this.m_9236_().m_6815_(id);
        }
    }

    /**
     * Same two-sided lookup for the clone's original. It reads ORIGINAL_ID_1 directly because no
     * getter exists for it.
     */
    public Entity getOriginal()
    {
        if (!this.m_9236_().m_5776_())
        {
            UUID uuid = this.getOriginalUUID1();
            return uuid == null ? null : ((ServerLevel)this.m_9236_()).m_8791_(uuid);
        }
        else
        {
            int id = this.f_19804_.m_135370_(ORIGINAL_ID_1);
            return id == -1 ? null : this.m_9236_().m_6815_(id);
        }
    }

    public Entity getArm1()
    {
        if (!this.m_9236_().m_5776_())
        {
            UUID uuid = this.getArmUUID1();
            return uuid == null ? null : ((ServerLevel)this.m_9236_()).m_8791_(uuid);
        }
        else
        {
            int id = this.f_19804_.m_135370_(ARM_ID_1);
            return id == -1 ? null : this.m_9236_().m_6815_(id);
        }
    }

    public Entity getArm2()
    {
        if (!this.m_9236_().m_5776_())
        {
            UUID uuid = this.getArmUUID2();
            return uuid == null ? null : ((ServerLevel)this.m_9236_()).m_8791_(uuid);
        }
        else
        {
            int id = this.f_19804_.m_135370_(ARM_ID_2);
            return id == -1 ? null : this.m_9236_().m_6815_(id);
        }
    }

    @Nullable
    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor pLevel, DifficultyInstance pDifficulty, MobSpawnType pReason, @Nullable SpawnGroupData pSpawnData, @Nullable CompoundTag pDataTag) {
        // The pool is set to 50 and a fresh mask is equipped here. A body created without passing
        // through this method keeps the synced default of 100.
        SpawnGroupData spawnData = super.m_6518_(pLevel, pDifficulty, pReason, pSpawnData, pDataTag);
        this.setHandsLife(this.getMaxHandsLife());
        this.m_8061_(EquipmentSlot.MAINHAND, this.createMask());
        return spawnData;
    }

    @OnlyIn(Dist.CLIENT)
    public boolean renderHand() {
        // True only while the hands are cut, matching the CUT_HAND flag.
        return this.hasCutHand();
    }

    @Override
    public double calculateWalkBounce(float partialTicks) {
        // Returns |sin(limbSwing * 0.9) * limbSwingAmount * 0.25|, so the result ranges from 0 to
        // a quarter of the swing amount. At amount 1 and a limbSwing of π/1.8, it is 0.25.
        float limbSwingAmount = this.f_267362_.m_267711_(partialTicks);
        float limbSwing = this.f_267362_.m_267756_() - this.f_267362_.m_267731_() * (1.0F - partialTicks);
        return Math.abs((Math.sin(limbSwing * 0.9F) * limbSwingAmount) * 0.25F);
    }

    @Override
    public Vec3 getPosIdleForHand(boolean isLeft) {
        return Vec3.f_82478_;
    }

    /**
     * Optional.of rejects null, so this setter needs a real UUID, unlike setTargetUUID.
     */
    public void setArmUUID1(UUID uuid) {
        this.f_19804_.m_135381_(ARM_UUID_1, Optional.of(uuid));
    }

    public UUID getArmUUID1() {
        return this.f_19804_.m_135370_(ARM_UUID_1).orElse(null);
    }

    public UUID getOriginalUUID1() {
        return this.f_19804_.m_135370_(ORIGINAL_UUID_1).orElse(null);
    }

    public void setTargetUUID(UUID uuid) {
        if (uuid == null) {
            this.f_19804_.m_135381_(TARGET_UUID, Optional.empty());
        }else {
            this.f_19804_.m_135381_(TARGET_UUID, Optional.of(uuid));
        }
    }

    public UUID getTargetUUID() {
        return this.f_19804_.m_135370_(TARGET_UUID).orElse(null);
    }

    public void setTargetID(int id) {
        this.f_19804_.m_135381_(TARGET_ID, id);
    }

    public int getTargetID() {
        return this.f_19804_.m_135370_(TARGET_ID);
    }

    public void setArmID1(int id) {
        this.f_19804_.m_135381_(ARM_ID_1, id);
    }

    public boolean hasCutHand() {
        return this.f_19804_.m_135370_(CUT_HAND);
    }

    public void setCutHand(boolean gettingCut) {
        this.f_19804_.m_135381_(CUT_HAND, gettingCut);
    }

    public void setPoseDefender(boolean playDefender) {
        this.f_19804_.m_135381_(DEFENDER_POSE, playDefender);
    }

    public boolean hasPoseDefender() {
        return this.f_19804_.m_135370_(DEFENDER_POSE);
    }

    public void setIsOriginal(boolean original) {
        this.f_19804_.m_135381_(IS_ORIGINAL, original);
    }

    public boolean isOriginal() {
        return this.f_19804_.m_135370_(IS_ORIGINAL);
    }

    public void setHandsLife(float handsLife) {
        this.f_19804_.m_135381_(HANDS_HEALTH, handsLife);
    }

    public float getHandsLife() {
        return this.f_19804_.m_135370_(HANDS_HEALTH);
    }

    public void setArmUUID2(UUID uuid) {
        this.f_19804_.m_135381_(ARM_UUID_2, Optional.of(uuid));
    }

    public UUID getArmUUID2() {
        return this.f_19804_.m_135370_(ARM_UUID_2).orElse(null);
    }

    public void setArmID2(int id) {
        this.f_19804_.m_135381_(ARM_ID_2, id);
    }

    @Override
    public void m_7822_(byte id) {
        if (id == 4)
        {
            this.preparePoseDefenderTimer = 20;
        }
        else if (id == 6)
        {
            this.upTarget = true;
        }
        else if (id == 2)
        {
            this.setIsOriginal(true);
        }
        super.m_7822_(id);
    }

    @Override
    protected void m_8097_()
    {
        super.m_8097_();
        // Ids default to -1, which the getters read as no link. IS_ORIGINAL starts false here, but
        // both constructors set it to true afterwards.
        this.f_19804_.m_135372_(ARM_UUID_1, Optional.empty());
        this.f_19804_.m_135372_(ARM_ID_1, -1);
        this.f_19804_.m_135372_(ARM_UUID_2, Optional.empty());
        this.f_19804_.m_135372_(ARM_ID_2, -1);
        this.f_19804_.m_135372_(TARGET_UUID, Optional.empty());
        this.f_19804_.m_135372_(ORIGINAL_ID_1, -1);
        this.f_19804_.m_135372_(ORIGINAL_UUID_1, Optional.empty());
        this.f_19804_.m_135372_(TARGET_ID, -1);
        this.f_19804_.m_135372_(DEFENDER_POSE, false);
        this.f_19804_.m_135372_(IS_ORIGINAL, false);
        this.f_19804_.m_135372_(CUT_HAND, false);
        this.f_19804_.m_135372_(HANDS_HEALTH, 100.0F);
    }

    @Override
    public void m_7380_(CompoundTag tag)
    {
        // Only these six values are written. Linked entities are rebuilt on later calls.
        super.m_7380_(tag);
        // With the original link unsaved, a clone reloads with no original and isOriginal false,
        // so m_8119_ discards it.
        tag.m_128379_("defenderPose", this.hasPoseDefender());
        tag.m_128405_("regenerationTimer", this.regenerationHandTimer);
        tag.m_128350_("lifeHand", this.getHandsLife());
        tag.m_128405_("gotchaCooldown", this.cooldownGotcha);
        tag.m_128379_("isOriginal", this.isOriginal());
        tag.m_128379_("cutHand", this.hasCutHand());
    }

    @Override
    public void m_7378_(CompoundTag tag)
    {
        super.m_7378_(tag);
        // Restores the same six values. The hand and target links start empty again, so the hands
        // are respawned on the next server-side call.
        this.setPoseDefender(tag.m_128471_("defenderPose"));
        this.setHandsLife(tag.m_128457_("lifeHand"));
        this.regenerationHandTimer = tag.m_128451_("regenerationTimer");
        this.cooldownGotcha = tag.m_128451_("gotchaCooldown");
        this.setIsOriginal(tag.m_128471_("isOriginal"));
        this.setCutHand(tag.m_128471_("cutHand"));
    }

    public void createClons()
    {
        // one clone per side: +X, +Z, -Z, -X
        int[] zSide = { 0,1,-1,0};
        int[] xSide = { 1,0,0,-1};
        for (int i = 0; i < 4; i++)
        {
            // Each clone starts at this body's position with its target, shiny flag and a link
            // back here, and is then passed to m_7967_ on the level.
            UnseenGraspEntity unseenBody = new UnseenGraspEntity(BKEntityType.UNSEEN_GRASP.get(), this.m_9236_());
            unseenBody.f_19804_.m_135381_(ORIGINAL_UUID_1, Optional.of(this.m_20148_()));
            unseenBody.f_19804_.m_135381_(ORIGINAL_ID_1, this.m_19879_());
            unseenBody.setIsOriginal(false);
            unseenBody.m_6034_(this.m_20185_(), this.m_20186_(), this.m_20189_());
            unseenBody.m_6710_(this.m_5448_());
            unseenBody.setIsShiny(this.isShiny());
            unseenBody.m_9236_().m_7605_(this, (byte) 2);
            this.m_9236_().m_7967_(unseenBody);
            boolean hasTeleported = false;
            int attempt = 0;
            while (!hasTeleported && attempt < 10)
            {
                // Each try adds a random m_216339_(0,10) offset to 10 blocks along the clone's
                // side, keeping this body's y. teleport then searches downward for ground. If all
                // 10 tries fail, the clone stays on top of the original.
                double x = f_19796_.m_216339_(0,10);
                double z = f_19796_.m_216339_(0,10);
                hasTeleported = unseenBody.teleport( this.m_20185_() + x + (xSide[i] * 10), this.m_20186_(), this.m_20189_() + z + (zSide[i] * 10));
                attempt++;
            }
        }
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {
        // The body controller plays the death animation once f_20919_ is above 0. Otherwise it
        // loops the idle animation.
        controllerRegistrar.add(new AnimationController<>(this, "controller", 10, event -> {
            AnimationController<?> controller = event.getController();
            controller.setAnimationSpeed(1);
            if (f_20919_ > 0) {
                event.getController().setOverrideEasingType(EasingType.EASE_OUT_ELASTIC);
                controller.setAnimationSpeed(1);
                controller.setAnimation(RawAnimation.begin().thenPlay("unseengrasp.death"));
            }else
                controller.setAnimation(RawAnimation.begin().thenLoop("unseengrasp.bodyidle"));
            return PlayState.CONTINUE;
        }));

        // Arm animation order: a pending guard countdown plays the block wind-up, a raised guard
        // loops the blocking animation, and otherwise the arms idle.
        controllerRegistrar.add(new AnimationController<>(this, "controller_arm2", 10, event -> {
            if (this.preparePoseDefenderTimer > 0) {
                event.getController().setOverrideEasingType(EasingType.EASE_OUT_ELASTIC);
                event.getController().setAnimation(RawAnimation.begin().thenPlay("unseengrasp.armsblock"));
            }
            else if (hasPoseDefender()) {
                event.getController().setOverrideEasingType(EasingType.EASE_IN_ELASTIC);
                event.getController().setAnimation(RawAnimation.begin().thenLoop("unseengrasp.blocking"));
            }else {
                event.getController().setOverrideEasingType(EasingType.EASE_IN_ELASTIC);
                event.getController().setAnimation(RawAnimation.begin().thenPlay("unseengrasp.armsidle"));
            }
            return PlayState.CONTINUE;
        }));
    }

    /**
     * The hand starts at its arm base and gets a link back by this body's UUID. It is flagged by
     * setIsBack, given the owner UUID when one is set, added to the level and announced with the
     * spawn sound.
     */
    public LivingEntity spawnHand(boolean isLeft) {
        UnseenHandEntity unseenHandEntity = new UnseenHandEntity(BKEntityType.UNSEEN_HAND.get(), this.m_9236_());
        unseenHandEntity.setIsLeft(isLeft);
        unseenHandEntity.m_146884_(this.getArmBottom(1.0F, unseenHandEntity.isLeft()));
        unseenHandEntity.setBodyId(this.m_20148_());
        unseenHandEntity.setIsBack(true);
        if (this.m_21805_() != null) {
            unseenHandEntity.setOwnerUUID(this.m_21805_());
        }
        m_9236_().m_7967_(unseenHandEntity);
        m_9236_().m_6269_(null, this, BKSounds.UNSEEN_SPAWNHANDS.get(), SoundSource.HOSTILE, 1.0F, 1.0F);
        return unseenHandEntity;
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    public void setHandsTarget(LivingEntity target) {
        // Passes the same target to every hand that getHands resolves, and does nothing when there
        // are none.
        List<UnseenHandEntity> handList=getHands();
        for (UnseenHandEntity hand: handList) {
            hand.m_6710_(target);
        }
    }

    @Override
    public SoundEvent m_7975_(DamageSource pDamageSource) {
        // Every damage source gives the same custom hurt sound.
        return BKSounds.UNSEEN_HURT.get();
    }

    @Override
    public SimpleContainer m_35311_() {
        return inventory;
    }

    /**
     * Path restriction goal. It runs when both m_46461_ and GoalUtils.m_26894_ hold, sets
     * m_26490_(true) on start, and undoes it on stop if the GoalUtils check still holds. The mob's
     * navigation must be a GroundPathNavigation or the casts throw.
     */
    public static class RestrictSunCursesGoal extends Goal {
        private final PathfinderMob mob;

        public RestrictSunCursesGoal(PathfinderMob pMob) {
            this.mob = pMob;
        }

        public boolean m_8036_() {
            return this.mob.m_9236_().m_46461_() && GoalUtils.m_26894_(this.mob);
        }

        public void m_8056_() {
            ((GroundPathNavigation)this.mob.m_21573_()).m_26490_(true);
        }

        public void m_8041_() {
            if (GoalUtils.m_26894_(this.mob)) {
                ((GroundPathNavigation)this.mob.m_21573_()).m_26490_(false);
            }

        }
    }

}
