/*
 * Drives a flying hand entity bound to a body entity, whose UUID must be set through setBodyId for
 * most behavior to run. On the server, m_8119_ resolves the body each update and publishes its
 * entity id so clients can resolve non-player bodies too. The same method then moves the hand:
 * follow a grabbed target, return to an idle point beside the body's arm anchor, or leave movement
 * to AttackGoal and MoveController. Every mode is chosen from shared synced flags: IS_BACK for
 * returning, GOTCHA for holding a grabbed target, and IS_LEFT for which side. AttackGoal sends
 * event bytes 4 and 6, which set closeHand and so switch the animation between grab and idle.
 */
package com.GARLETO.creature_compendium.server.entity.unseen_grasp;

import com.GARLETO.creature_compendium.common.Patreon;
import com.GARLETO.creature_compendium.common.api.IMasterUnseen;
import com.GARLETO.creature_compendium.common.registry.BKItems;
import com.GARLETO.creature_compendium.server.entity.BKMobType;
import com.GARLETO.creature_compendium.server.entity.CursesEntity;
import com.GARLETO.creature_compendium.server.entity.DiggingEntity;
import com.GARLETO.creature_compendium.server.network.PacketHandler;
import com.GARLETO.creature_compendium.server.network.message.PacketPosVec;

import java.util.EnumSet;
import java.util.Optional;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.ai.navigation.FlyingPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.animal.FlyingAnimal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.fluids.FluidType;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class UnseenHandEntity extends CursesEntity implements GeoEntity, FlyingAnimal {
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Owner of this hand; empty means no body, and after 20 updates with no resolvable body the
     * hand discards itself.
     */
    private static final EntityDataAccessor<Optional<UUID>> BODY_UUID = SynchedEntityData.m_135353_(UnseenHandEntity.class, EntityDataSerializers.f_135041_);
    /**
     * Entity id of the body, -1 until the server writes it each update; getBody on the client
     * falls back to it for bodies that are not players.
     */
    private static final EntityDataAccessor<Integer> BODY_ID = SynchedEntityData.m_135353_(UnseenHandEntity.class, EntityDataSerializers.f_135028_);
    /**
     * When true, m_8119_ pulls the hand toward its idle point and MoveController adds no wobble of
     * its own.
     */
    private static final EntityDataAccessor<Boolean> IS_BACK = SynchedEntityData.m_135353_(UnseenHandEntity.class, EntityDataSerializers.f_135035_);
    /**
     * Selects the left or right variant in getVecForHand and the body's arm anchor, and is saved
     * to NBT.
     */
    private static final EntityDataAccessor<Boolean> IS_LEFT = SynchedEntityData.m_135353_(UnseenHandEntity.class, EntityDataSerializers.f_135035_);
    /**
     * Set when the hand grabs a target for an UnseenGraspEntity body; while set, the hand tracks
     * that target and AttackGoal stops counting time.
     */
    private static final EntityDataAccessor<Boolean> GOTCHA = SynchedEntityData.m_135353_(UnseenHandEntity.class, EntityDataSerializers.f_135035_);
    /**
     * Written only by m_7822_ for event bytes 4 and 6 and read by the animation controller; it is
     * neither synced nor saved.
     */
    public boolean closeHand = false;

    public UnseenHandEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level);
        // Replaces the default move control, so flight toward navigation targets goes through
        // MoveController.
        this.f_21342_ = new UnseenHandEntity.MoveController();
        this.f_19794_ = true;
    }

    public static AttributeSupplier setAttributes() {
        // Starts from DiggingEntity's attribute builder and overrides five values with the numbers
        // below.
        return DiggingEntity.m_21552_()
                .m_22268_(Attributes.f_22276_, 10.0D)
                .m_22268_(Attributes.f_22278_, 0.5D)
                .m_22268_(Attributes.f_22281_, 4.0D)
                .m_22268_(Attributes.f_22277_, 30.0D)
                .m_22268_(Attributes.f_22279_, 0.29F).m_22265_();
    }

    public Vec3 getArmTop(float time) {
        // Interpolates each coordinate by time between the previous-position fields and the
        // current position; for example, time 0.5 between 10 and 12 gives 11.
        double x = Mth.m_14139_(time, this.f_19854_, this.m_20185_());
        double y = Mth.m_14139_(time, this.f_19855_, this.m_20186_());
        double z = Mth.m_14139_(time, this.f_19856_, this.m_20189_());
        double walkBounce = 0;
        // Only bodies implementing IMasterUnseen add a vertical bounce; any other body, or none,
        // adds 0.
        if (this.getBody() instanceof IMasterUnseen masterUnseen) {
            walkBounce = masterUnseen.calculateWalkBounce(time);
        }
        return new Vec3(x, y + walkBounce, z);
    }

    protected PathNavigation m_6037_(Level level) {
        FlyingPathNavigation navigation = new FlyingPathNavigation(this, this.m_9236_());
        navigation.m_26440_(false);
        navigation.m_7008_(true);
        navigation.m_26443_(true);
        return navigation;
    }

    @OnlyIn(Dist.CLIENT)
    public boolean isGhostFace() {
        // Requires both an owner UUID and a Player from m_269323_, then passes the UUID string and
        // the player's profile name to the isMage check.
        return m_21805_() != null && m_269323_() instanceof Player player && Patreon.isMage(m_21805_().toString(), player.m_36316_().getName());
    }

    @Override
    public float[] getParticleColorShiny() {
        // Builds a new array on every call, so a caller that changes it alters no shared value.
        return new float[]{.66f, 0f, 0f};
    }

    @Override
    protected void m_8099_() {
        super.m_8099_();
        // The attack goal runs at priority 1 and is active only while the hand has a live target.
        this.f_21345_.m_25352_(1, new UnseenHandEntity.AttackGoal());
        // The mob goal filters candidates through isEnemy, which accepts only non-allies.
        this.f_21346_.m_25352_(3, new NearestAttackableTargetGoal<>(this, Mob.class, false, this::isEnemy){
            @Override
            public boolean m_8036_() {
                // A hand whose body is a player never picks targets on its own; it gets them
                // through the body-sharing logic in m_8119_.
                return super.m_8036_() && !(UnseenHandEntity.this.getBody() instanceof Player);
            }
        });
        // Players are sought at priority 2, ahead of the mob goal at priority 3.
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, false) {
            @Override
            public boolean m_8036_() {
                return super.m_8036_() && !(UnseenHandEntity.this.getBody() instanceof Player);
            }
        });
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Defaults are no body, entity id -1, not returning, the right hand, and not grabbing.
        this.f_19804_.m_135372_(BODY_UUID, Optional.empty());
        this.f_19804_.m_135372_(BODY_ID, -1);
        this.f_19804_.m_135372_(IS_BACK, false);
        this.f_19804_.m_135372_(IS_LEFT, false);
        this.f_19804_.m_135372_(GOTCHA, false);
    }

    public void goBack(){
        // Clearing GOTCHA as well means the hand stops tracking any grabbed target and m_8119_
        // takes it to the idle point.
        this.setIsBack(true);
        this.setGotcha(false);
    }

    public void m_7380_(CompoundTag compoundTag) {
        super.m_7380_(compoundTag);
        // Only the two side and mode flags are written here; GOTCHA and the body UUID are not part
        // of this method.
        compoundTag.m_128379_("isBack", this.isBack());
        compoundTag.m_128379_("isLeft", this.isLeft());
    }

    public void m_7378_(CompoundTag compoundTag) {
        super.m_7378_(compoundTag);
        this.setIsBack(compoundTag.m_128471_("isBack"));
        this.setIsLeft(compoundTag.m_128471_("isLeft"));
    }

    public Vec3 getArmBottom(float time) {
        Entity body = this.getBody();
        Vec3 top = getArmTop(time);
        if (body instanceof IMasterUnseen masterUnseen) {
            // The body supplies the arm's root for this side; the hand's own top position is used
            // only to test how close it is.
            Vec3 bodyBase = masterUnseen.getArmBottom(time, this.isLeft());
            double horizontalDist = top.m_82546_(bodyBase).m_165924_();
            // When the top is within 0.06 horizontally of the root, the midpoint of the root and
            // the top dropped to root height is returned. For example, top (0,5,0) and root
            // (0.03,3,0) give (0.015,3,0); any larger gap returns the root itself.
            return horizontalDist <= 0.06 ? new Vec3(top.f_82479_, bodyBase.f_82480_, top.f_82481_).m_82549_(bodyBase).m_82490_(0.5D) : bodyBase;
        } else return top.m_82520_(0, -0.5D, 0);
    }

    public static Vec3 getVecForHand(Vec3 vLeft, Vec3 vRight, boolean isLeft){
        // Picks the left vector for a left hand and the right vector otherwise.
        return isLeft ? vLeft : vRight;
    }

    public boolean m_6779_(LivingEntity target) {
        if (super.m_6779_(target))
            return true;
        return false;
    }

    public boolean isEnemy(Entity target) {
        // A target qualifies only when it is not an ally, the body is not a player, and it is a
        // living entity whose mob type is neither f_21641_ nor BKMobType.CURSES.
        return !m_7307_(target) && !(this.getBody() instanceof Player) && target instanceof LivingEntity living && living.m_6336_() != MobType.f_21641_ && living.m_6336_() != BKMobType.CURSES;
    }

    public boolean m_7307_(Entity target) {
        // For a player body, every entity counts as allied except hands listed in the player's own
        // hand list. The cast requires the player to implement IMasterUnseen.
        if (this.getBody() instanceof Player player) {
            if (target instanceof UnseenHandEntity && ((IMasterUnseen)player).getHands().contains(target)) {
                return false;
            }
            return true;
        }
        // A grasp body is allied only when it is this hand's own body; other grasp entities are
        // not.
        if (target instanceof UnseenGraspEntity){
            return target == this.getBody();
        }
        if (target instanceof UnseenHandEntity handPhantom) {
            Entity body = this.getBody();
            if (body instanceof IMasterUnseen masterUnseen) {
                // Hands count as allied only when the same body owns them; if the body lacks
                // IMasterUnseen, every hand counts as allied.
                return masterUnseen.getHands().contains(handPhantom);
            } else return true;

        } else if (target instanceof Player) {
            Player player = (Player)target;
            // Players are allied exactly when m_7500_ is true for them.
            return player.m_7500_();
        } else {
            return super.m_7307_(target);
        }
    }

    public void m_8119_() {
        super.m_8119_();
        // Keeps f_20885_ within 70 degrees either side of f_20883_.
        this.f_20885_ = Mth.m_14036_(this.f_20885_, this.f_20883_ - 70F, this.f_20883_ + 70F);
        Entity body = getBody();
        // All positioning, targeting and removal happens on the server only; clients only read the
        // synced flags.
        if (!m_9236_().f_46443_){
            if (body instanceof LivingEntity phantom && body instanceof IMasterUnseen masterUnseen) {
                // Written every update so a client's getBody can resolve bodies that are not
                // players by entity id.
                this.f_19804_.m_135381_(BODY_ID, body.m_19879_());
                if (phantom instanceof UnseenGraspEntity unseenGrasp){
                    Entity targetGotcha = unseenGrasp.getTargetGotcha();
                    // While grabbing, the grasp's grabbed target replaces normal movement; if that
                    // target is no longer alive, the hand switches to return mode.
                    if (this.isGotcha() && targetGotcha != null){
                        if (targetGotcha.m_6084_()){
                            float yawRad = this.f_20883_ * ((float)Math.PI / 180F);
                            float sinYaw = Mth.m_14031_(yawRad);
                            float cosYaw = Mth.m_14089_(yawRad);
                            unseenGrasp.setTargetID(targetGotcha.m_19879_());
                            Vec3 targetPos = new Vec3(targetGotcha.m_20185_(), targetGotcha.m_20186_(), targetGotcha.m_20189_());
                            // Holds the hand 0.5 to one side of the target along the yaw's side
                            // axis. At yaw 0, the left hand sits at target +(0.5,0,0) and the
                            // right hand at target -(0.5,0,0).
                            Vec3 base = getVecForHand(targetPos.m_82520_(cosYaw * 0.5F, 0, sinYaw * 0.5F), targetPos.m_82520_(-cosYaw * 0.5F, 0, -sinYaw * 0.5F), isLeft());
                            Vec3 offset = base.m_82546_(this.m_20182_());
                            // Within 1 block the hand snaps onto the point; farther away its
                            // velocity is set to 0.5 along the direction to it.
                            if (offset.m_82553_() < 1.0D) {
                                this.m_6034_(base.f_82479_, base.f_82480_, base.f_82481_);
                            } else {
                                offset = base.m_82546_(this.m_20182_()).m_82541_();
                                this.m_20256_(offset.m_82490_(0.5D));
                            }
                        }else {
                            goBack();
                        }
                    }
                }
                if (this.isBack()) {
                    // Uses time 1, the current tick position, of the body's arm anchor for this
                    // side.
                    Vec3 armPos = masterUnseen.getArmBottom(1, this.isLeft());
                    Vec3 base = getPosIdle(armPos);
                    Vec3 offset = base.m_82546_(this.m_20182_());
                    if (offset.m_82553_() < 1.0D) {
                        this.m_6034_(base.f_82479_, base.f_82480_, base.f_82481_);
                    } else {
                        offset = base.m_82546_(this.m_20182_()).m_82541_();
                        // Returns at 0.3 while a live target is held and 0.4 otherwise, with the
                        // same 1-block snap rule as when grabbing.
                        float pullSpeed = this.m_5448_() != null && m_5448_().m_6084_() ? 0.3F : 0.4F;
                        this.m_20256_(offset.m_82490_(pullSpeed));
                    }
                    if (phantom instanceof Player) {
                        // Copies the body's heading so the idle offsets in getPosIdle line up with
                        // it; player bodies use f_20884_, other bodies use m_146908_().
                        this.m_146922_(phantom.f_20884_);
                        this.f_20883_ = phantom.f_20884_;
                    } else {
                        this.m_146922_(phantom.m_146908_());
                        this.f_20883_ = phantom.m_146908_();
                    }
                } else if (body.m_20270_(this) > 5F && !this.isGotcha() && !m_5912_()) {
                    this.setIsBack(true);
                }

                if(phantom instanceof Mob mob){
                    LivingEntity headTarget = this.m_5448_();
                    LivingEntity bodyTarget = mob.m_5448_();
                    // A live target held by the hand is handed to the body when the body's m_6779_
                    // accepts it; otherwise both drop their targets, so they never pursue
                    // different entities.
                    if (headTarget != null && headTarget.m_6084_()){
                        if (phantom.m_6779_(headTarget)){
                            mob.m_6710_(headTarget);
                        }else {
                            this.m_6710_(null);
                            mob.m_6710_(null);
                        }
                    }else {
                        // With no live target of its own, the hand adopts the body's live target
                        // if its own m_6779_ accepts it.
                        if (bodyTarget != null && bodyTarget.m_6084_() && this.m_6779_(bodyTarget)) {
                            this.m_6710_(bodyTarget);
                        }
                    }
                }
                // The hand is discarded once m_213877_ reports true for its body.
                if (body.m_213877_()) {
                    m_142687_(RemovalReason.DISCARDED);
                }
            }

            // After the first 20 updates, the hand is discarded if it has no body, or if its
            // player body does not wear MASK_OF_UNSEEN in the head slot.
            if (body == null && this.f_19797_ > 20 || body instanceof Player player && !player.m_6844_(EquipmentSlot.HEAD).m_150930_(BKItems.MASK_OF_UNSEEN.get()) && this.f_19797_ > 20) {
                m_142687_(RemovalReason.DISCARDED);
            }
        }
    }


    // Resting position of the hand, offset sideways and forward from the body's arm anchor.
    public Vec3 getPosIdle(Vec3 armPos) {
        float yawRad = this.f_20883_ * ((float)Math.PI / 180F);
        float sinYaw = Mth.m_14031_(yawRad);
        float cosYaw = Mth.m_14089_(yawRad);
        // Places the idle point 1.5 to the side and 1.5 ahead of the arm anchor. At yaw 0 (sin 0,
        // cos 1), left gives anchor +(1.5,0,1.5) and right gives anchor +(-1.5,0,1.5).
        return getVecForHand(armPos.m_82520_(cosYaw * 1.5F - (sinYaw * 1.5D), 0, sinYaw * 1.5F + cosYaw * 1.5D), armPos.m_82520_(-cosYaw * 1.5F - (sinYaw * 1.5D), 0, -sinYaw * 1.5F + cosYaw * 1.5D), isLeft());
    }

    protected void m_7840_(double fallY, boolean onGround, BlockState state, BlockPos pos) {
    }

    public boolean m_142535_(float fallDistance, float multiplier, DamageSource source) {
        return false;
    }

    public boolean m_20068_() {
        return true;
    }

    public boolean hasNeckBottom() {
        return true;
    }

    @Nullable
    public UUID getBodyId() {
        // Maps the empty Optional to null so callers can test for a missing body directly.
        return this.f_19804_.m_135370_(BODY_UUID).orElse(null);
    }

    public void setBodyId(@Nullable UUID body) {
        this.f_19804_.m_135381_(BODY_UUID, Optional.ofNullable(body));
    }

    public void setIsBack(boolean isBack) {
        this.f_19804_.m_135381_(IS_BACK, isBack);
    }

    public boolean isBack() {
        return this.f_19804_.m_135370_(IS_BACK);
    }

    public void setIsLeft(boolean isLeft) {
        this.f_19804_.m_135381_(IS_LEFT, isLeft);
    }

    public boolean isLeft() {
        return this.f_19804_.m_135370_(IS_LEFT);
    }

    public void setGotcha(boolean gotcha) {
        this.f_19804_.m_135381_(GOTCHA, gotcha);
    }

    public boolean isGotcha() {
        return this.f_19804_.m_135370_(GOTCHA);
    }

    protected float m_6431_(Pose pose, EntityDimensions dimensions) {
        // Scales the f_20378_ field of the given dimensions by 0.35.
        return dimensions.f_20378_ * 0.35F;
    }

    public Entity getBody() {
        if (!m_9236_().f_46443_) {
            UUID id = this.getBodyId();
            // On the server, a player with this UUID is preferred; any other entity is then looked
            // up by UUID in the ServerLevel.
            if (id != null && ((ServerLevel) this.m_9236_()).m_46003_(id) != null) {
                return this.m_9236_().m_46003_(id);
            }
            return id == null ? null : ((ServerLevel) this.m_9236_()).m_8791_(id);
        } else {
            // Client side: players resolve by UUID, other bodies by the synced entity id
            UUID id = this.getBodyId();
            // Players are found by UUID; other bodies need the BODY_ID that the server's m_8119_
            // writes, and the default -1 yields null.
            if (id != null && m_9236_().m_46003_(id) != null) {
                return this.m_9236_().m_46003_(id);
            }
            int entityId = this.f_19804_.m_135370_(BODY_ID);
            return entityId == -1 ? null : m_9236_().m_6815_(entityId);
        }
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(new AnimationController<>(this, "controller", 20, state -> {
            // The grab loop plays only while m_5912_ is true and the last event byte was 4;
            // otherwise the idle loop plays.
            if (this.m_5912_() && closeHand){
                state.getController().setAnimation(RawAnimation.begin().thenLoop("hand.grab"));
            }else {
                state.getController().setAnimation(RawAnimation.begin().thenLoop("hand.idle"));
            }
            return PlayState.CONTINUE;
        }));
    }

    public boolean m_7337_(Entity entity) {
        Entity body = this.getBody();
        if (body instanceof UnseenGraspEntity unseenGrasp) {
            // Only hands with an UnseenGraspEntity body get the inherited result, and never for
            // the entity that body is grabbing; with any other body the answer is false.
            return super.m_7337_(entity) && unseenGrasp.getTargetGotcha() != entity;
        }
        return false;
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    // Event 4 closes the hand, event 6 opens it
    public void m_7822_(byte id) {
        // AttackGoal broadcasts 4 when the target is within 7 blocks and 6 otherwise, and a grasp
        // sends 6 after a grab; other ids still reach the superclass.
        if (id == 4) {
            this.closeHand = true;
        } else if (id == 6) {
            this.closeHand = false;
        }
        super.m_7822_(id);
    }

    class MoveController extends MoveControl {
        private final Mob parentEntity;
        public MoveController() {
            super(UnseenHandEntity.this);
            this.parentEntity = UnseenHandEntity.this;
        }

        public void m_8126_() {
            // Acts only in free movement; grabbing and returning set velocity directly in m_8119_.
            if (!UnseenHandEntity.this.isGotcha() && !UnseenHandEntity.this.isBack()) {
                float angle = (3.1415927F / 180F) * parentEntity.f_20883_;
                // The wobble radius swings between -2 and 2 with the update count, repeating about
                // every 31 updates (2π/0.2).
                float radius = (float)Math.sin(parentEntity.f_19797_ * 0.2F) * 2F;
                double extraX = radius * Mth.m_14031_(3.1415927F + angle);
                double extraY = radius * -Math.cos(angle - Math.PI / 2);
                // Because sin(π+a) = -sin(a), the wobble is (-r·sin a, -r·sin a, r·cos a). At yaw
                // 0 it points along z; at yaw 90 it lies in x and y.
                double extraZ = radius * Mth.m_14089_(angle);
                Vec3 strafPlus = new Vec3(extraX, extraY, extraZ);
                if (this.f_24981_ == MoveControl.Operation.MOVE_TO) {
                    Vec3 toTarget = new Vec3(this.f_24975_ - this.parentEntity.m_20185_(), this.f_24976_ - this.parentEntity.m_20186_(), this.f_24977_ - this.parentEntity.m_20189_());
                    double distance = toTarget.m_82553_();
                    double width = this.parentEntity.m_20191_().m_82309_();
                    Vec3 shimmy = Vec3.f_82478_;
                    LivingEntity attackTarget = this.parentEntity.m_5448_();
                    if (attackTarget != null && this.parentEntity.f_19862_){
                        shimmy = new Vec3(0, 0.005D, 0);
                    }
                    // Dividing by the distance makes each step's length f_24978_·0.05 whatever the
                    // range; at speed 2.5, each update adds 0.125 toward the destination.
                    Vec3 step = toTarget.m_82490_(this.f_24978_ * 0.05 / distance);
                    // The wobble grows with distance up to 100 blocks; at distance 10 it is scaled
                    // by 0.03. With a target and f_19862_ set, 0.005 of lift is added.
                    this.parentEntity.m_20256_(this.parentEntity.m_20184_().m_82549_(step.m_82549_(strafPlus.m_82490_(0.003 * Math.min(distance, 100D)).m_82549_(shimmy))));
                    if (attackTarget == null) {
                        // Without a target, the hand turns to its motion direction only while it
                        // is at least its own width from the destination.
                        if (distance >= width) {
                            Vec3 deltaMovement = this.parentEntity.m_20184_();
                            this.parentEntity.m_146922_(-((float) Mth.m_14136_(deltaMovement.f_82479_, deltaMovement.f_82481_)) * (180F / (float)Math.PI));
                            this.parentEntity.f_20883_ = this.parentEntity.m_146908_();
                        }
                    } else {
                        double dx = attackTarget.m_20185_() - this.parentEntity.m_20185_();
                        double dz = attackTarget.m_20189_() - this.parentEntity.m_20189_();
                        // With a target, the hand turns toward it using only the horizontal
                        // offset, converted from radians to degrees.
                        this.parentEntity.m_146922_(-((float)Mth.m_14136_(dx, dz)) * (180F / (float)Math.PI));
                        this.parentEntity.f_20883_ = this.parentEntity.m_146908_();
                    }
                }else if (this.f_24981_ == MoveControl.Operation.WAIT){
                    // While waiting, only the wobble is applied, at the smallest scale of 0.003.
                    this.parentEntity.m_20256_(this.parentEntity.m_20184_().m_82549_(strafPlus.m_82490_(0.003)));
                }

            }
        }
    }

    @Override
    public boolean m_29443_() {
        return true;
    }

    @Override
    public boolean canDrownInFluidType(FluidType type) {
        return false;
    }

    private class AttackGoal extends Goal {
        /**
         * Counts updates since the goal started, and only while not grabbing; values up to 15 form
         * the circling phase.
         */
        private int time;
        /**
         * Updates left before the next strike is allowed; the strike branch runs only at 0.
         */
        private int punchCooldown = 0;
        private Vec3 emergeFromL = Vec3.f_82478_;
        private Vec3 emergeFromR = Vec3.f_82478_;

        public AttackGoal() {
            // The MOVE and LOOK flags keep other goals needing those controls from running at the
            // same time.
            this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
        }

        public boolean m_8036_() {
            return UnseenHandEntity.this.m_5448_() != null && UnseenHandEntity.this.m_5448_().m_6084_();
        }

        public void m_8056_() {
            this.time = 0;
            this.punchCooldown = 0;
            // Starting an engagement cancels return mode and resets the time, so every new
            // engagement begins with circling.
            UnseenHandEntity.this.setIsBack(false);
            UnseenHandEntity.this.m_21561_(true);
        }

        public void m_8041_() {
            this.time = 0;
            // Stopping sends the hand back to its idle point; punchCooldown is reset only on the
            // next start.
            UnseenHandEntity.this.setIsBack(true);
            UnseenHandEntity.this.m_21561_(false);
        }

        public void m_8037_() {
            LivingEntity target = UnseenHandEntity.this.m_5448_();
            Entity body = UnseenHandEntity.this.getBody();
            if (target != null) {
                // Distance from the hand to target.m_146892_(), the square root of the squared
                // distance.
                double dist = Math.sqrt(UnseenHandEntity.this.m_20238_(target.m_146892_()));
                // Without a body this is 0, so hands with no body never trigger the chase or
                // recall branches.
                double bodyDist = body != null ? body.m_20270_(target) : 0;
                boolean left = UnseenHandEntity.this.isLeft();
                if (!UnseenHandEntity.this.isGotcha()) {
                    // Once circling is over and the body is more than 16 blocks from the target, a
                    // grasp body takes the target and paths toward it at 1.35. Within 8 blocks,
                    // m_26573_ is called on the grasp's navigation instead.
                    if (bodyDist > 16 && time > 15) {
                        if (body instanceof UnseenGraspEntity phantom){
                            phantom.m_6710_(target);
                            phantom.m_21573_().m_5624_(target, 1.35);
                        }
                    } else {
                        if (body instanceof UnseenGraspEntity grasp && grasp.m_19950_(target, 8)){
                            grasp.m_21573_().m_26573_();
                        }
                    }

                    // Past 32 blocks from the body the hand returns rather than strikes.
                    if (bodyDist > 32) {
                        UnseenHandEntity.this.setIsBack(true);
                    } else {
                        if (punchCooldown == 0) {
                            UnseenHandEntity.this.setIsBack(false);
                            Vec3 moveTo = target.m_146892_();
                            // Closer targets are rushed: 2.5 under 5 blocks, 1.3 otherwise.
                            double speed = dist < 5 ? 2.5D : 1.3D;
                            if (dist < 7){
                                UnseenHandEntity.this.m_9236_().m_7605_(UnseenHandEntity.this, (byte) 4);
                            }else {
                                UnseenHandEntity.this.m_9236_().m_7605_(UnseenHandEntity.this, (byte) 6);
                            }
                            // After 15 updates the hand heads straight for the target; before that
                            // it orbits a point fixed at the start.
                            if (time > 15) {
                                UnseenHandEntity.this.m_21573_().m_26519_(moveTo.f_82479_, moveTo.f_82480_, moveTo.f_82481_, speed);
                            } else {
                                // Circle around the emerge point before striking
                                if (time == 0) {
                                    // The emerge points are captured only at time 0: one block to
                                    // each side of the arm bottom and 2 up. At yaw 0, left is base
                                    // +(1,2,0) and right is base +(-1,2,0).
                                    float yawRad = UnseenHandEntity.this.f_20883_ * ((float) Math.PI / 180F);
                                    float sinYaw = Mth.m_14031_(yawRad);
                                    float cosYaw = Mth.m_14089_(yawRad);
                                    Vec3 base = UnseenHandEntity.this.getArmBottom(1);
                                    emergeFromL = base.m_82520_(cosYaw, 2.0, sinYaw);
                                    emergeFromR = base.m_82520_(-cosYaw, 2.0, -sinYaw);
                                }

                                float circleDistance = 3F;
                                // The orbit advances 5 degrees per update, so time 0 to 15 sweeps
                                // 0 to 75 degrees on a radius of 3.
                                float circlingTime = 5 * time;
                                float angle = (3.1415927F / 180F) * circlingTime;
                                Vec3 extraV = getVecForHand(emergeFromL, emergeFromR, left);

                                // Left hands mirror the offsets. At time 6 (30°), the right hand
                                // gets x -1.5 and z about 2.6, and the left hand gets x 1.5 and z
                                // about -2.6.
                                double extraX = left ? -circleDistance * Mth.m_14031_(3.1415927F + angle) : circleDistance * Mth.m_14031_(3.1415927F + angle);
                                double extraZ = left ? -circleDistance * Mth.m_14089_(angle) : circleDistance * Mth.m_14089_(angle);
                                // The orbit height is at least 4 above the arm bottom, since the
                                // emerge point is already 2 up, and is raised to target.m_20188_()
                                // when that is higher.
                                double y = Math.max(extraV.f_82480_ + 2, target.m_20188_());
                                Vec3 circlePos = new Vec3(extraV.f_82479_ + extraX, y, extraV.f_82481_ + extraZ);
                                UnseenHandEntity.this.m_21573_().m_26519_(circlePos.f_82479_ , circlePos.f_82480_, circlePos.f_82481_, 0.7D);
                            }
                            UnseenHandEntity.this.m_7618_(EntityAnchorArgument.Anchor.EYES, moveTo);
                            // A strike needs the target within 1.5 and accepted by m_142582_; the
                            // cooldown is then 5 plus a random value from 0 to 14, so 5 to 19
                            // updates.
                            if (dist < 1.5 && UnseenHandEntity.this.m_142582_(target)) {
                                punchCooldown = 5 + UnseenHandEntity.this.m_217043_().m_188503_(15);
                                // If the grasp can grab, this hand is marked as grabbing and the
                                // target is stored on the grasp. Once every one of the grasp's
                                // hands is grabbing, the start position, height and a patience of
                                // 30 are recorded and sent to tracking clients.
                                if (body instanceof UnseenGraspEntity phantom && phantom.canGotchaEntity()){
                                    UnseenHandEntity.this.setGotcha(true);
                                    phantom.setTargetUUID(target.m_20148_());
                                    phantom.setTargetID(target.m_19879_());
                                    phantom.upTarget = true;
                                    phantom.setHandsTarget(target);
                                    if (phantom.getHands().stream().allMatch(UnseenHandEntity::isGotcha)){
                                        phantom.initialVec = target.m_20318_(1);
                                        phantom.lastHeightTarget = target.m_20186_();
                                        phantom.patienceTimer = 30;
                                        if (!phantom.m_9236_().f_46443_){
                                            PacketHandler.sendToAllTracking(new PacketPosVec(phantom, phantom.m_19879_(), target.m_20318_(1)), phantom);
                                        }
                                    }
                                    if (!phantom.m_9236_().f_46443_){
                                        phantom.m_9236_().m_7605_(phantom, (byte) 6);
                                    }
                                }
                                // Original grasp bodies and player bodies deal the hand's full
                                // attack; other bodies deal a fixed 2 damage from a source
                                // attributed to this hand.
                                if (body instanceof UnseenGraspEntity unseenGraspEntity && unseenGraspEntity.isOriginal() || body instanceof Player) {
                                    UnseenHandEntity.this.m_7327_(target);
                                } else {
                                    target.m_6469_(UnseenHandEntity.this.m_269291_().m_269333_(UnseenHandEntity.this), 2);
                                }

                                // On the server, half of the hits also apply the f_216964_ effect
                                // for 100 with amplifier 2.
                                if (UnseenHandEntity.this.m_9236_().f_46441_.m_188501_() < 0.5F && !UnseenHandEntity.this.m_9236_().f_46443_) {
                                    target.m_7292_(new MobEffectInstance(MobEffects.f_216964_, 100, 2));
                                }
                            }
                        } else {
                            // While cooling down, the hand pulls back but keeps facing the target.
                            UnseenHandEntity.this.setIsBack(true);
                            UnseenHandEntity.this.m_7618_(EntityAnchorArgument.Anchor.EYES, target.m_146892_());
                        }
                    }
                    // Time advances only while not grabbing, so the circling phase is not affected
                    // by grabs.
                    ++this.time;
                }
            }


            if (this.punchCooldown > 0) {
                // Cooldown runs down on every update, including while grabbing or without a
                // target.
                --this.punchCooldown;
            }

        }

        /**
         * Makes the same choice as the outer static method; calls inside this goal resolve to this
         * copy.
         */
        public Vec3 getVecForHand(Vec3 vLeft, Vec3 vRight, boolean isLeft){
            return isLeft ? vLeft : vRight;
        }
    }
}
