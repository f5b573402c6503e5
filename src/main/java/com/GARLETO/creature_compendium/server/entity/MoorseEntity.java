/*
 * A rideable, ownable monster with a charge attack, driven by tick counters rather than animation
 * events. A wind-up (prepareTimer, 40 ticks) starts from ChargedGoal or a rider's jump; when it
 * reaches zero the mob becomes charged for 40 ticks, damaging and launching nearby living entities
 * while running in a straight line. m_8119_ advances the counters each tick in a fixed order
 * (melee attack, cooldown, wind-up, charge), and the end of a charge spends one of chargedCount's
 * charges, adding a 300-tick cooldown once none remain. m_7023_ chooses between rider steering,
 * the forced charge run and normal AI movement. Three synced flags carry the state to clients,
 * where the GeckoLib controller reads them to pick animations.
 */
package com.GARLETO.creature_compendium.server.entity;

import com.GARLETO.creature_compendium.server.entity.unseen_grasp.UnseenGraspEntity;
import com.GARLETO.creature_compendium.server.network.PacketHandler;
import com.GARLETO.creature_compendium.server.network.message.PacketCount;

import java.util.EnumSet;
import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.OwnableEntity;
import net.minecraft.world.entity.PlayerRideableJumping;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FleeSunGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.vehicle.DismountHelper;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.fluids.FluidType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class MoorseEntity extends CursesEntity implements PlayerRideableJumping, GeoEntity, OwnableEntity {
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Synced tame flag; it decides whether m_6688_ looks for the owner among the passengers and
     * which entities the charge spares.
     */
    private static final EntityDataAccessor<Boolean> TAME = SynchedEntityData.m_135353_(MoorseEntity.class, EntityDataSerializers.f_135035_);
    /**
     * Synced charged flag, written only through setCharged so that chargedTick is reset together
     * with it.
     */
    private static final EntityDataAccessor<Boolean> CHARGED = SynchedEntityData.m_135353_(MoorseEntity.class, EntityDataSerializers.f_135035_);
    /**
     * Synced attack flag; setAttacking pairs it with the 20-tick attackTimer.
     */
    private static final EntityDataAccessor<Boolean> IS_ATTACKING = SynchedEntityData.m_135353_(MoorseEntity.class, EntityDataSerializers.f_135035_);
    /**
     * Wind-up ticks left, set to 40 when a wind-up starts; while above zero it blocks strolling
     * and new charge selection, and its last decrement turns the charge on.
     */
    public int prepareTimer = 0;
    /**
     * Ticks left in the current charge, counted down from 40 in m_8119_.
     */
    public int chargedTick = 0;
    private int attackTimer = 0;
    /**
     * Horizontal direction toward the target at wind-up time, later normalized by ChargedGoal; it
     * is reset to Vec3.f_82478_ after each charge, and saving writes it only when the field is not
     * that same object.
     */
    public Vec3 vec3Charged = Vec3.f_82478_;
    private final SimpleContainer inventory = new SimpleContainer(3);
    /**
     * Ticks before ChargedGoal may start another wind-up; set to 300 once a burst of charges runs
     * out.
     */
    public int chargedCooldown = 0;
    /**
     * Charges left in the current burst; it is refilled with 1 or 3 only when it has reached zero
     * or below as a server-side wind-up starts.
     */
    public int chargedCount = 0;
    /**
     * When true, death drops no mainhand item, and a charge that ends with a non-owner rider
     * removes the mob; stored under "isSummon".
     */
    public boolean isSummon = false;

    public void setIsSummon(boolean summon) {
        isSummon = summon;
    }

    public ItemStack createArmor() {
        return ItemStack.f_41583_;
    }
    public MoorseEntity(EntityType<? extends Monster> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
    }
    /**
     * Builds on DiggingEntity's base builder and overrides four attributes; the 0.29 value is the
     * attribute that m_7023_ halves and charged uses in full while ridden.
     */
    public static AttributeSupplier setAttributes() {
        return DiggingEntity.m_21552_()
                .m_22268_(Attributes.f_22276_, 40.0)
                .m_22268_(Attributes.f_22281_, 4.0)
                .m_22268_(Attributes.f_22277_, 50.0)
                .m_22268_(Attributes.f_22279_, 0.29f)
                .m_22265_();
    }
    @Override
    public void sinkInFluid(FluidType fluidType) {
        // Only lava reaches the inherited sinking logic; in every other fluid this call does
        // nothing, so no sinking is applied.
        if (fluidType == ForgeMod.LAVA_TYPE.get()) {
            super.sinkInFluid(fluidType);
        }
    }
    @Override
    public boolean moveInFluid(FluidState pState, Vec3 pTravelVector, double pGravity) {
        // The travel vector's vertical part is zeroed before use, e.g. (0.3, 0.5, 0.2) becomes
        // (0.3, 0, 0.2), so fluid movement stays horizontal.
        return super.moveInFluid(pState, pTravelVector.m_82542_(1d, 0.0d, 1d), pGravity);
    }
    @Override
    protected void m_8099_() {
        super.m_8099_();
        // Priorities: ChargedGoal and the sun restriction at 1, fleeing at 2, melee and strolling
        // at 3; lower numbers win when goals compete for the same flags.
        this.f_21345_.m_25352_(1, new MoorseEntity.ChargedGoal(this, 2.0));
        f_21345_.m_25352_(3, new MoorseAttackGoal(this, 1.5, false));
        f_21345_.m_25352_(3, new RandomStrollGoal(this, 1.0) {
            @Override
            public boolean m_8036_() {
                // Strolling is held back during the wind-up and the charge so it cannot override
                // the stopped navigation or the forced charge velocity.
                return super.m_8036_() && MoorseEntity.this.prepareTimer == 0 && !MoorseEntity.this.isCharged();
            }
        });
        f_21345_.m_25352_(1, new UnseenGraspEntity.RestrictSunCursesGoal(this));
        f_21346_.m_25352_(3, new NearestAttackableTargetGoal<Player>(this, Player.class, true, false) {
            @Override
            public boolean m_8036_() {
                // Player targeting is skipped while the mob carries a passenger.
                return !f_26135_.m_20160_() && super.m_8036_();
            }
        });
        f_21345_.m_25352_(2, new FleeSunGoal(this, 1.3D) {
            @Override
            public boolean m_8036_() {
                // A current target always beats fleeing; after that both level queries on the
                // mob's position must pass before m_25226_ is asked for a destination.
                if (f_25214_.m_5448_() != null) {
                    return false;
                } else if (!f_25214_.m_9236_().m_46461_()) {
                    return false;
                } else if (!f_25214_.m_9236_().m_45527_(f_25214_.m_20183_())) {
                    return false;
                } else {
                    return m_25226_();
                }
            }
        });
    }

    @Override
    protected void m_5907_() {
        super.m_5907_();
        // Summoned copies drop nothing from the mainhand, so repeated summons do not leave items
        // behind.
        if(!isSummon){
            ItemStack stack = this.m_6844_(EquipmentSlot.MAINHAND);
            this.m_19983_(stack);
        }
    }

    @Nullable
    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor pLevel, DifficultyInstance pDifficulty, MobSpawnType pReason, @Nullable SpawnGroupData pSpawnData, @Nullable CompoundTag pDataTag) {
        SpawnGroupData data = super.m_6518_(pLevel, pDifficulty, pReason, pSpawnData, pDataTag);
        // The mainhand is set after super has run, so createArmor's stack replaces anything the
        // inherited spawn logic equipped.
        this.m_8061_(EquipmentSlot.MAINHAND, this.createArmor());
        return data;
    }
    @Override
    protected void m_8097_() {
        super.m_8097_();
        // All three flags start false; they must be defined here before isTame, isCharged or
        // isAttacking can read them.
        this.f_19804_.m_135372_(TAME, false);
        this.f_19804_.m_135372_(CHARGED, false);
        this.f_19804_.m_135372_(IS_ATTACKING, false);
    }

    @Override
    public void m_7380_(CompoundTag pCompound) {
        super.m_7380_(pCompound);
        pCompound.m_128379_("charged", this.isCharged());
        pCompound.m_128405_("tickCharged", this.chargedTick);
        // This is a reference comparison, so the three position keys are skipped only while the
        // field still holds the shared constant it is reset to.
        if(vec3Charged != Vec3.f_82478_){
            pCompound.m_128347_("posChargedX", this.vec3Charged.f_82479_);
            pCompound.m_128347_("posChargedY", this.vec3Charged.f_82480_);
            pCompound.m_128347_("posChargedZ", this.vec3Charged.f_82481_);
        }
        pCompound.m_128379_("isSummon", this.isSummon);
    }
    @Override
    public void m_7378_(CompoundTag pCompound) {
        super.m_7378_(pCompound);
        // setCharged resets chargedTick to 40 or 0, so the saved tick has to be read after it;
        // swapping the two lines would lose the stored value.
        this.setCharged(pCompound.m_128471_("charged"));
        this.chargedTick = pCompound.m_128451_("tickCharged");
        // Only the X key is checked; Y and Z are always written alongside it by m_7380_.
        if(pCompound.m_128441_("posChargedX")){
            vec3Charged = new Vec3(pCompound.m_128459_("posChargedX"), pCompound.m_128459_("posChargedY"), pCompound.m_128459_("posChargedZ"));
        }
        setIsSummon(pCompound.m_128471_("isSummon"));
    }
    public void setTame(boolean tame) {
        this.f_19804_.m_135381_(TAME, tame);
    }

    public boolean isTame() {
        return this.f_19804_.m_135370_(TAME);
    }
    @Override
    public void m_7888_(int pAmount) {

    }

    @Override
    public boolean m_7132_() {
        return true;
    }

    // A rider's jump starts the charge wind-up
    public void m_7199_(int pAmount) {
        // The amount is ignored: any rider jump gives the full 40-tick wind-up.
        this.prepareTimer = 40;
        // The server broadcasts event 7 so that clients, through m_7822_, also start the wind-up
        // countdown used by the animation controller.
        if (!this.m_9236_().f_46443_) {
            this.m_9236_().m_7605_(this, (byte)7);
        }
    }

    @Override
    public void m_7023_(Vec3 pTravelVector) {
        if (this.m_6084_()) {
            LivingEntity livingentity = this.m_6688_();
            // Three cases: the owner rides and no charge is running, so the rider steers; a charge
            // is running with a passenger, so charged() takes over; otherwise movement is
            // inherited.
            if (this.m_20160_() && livingentity != null && livingentity == this.m_269323_() && !this.isCharged()) {
                this.m_146922_(livingentity.m_146908_());
                this.f_19859_ = this.m_146908_();
                this.m_146926_(livingentity.m_146909_() * 0.5F);
                this.m_19915_(this.m_146908_(), this.m_146909_());
                this.f_20883_ = this.m_146908_();
                this.f_20885_ = this.f_20883_;
                // Sideways input is halved and backward input cut to a quarter, e.g. a forward
                // value of -1 becomes -0.25; zero stays zero.
                float f = livingentity.f_20900_ * 0.5F;
                float f1 = livingentity.f_20902_;
                if (f1 <= 0.0F) {
                    f1 *= 0.25F;
                }
                // When m_6109_ holds, the mob moves at half its speed attribute, e.g. 0.29 becomes
                // 0.145; otherwise a player rider's mount has its velocity zeroed.
                if(this.m_6109_()) {
                    this.m_7910_((float) this.m_21133_(Attributes.f_22279_) / 2f);
                    super.m_7023_(new Vec3(f, pTravelVector.f_82480_, f1));
                }else if(livingentity instanceof Player){
                    this.m_20256_(Vec3.f_82478_);
                }
                this.m_267651_(false);
                this.m_146872_();
            } else if (this.isCharged() && this.m_20160_()){
                charged(pTravelVector);
            } else {
                super.m_7023_(pTravelVector);
            }
        }
    }
    private void setAttacking(boolean attacking) {
        this.f_19804_.m_135381_(IS_ATTACKING, attacking);
        // The timer gives the attack 20 ticks; m_8119_ lands the hit when it reaches 10 and clears
        // the flag at 0.
        this.attackTimer = attacking ? 20 : 0;
    }
    public boolean isAttacking(){
        return this.f_19804_.m_135370_(IS_ATTACKING);
    }

    public boolean isCharged() {
        return this.f_19804_.m_135370_(CHARGED);
    }
    public void setCharged(boolean charged) {
        this.f_19804_.m_135381_(CHARGED, charged);
        // Starting a charge always grants exactly 40 ticks; ending one zeroes the counter.
        this.chargedTick = charged ? 40 : 0;
    }

    @Override
    public void m_7822_(byte pId) {
        // Event 7 mirrors a wind-up start and event 8 a charge start on the receiving side; every
        // id is still passed on to super.
        if (pId == 7) {
            this.prepareTimer = 40;
        }
        else if(pId == 8){
            this.setCharged(true);
        }
        super.m_7822_(pId);
    }
    // While charging, a ridden mount keeps running straight ahead
    public void charged(Vec3 travelVector){
        // With a player aboard, the mob copies the rider's yaw and is pushed forward with a fixed
        // (0, 0, 1) input at full speed, ignoring the rider's own input; without a player rider
        // the given vector is used.
        Entity entity = this.m_6688_();
        if(this.m_20160_() && entity instanceof Player) {
            this.m_146922_(entity.m_146908_());
            this.f_19859_ = this.m_146908_();
            this.m_146926_(entity.m_146909_() * 0.5f);
            this.m_19915_(this.m_146908_(), this.m_146909_());
            this.f_20883_ = this.m_146908_();
            this.f_20885_ = this.m_146908_();
            if(this.m_6109_()) {
                this.m_7910_((float) this.m_21051_(Attributes.f_22279_).m_22135_());
                this.travelWithInput(new Vec3(0D, 0D, 1D));
                // The value in f_20903_ is set to 0 after the forced move, on each tick that
                // branch runs.
                this.f_20903_ = 0;
            }
            else {
                this.m_267651_(false);
                this.m_20256_(Vec3.f_82478_);
            }
            this.m_146872_();
        }
        else{
            this.travelWithInput(travelVector);
        }
    }

    public void travelWithInput(Vec3 pTravel) {
        // Calls the inherited travel directly, skipping this class's m_7023_, so charged() cannot
        // re-enter the branch selection.
        super.m_7023_(pTravel);
    }
    @Override
    public void m_8012_() {

    }

    @Override
    public void m_19956_(Entity pPassenger, Entity.MoveFunction pCallback) {
        super.m_19956_(pPassenger, pCallback);
    }

    public float getRotY(){
        // Uses the controlling passenger's yaw while ridden and the body yaw otherwise;
        // playParticle aims its smoke with it.
        return this.m_20160_() && m_6688_() != null ? m_6688_().m_146908_() : this.f_20883_;
    }

    @javax.annotation.Nullable
    public LivingEntity m_6688_() {
        // A tamed mob is steered by its owner whenever the owner is among the passengers; for any
        // other case the inherited choice is used.
        if(this.isTame()){
            for(Entity entity : this.m_20197_()){
                if (entity == this.m_269323_()) {
                    return (LivingEntity) entity;
                }
            }
        }
        return super.m_6688_();
    }

    @javax.annotation.Nullable
    private Vec3 getDismountLocationInDirection(Vec3 pDirection, LivingEntity pEntity) {
        double d0 = this.m_20185_() + pDirection.f_82479_;
        double d1 = this.m_20191_().f_82289_;
        double d2 = this.m_20189_() + pDirection.f_82481_;
        BlockPos.MutableBlockPos mutablePos = new BlockPos.MutableBlockPos();
        for(Pose pose : pEntity.m_7431_()) {
            // The scan restarts at the mount's bottom for each pose the rider can take.
            mutablePos.m_122169_(d0, d1, d2);
            // Floors are accepted only up to 0.75 above the top of the mount's bounding box.
            double d3 = this.m_20191_().f_82292_ + 0.75D;

            do {
                double d4 = this.m_9236_().m_45573_(mutablePos);
                // A floor surface above that limit ends the scan for this pose.
                if ((double)mutablePos.m_123342_() + d4 > d3) {
                    break;
                }

                if (DismountHelper.m_38439_(d4)) {
                    AABB aabb = pEntity.m_21270_(pose);
                    Vec3 vec3 = new Vec3(d0, (double)mutablePos.m_123342_() + d4, d2);
                    if (DismountHelper.m_38456_(this.m_9236_(), pEntity, aabb.m_82383_(vec3))) {
                        pEntity.m_20124_(pose);
                        return vec3;
                    }
                }

                mutablePos.m_122173_(Direction.UP);
            } while((double)mutablePos.m_123342_() < d3);
        }
        return null;
    }

    public InteractionResult m_6071_(Player pPlayer, InteractionHand pHand) {
        // Only the player whose UUID matches the owner is mounted; the inherited interaction still
        // runs and its result is returned.
        if(pPlayer.m_20148_().equals(this.m_21805_())) {
            this.doPlayerRide(pPlayer);
        }
        return super.m_6071_(pPlayer, pHand);
    }

    public Vec3 m_7688_(LivingEntity pRider) {
        // The rider's main-arm side is tried first, e.g. a right-handed rider at yaw +90; the
        // other side comes next, and the mount's own position is the last fallback.
        Vec3 vec3 = m_19903_(this.m_20205_(), pRider.m_20205_(), this.m_146908_() + (pRider.m_5737_() == HumanoidArm.RIGHT ? 90.0F : -90.0F));
        Vec3 vec31 = this.getDismountLocationInDirection(vec3, pRider);
        if (vec31 != null) {
            return vec31;
        } else {
            Vec3 vec32 = m_19903_(this.m_20205_(), pRider.m_20205_(), this.m_146908_() + (pRider.m_5737_() == HumanoidArm.LEFT ? 90.0F : -90.0F));
            Vec3 vec33 = this.getDismountLocationInDirection(vec32, pRider);
            return vec33 != null ? vec33 : this.m_20182_();
        }
    }
    public void doPlayerRide(Player pPlayer) {
        // Server only; the player takes the mount's yaw and pitch before mounting so the view
        // starts aligned with the mount.
        if (!this.m_9236_().f_46443_) {
            pPlayer.m_146922_(this.m_146908_());
            pPlayer.m_146926_(this.m_146909_());
            pPlayer.m_20329_(this);
        }
    }
    public SimpleContainer m_35311_() {
        return this.inventory;
    }

    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(new AnimationController(this, "controller", 0, state -> {
            // Limb swing outside the open range (-0.15, 0.15) counts as movement.
            boolean isMove = !(state.getLimbSwingAmount() > -0.15F && state.getLimbSwingAmount() < 0.15F);
            // The speed is reset on every pass so the 2.5x rate holds only while the charge
            // animation is chosen.
            state.getController().setAnimationSpeed(1.0D);
            // Branch order sets priority: walking, charging while moving, wind-up, attack, then
            // idle; a charged mob standing still falls through to the later checks.
            if(isMove && !isAttacking() && !isCharged()) {
                state.getController().setAnimation(RawAnimation.begin().thenLoop("moorse.walk"));
            }
            else if(isMove && isCharged()) {
                state.getController().setAnimationSpeed(2.5D);
                state.getController().setAnimation(RawAnimation.begin().thenLoop("moorse.charged"));
            }
            else if (this.prepareTimer > 0) {
                state.getController().setAnimation(RawAnimation.begin().thenPlayAndHold("moorse.preparerun"));
            }
            else if(isAttacking()) {
                state.getController().setAnimation(RawAnimation.begin().thenPlayAndHold("moorse.attack"));
            }
            else {
                state.getController().setAnimation(RawAnimation.begin().thenLoop("moorse.idle"));
            }
            return PlayState.CONTINUE;
        }));
    }
    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // A random roll decides whether playParticle runs on this tick.
        if(this.f_19796_.m_216339_(0, 3) == 0) {
            playParticle();
        }
        // Attack timeline: set to 20, the hit of 4 damage plus knockback lands when the timer
        // reads 10, and the flag clears at 0; a target missing on that exact tick takes no hit.
        if(isAttacking()) {
            LivingEntity livingEntity = this.m_5448_();
            this.attackTimer--;
            if(livingEntity != null) {
                this.m_21391_(livingEntity, 30f, 30f);
                if(this.attackTimer == 10) {
                    livingEntity.m_6469_(this.m_269291_().m_269333_(this), 4f);
                    livingEntity.m_7334_(this);
                }
            }
            if(this.attackTimer == 0) {
                this.setAttacking(false);
            }
        }
        if(this.chargedCooldown > 0) --this.chargedCooldown;
        // During the wind-up navigation is stopped each tick; an unridden mob with a target turns
        // toward it and refreshes vec3Charged, so the charge aims where the target stood on the
        // last wind-up tick.
        if(this.prepareTimer > 0){
            this.prepareTimer--;
            this.m_21573_().m_26573_();
            if(!this.m_20160_()) {
                if(this.m_5448_() != null){
                    this.m_21563_().m_24960_(this.m_5448_(), 30F, 0F);
                    this.m_5618_(this.m_6080_());
                    this.m_146922_(this.m_6080_());
                    this.vec3Charged = new Vec3(this.m_5448_().m_20185_() - this.m_20185_(), 0D, this.m_5448_().m_20189_() - this.m_20189_());
                }
            }
            else {
                this.m_146922_(this.m_146908_());
                this.m_5616_(this.m_146908_());
            }
            // The final wind-up tick turns the charge on, which also sets chargedTick to 40.
            if(this.prepareTimer == 0){
                this.setCharged(true);
            }
        }
        // Charge damage is server-only and hits living entities in the bounding box grown by 1,
        // dealing 8 plus a random fraction of 8, so from 8 up to 16, and pushing each one upward.
        if(this.isCharged()){
            --this.chargedTick;
            if(!this.m_9236_().f_46443_ && this.m_6084_()) {
                for(Entity entity1 : this.m_9236_().m_45976_(LivingEntity.class, this.m_20191_().m_82400_(1D))) {
                    // The search box contains the mob itself, so it is skipped; a tamed mob spares
                    // its allies and an untamed one spares other Moorse.
                    if((this.isTame() && this.m_7307_(entity1)) || (!this.isTame() && entity1 instanceof MoorseEntity) || entity1 == this) continue;
                    entity1.m_6469_(m_269291_().m_269333_(this), 8F + this.f_19796_.m_188501_() * 8f);
                    entity1.m_5997_(0, 1, 0);
                }
            }
            // Degrees are converted to radians; the loops lay two trails, each offset by (f1, f2)
            // to one side, stepping pX from 0 to 38 in steps of 2 along the facing.
            float f = this.f_20883_ * 0.017453292F;
            float f1 = Mth.m_14089_(f);
            float f2 = Mth.m_14031_(f);

            for(int u = 0; u < 20; u++){
                for(int i = 0; i < 10; i++){
                    double pX = u * 2d;
                    this.m_9236_().m_7106_(ParticleTypes.f_175834_, this.m_20185_() - (double)f2 * pX + (double)f1, this.m_20186_(), this.m_20189_() + (double)f1 * pX + (double)f2, 0.0D, 0.10000000149011612D, 0.0D);
                    this.m_9236_().m_7106_(ParticleTypes.f_175834_, this.m_20185_() - (double)f2 * pX - (double)f1, this.m_20186_(), this.m_20189_() + (double)f1 * pX - (double)f2, 0.0D, 0.10000000149011612D, 0.0D);
                }
            }
            // Ending a charge spends one charge; when the count reaches zero or below, a 300-tick
            // cooldown follows.
            if(this.chargedTick <= 0){
                --this.chargedCount;
                if(this.chargedCount <= 0) this.chargedCooldown = 300;
                // A summoned mount carrying anyone other than its owner drops the rider at its own
                // position and is discarded.
                if(this.m_20160_() && this.m_6688_() != this.m_269323_() && this.isSummon) {
                    Entity rider = this.m_146895_();
                    rider.m_8127_();
                    rider.m_6021_(this.m_20185_(), this.m_20186_(), this.m_20189_());
                    this.m_142687_(RemovalReason.DISCARDED);
                }
                // The flags are cleared after the summon check, so the reset also applies when the
                // mob stays.
                this.setCharged(false);
                this.vec3Charged = Vec3.f_82478_;
            }
        }
    }
    private void playParticle(){
        // Each spawn point sits one block out along the facing and 0.4 to either side of it.
        Random random = new Random();
        float f = this.getRotY() * 0.017453292F;
        float f1 = Mth.m_14089_(f);
        float f2 = Mth.m_14031_(f);

        // xd1/zd1 and xd2/zd2 are the two spawn offsets negated, so they point from each spawn
        // point back toward the mob.
        double xd1 = this.m_20185_() - (this.m_20185_() - (double)f2 + ((double)f1 * 0.4D));
        double zd1 = this.m_20189_() - (this.m_20189_() + (double)f1 + ((double)f2 * 0.4D));
        double xd2 = this.m_20185_() - (this.m_20185_() - (double)f2 - ((double)f1 * 0.4D));
        double zd2 = this.m_20189_() - (this.m_20189_() + (double)f1 - ((double)f2 * 0.4D));

        // These are squared lengths clamped at 0.001 to keep the division finite; each offset has
        // squared length 1 + 0.16 = 1.16.
        double d1 = Math.max(xd1 * xd1 + zd1 * zd1, 1.0E-3D);
        double d2 = Math.max(xd2 * xd2 + zd2 * zd2, 1.0E-3D);

        for(int i = 0; i < 3; i++) {
            double speed = random.nextFloat(0.05F, 0.2F);
            // Each particle moves along the negated offset of the opposite point, divided by 1.16
            // and scaled by speed, with a small random upward part.
            this.m_9236_().m_7106_(ParticleTypes.f_123777_, this.m_20185_() - (double)f2 + ((double)f1 * 0.4D), this.m_20186_() + (0.2F * i), this.m_20189_() + (double)f1 + ((double)f2 * 0.4D), xd2 / d2 * speed, random.nextFloat(0.01F, 0.1F), zd2 / d2 * speed);
            this.m_9236_().m_7106_(ParticleTypes.f_123777_, this.m_20185_() - (double)f2 - ((double)f1 * 0.4D), this.m_20186_() + (0.2F * i), this.m_20189_() + (double)f1 - ((double)f2 * 0.4D), xd1 / d1 * speed, random.nextFloat(0.01F, 0.1F), zd1 / d1 * speed);
        }
    }
    @Override
    public double getExtraScale() {
        return 1.0D;
    }

    /**
     * Melee attacks are off while ridden or charged; the damage itself is dealt by m_8119_ once
     * setAttacking has started the timer.
     */
    static class MoorseAttackGoal extends MeleeAttackGoal {
        private final MoorseEntity goalOwner;

        public MoorseAttackGoal(MoorseEntity pMob, double pSpeedModifier, boolean pFollowingTargetEvenIfNotSeen) {
            super(pMob, pSpeedModifier, pFollowingTargetEvenIfNotSeen);
            this.goalOwner = pMob;
        }
        public boolean m_8036_() {
            return super.m_8036_() && !this.goalOwner.m_20160_() && !this.goalOwner.isCharged();
        }

        // Starts an attack once the target is in reach and no attack is running
        protected void m_6739_(@NotNull LivingEntity target, double pDistToEnemySqr) {
            // The value from m_6639_ is reduced by 9 before being compared with the squared
            // distance, e.g. 16 becomes 7, so the mob must close in further before swinging.
            double d0 = m_6639_(target) - 9D;
            if (pDistToEnemySqr <= d0 && this.goalOwner.attackTimer <= 0 && m_25565_() <= 0) {
                this.m_25563_();
                this.goalOwner.m_5496_(SoundEvents.f_11791_, 1.2F, -3F);
            }
        }
        protected void m_25563_() {
            // After the inherited reset, the entity's own 20-tick attack starts.
            super.m_25563_();
            this.goalOwner.setAttacking(true);
        }
    }
    static class ChargedGoal extends Goal {

        private final MoorseEntity curse;
        private final double speedModifier;
        private Vec3 targetPos;

        public ChargedGoal(MoorseEntity moorse, double pSpeedModifier) {
            this.curse = moorse;
            this.speedModifier = pSpeedModifier;
            // MOVE and LOOK are claimed so this goal excludes others that use either flag.
            this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
        }

        @Override
        public boolean m_8036_() {
            return this.canSelectTargetForCharged() && !this.curse.isAttacking();
        }
        // A target out of close range starts the wind-up instead of the charge itself
        public boolean canSelectTargetForCharged() {
            LivingEntity target = this.curse.m_5448_();
            // Checks run in order: an active wind-up blocks, an active charge runs the goal at
            // once, and a cooldown blocks.
            if(this.curse.prepareTimer > 0) return false;
            if(this.curse.isCharged()) return true;
            if(this.curse.chargedCooldown > 0) return false;
            if(target != null) {
                // A target farther than 15 starts a 40-tick wind-up aimed at it and returns false;
                // a closer target returns true straight away.
                if(!this.curse.m_19950_(target, 15.0D)) {
                    Vec3 dir = new Vec3(target.m_20185_() - this.curse.m_20185_(), 0, target.m_20189_() - this.curse.m_20189_());
                    this.curse.prepareTimer = 40;
                    this.curse.vec3Charged = dir;
                    if(!this.curse.m_9236_().f_46443_) {
                        this.curse.m_9236_().m_7605_(this.curse, (byte) 7);
                        // The burst size is rolled only once the previous burst is spent: a coin
                        // flip picks 1 or 3, which is sent to the tracking clients.
                        if (this.curse.chargedCount <= 0) {
                            int count = this.curse.f_19796_.m_188499_() ? 1 : 3;
                            this.curse.chargedCount = count;
                            PacketHandler.sendToAllTracking(new PacketCount(this.curse, count), this.curse);
                        }
                    }
                    return false;
                }
                return true;
            }
            return false;
        }
        @Override
        public boolean m_8045_() {
            // The goal stays active only while m_26571_ is false and a target remains.
            if (this.curse.m_21573_().m_26571_()) {
                return false;
            } else return this.curse.m_5448_() != null;
        }
        public void m_8041_() {
            super.m_8041_();
            this.curse.f_19794_ = false;
        }
        public void m_8056_() {
            super.m_8056_();
            // The stored direction becomes a velocity of length speedModifier, e.g. (30, 0, 40)
            // gives (0.6, 0, 0.8) and, times 2.0, (1.2, 0, 1.6).
            this.targetPos = this.curse.vec3Charged.m_82541_().m_82490_(this.speedModifier);
            this.curse.m_20256_(this.targetPos);
        }
        public void m_8037_() {
            // The velocity shrinks by 0.8 each tick: a length of 2.0 becomes 1.6, then 1.28, then
            // 1.024.
            this.targetPos = this.targetPos.m_82490_(0.8F);
            this.curse.m_20256_(this.targetPos);
        }
    }
}
