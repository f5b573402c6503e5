/*
 * Defines a tameable digging mob whose behaviour is run by a brain built from MEMORY_TYPES and
 * SENSOR_TYPES and driven each server tick through MoleManIA. Three synched flags (GRAB_SNOW,
 * HAS_SNOWBALL, CUT) and several tick counters are kept in step by m_8119_ and m_8107_, which
 * count them down and clear the matching state at zero. A snow attack runs in order: startCharged,
 * then tickCharged each tick while grabbing snow, then a held snowball that performAttack throws.
 * Player interaction, a six-slot inventory whose changes recompute a head-armour bonus, and four
 * GeckoLib animation controllers read the same flags.
 */
package com.GARLETO.creature_compendium.server.entity;

import com.GARLETO.creature_compendium.common.Patreon;
import com.GARLETO.creature_compendium.common.api.IRangerEntity;
import com.GARLETO.creature_compendium.common.registry.BKItems;
import com.GARLETO.creature_compendium.server.entity.ia.MoleManIA;
import com.GARLETO.creature_compendium.server.entity.ia.RegisterMemory;
import com.GARLETO.creature_compendium.server.entity.projectile.GiantSnowProjectile;
import com.GARLETO.creature_compendium.server.network.PacketHandler;
import com.GARLETO.creature_compendium.server.network.message.PacketSyncAnimAttack;
import com.google.common.collect.ImmutableList;
import com.mojang.serialization.Dynamic;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.game.DebugPackets;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.Container;
import net.minecraft.world.ContainerListener;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FollowOwnerGoal;
import net.minecraft.world.entity.ai.goal.SitWhenOrderedToGoal;
import net.minecraft.world.entity.ai.goal.target.OwnerHurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.OwnerHurtTargetGoal;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.sensing.Sensor;
import net.minecraft.world.entity.ai.sensing.SensorType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.npc.InventoryCarrier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.PowderSnowBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.event.ForgeEventFactory;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;

public class MoleManEntity extends DiggingEntity implements InventoryCarrier, IRangerEntity, ContainerListener {
    /**
     * Fixed identifier for the head-armour modifier, so updateContainerEquipment can remove the
     * old modifier by this id before adding a new one and the bonus never stacks.
     */
    private static final UUID MOLEMAN_ARMOR_UUID = UUID.fromString("556E1665-8B10-40C8-8F9D-CF9B1667F295");
    /**
     * Six slots; the constructor registers this entity as its listener, so every change in it runs
     * m_5757_.
     */
    public SimpleContainer inventory = new SimpleContainer(6);

    /**
     * Ticks left in the current attack window; setAttacking(true) sets it to 15 and m_8119_ clears
     * attacking when it reaches 0.
     */
    public int attackTimer = 0;
    /**
     * Ticks a held snowball is kept while m_5448_() is null; tickCharged sets it to 240 and
     * m_8107_ drops the snowball at 0.
     */
    public int snowballTimer = 0;

    /**
     * Ticks until the CUT flag clears; the cutting interaction sets it to 1200 and m_8119_ counts
     * it down.
     */
    public int growFurTimer = 0;

    /**
     * Ticks left in a snow grab; startCharged sets it to 35 and tickCharged counts it down.
     */
    public int snowAttackTimer = 0;

    /**
     * Set to 600 by startCharged and counted down to zero, but not below, in m_8107_.
     */
    public int snowAttackCooldown = 0;
    /**
     * Synched flag for the snow-grab pose; it feeds m_6107_, the animation controllers and the
     * tickCharged call in m_8107_.
     */
    private static final EntityDataAccessor<Boolean> GRAB_SNOW = SynchedEntityData.m_135353_(MoleManEntity.class, EntityDataSerializers.f_135035_);

    /**
     * Synched flag for holding a snowball in the off hand; it picks the move2 animation and is
     * cleared by performAttack, resetStates and the snowballTimer countdown.
     */
    private static final EntityDataAccessor<Boolean> HAS_SNOWBALL = SynchedEntityData.m_135353_(MoleManEntity.class, EntityDataSerializers.f_135035_);

    /**
     * Synched flag set by the cutting interaction and saved as "isCut"; while set, m_8119_ counts
     * growFurTimer down.
     */
    private static final EntityDataAccessor<Boolean> CUT = SynchedEntityData.m_135353_(MoleManEntity.class, EntityDataSerializers.f_135035_);

    /**
     * Sensors handed to Brain.m_21923_ in m_5490_, including the mod's own
     * MOLEMAN_SPECIFIC_SENSOR.
     */
    protected static final ImmutableList<SensorType<? extends Sensor<? super MoleManEntity>>> SENSOR_TYPES = ImmutableList.of(
        SensorType.f_26811_,
        SensorType.f_26812_,
        SensorType.f_26810_,
        SensorType.f_26814_,
        RegisterMemory.MOLEMAN_SPECIFIC_SENSOR.get()
    );

    /**
     * Every memory the brain may hold; a MoleManIA behaviour that reads or writes a memory missing
     * from this list cannot use it on this brain.
     */
    protected static final ImmutableList<MemoryModuleType<?>> MEMORY_TYPES = ImmutableList.of(
            RegisterMemory.ALPHA.get(),
            RegisterMemory.NEARBY_GROUP_MOLEMANS.get(),
            RegisterMemory.NEARBY_WARNING_PLAYER.get(),
            RegisterMemory.NEAREST_SAVED_PLAYER.get(),
            RegisterMemory.IT_FRIENDLY.get(),
            RegisterMemory.TARGET_SAVED.get(),
            RegisterMemory.BEAST_SAVED.get(),
            MemoryModuleType.f_26371_,
            MemoryModuleType.f_26379_,
            MemoryModuleType.f_148204_,
            MemoryModuleType.f_148205_,
            MemoryModuleType.f_26368_,
            MemoryModuleType.f_148206_,
            RegisterMemory.NEAREST_VISIBLE_ADULT_MOLEMANS.get(),
            RegisterMemory.NEARBY_ADULT_MOLEMANS.get(),
            MemoryModuleType.f_26332_,
            MemoryModuleType.f_217781_,
            MemoryModuleType.f_26381_,
            MemoryModuleType.f_26382_,
            MemoryModuleType.f_26370_,
            MemoryModuleType.f_26326_,
            MemoryModuleType.f_26372_,
            MemoryModuleType.f_26373_,
            MemoryModuleType.f_26374_,
            MemoryModuleType.f_26377_,
            MemoryModuleType.f_26334_,
            MemoryModuleType.f_26335_,
            MemoryModuleType.f_26383_,
            MemoryModuleType.f_26336_,
            MemoryModuleType.f_26337_,
            MemoryModuleType.f_26339_,
            MemoryModuleType.f_26338_,
            MemoryModuleType.f_26341_,
            MemoryModuleType.f_26342_,
            MemoryModuleType.f_26340_,
            MemoryModuleType.f_26333_,
            MemoryModuleType.f_26351_,
            MemoryModuleType.f_26376_,
            RegisterMemory.VISIBLE_ADULT_MOLEMAN_COUNT.get(),
            RegisterMemory.VISIBLE_ADULT_UNDEAD_COUNT.get(),
            MemoryModuleType.f_26345_,
            MemoryModuleType.f_26354_,
            MemoryModuleType.f_26355_,
            MemoryModuleType.f_26356_
    );

    /**
     * Written only by m_6710_ and read by getTargetRangedAttack.
     */
    private LivingEntity target;

    /**
     * Passes true to m_21553_ and registers this entity on its own inventory so m_5757_ runs on
     * each slot change.
     */
    public MoleManEntity(EntityType<? extends DiggingEntity> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
        this.m_21553_(true);
        this.inventory.m_19164_(this);
    }

    /**
     * Starts from DiggingEntity's builder and overrides four base values; updateAttributes later
     * replaces the f_22276_ base with a random one.
     */
    public static AttributeSupplier setAttributes() {
        return DiggingEntity.m_21552_()
                .m_22268_(Attributes.f_22276_, 15.0D)
                .m_22268_(Attributes.f_22281_, 4.0D)
                .m_22268_(Attributes.f_22277_, 30.0D)
                .m_22268_(Attributes.f_22279_, 0.29F)
                .m_22265_();
    }

    /**
     * Takes the entity type's m_20680_ size scaled by m_6134_(), so the pose passed in does not
     * change the result.
     */
    public EntityDimensions m_6972_(Pose pPose) {
        return this.m_6095_().m_20680_().m_20388_(this.m_6134_());
    }

    /**
     * Keeps the superclass goals and adds sit at priority 1 and follow-owner at 4 to f_21345_, and
     * the two owner-hurt target goals at 2 and 3 to f_21346_; lower numbers win. The follow goal
     * moves at 1.5 speed, starting at 25 blocks and stopping at 3.
     */
    protected void m_8099_() {
        super.m_8099_();
        this.f_21345_.m_25352_(1, new SitWhenOrderedToGoal(this));
        this.f_21345_.m_25352_(4, new FollowOwnerGoal(this, 1.5D, 25.0F, 3.0F, false));
        this.f_21346_.m_25352_(2, new OwnerHurtTargetGoal(this));
        this.f_21346_.m_25352_(3, new OwnerHurtByTargetGoal(this));
    }

    /**
     * True while sleeping, digging, grabbing snow, when m_21825_() holds, or when the superclass
     * says so; canMove, the legs controller, the golden beetroot interaction and tryPlaySaved all
     * read it.
     */
    protected boolean m_6107_() {
        return super.m_6107_() || this.m_217003_(Pose.SLEEPING) || this.isDigging() || this.isGrabSnow() || m_21825_();
    }

    public boolean canMove(){
        return !this.m_6107_();
    }

    /**
     * Fixed RGB triple in the 0..1 range, returned as a new array on each call.
     */
    public float[] getParticleColorShiny() {
        return new float[]{0.2F, 0.02F, 0.24F};
    }

    /**
     * Registers four controllers that run side by side: the body, the legs, a constant sniff and a
     * pose layer for digging, snow grabbing, sleeping and sitting.
     */
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The 10 is the transition length in ticks; the speed is reset to 1.0 on each pass so that
        // a speed of 2 or 4 left from an earlier pass does not carry over.
        controllers.add(new AnimationController<>(this, "controller", 10, state -> {
            // Counts as moving when the limb swing is at or beyond ±0.15: 0.2 or -0.2 is moving,
            // 0.1 is not.
            boolean isMove = !(state.getLimbSwingAmount() > -0.15F) || !(state.getLimbSwingAmount() < 0.15F);
            // The body layer stops while any pose animation runs, so it does not fight the pose
            // controller.
            if (!isDigging() && !isGrabSnow() && !m_217003_(Pose.SLEEPING)) {
                state.getController().setAnimationSpeed(1.0D);
                if (isMove && !isAttacking()) {
                    // While MoleManIA reports a retreat the walk plays four times faster; move2
                    // replaces move while a snowball is held.
                    state.getController().setAnimationSpeed(MoleManIA.isRetreat(this) ? 4.0D : 1.0D);
                    state.getController().setAnimation(RawAnimation.begin().thenLoop(hasSnowball() ? "moleman.move2" : "moleman.move"));
                } else if(isAttacking()) {
                    state.getController().setAnimationSpeed(2.0D);
                    state.getController().setAnimation(RawAnimation.begin().thenLoop("moleman.attack"));
                } else {
                    state.getController().setAnimation(RawAnimation.begin().thenLoop(hasSnowball() ? "moleman.move2" : "moleman.idle"));
                }
                return PlayState.CONTINUE;
            } else {
                return PlayState.STOP;
            }
        }));

        // The legs run with no transition and stop whenever m_6107_ is true, which covers sitting
        // as well as the three poses.
        controllers.add(new AnimationController<>(this, "controller_legs", 0, state -> {
            boolean isMove = !(state.getLimbSwingAmount() > -0.15F) || !(state.getLimbSwingAmount() < 0.15F);
            if(m_6107_()) {
                return PlayState.STOP;
            } else {
                if(isMove) {
                    state.getController().setAnimationSpeed(MoleManIA.isRetreat(this) ? 4.0D : 1.0D);
                    state.getController().setAnimation(RawAnimation.begin().thenLoop("moleman.legs2"));
                } else {
                    state.getController().setAnimation(RawAnimation.begin().thenLoop("moleman.legs1"));
                }
                return PlayState.CONTINUE;
            }
        }));

        // Resets on sleep so the sniff loop starts from its first frame after waking.
        controllers.add(new AnimationController<>(this, "controller_sniff", 0, state -> {
            if(m_217003_(Pose.SLEEPING)) {
                state.getController().forceAnimationReset();
                return PlayState.STOP;
            } else {
                state.getController().setAnimation(RawAnimation.begin().thenLoop("moleman.sniff"));
                return PlayState.CONTINUE;
            }
        }));

        // Stops and resets when no pose applies, so the one-shot dig and grabsnow clips play from
        // the start the next time a pose begins.
        controllers.add(new AnimationController<>(this, "controller_pose", 0, state -> {
            if(!isDigging() && !isGrabSnow() && !m_217003_(Pose.SLEEPING) && !m_21825_()) {
                state.getController().forceAnimationReset();
                return PlayState.STOP;
            } else {
                // Digging counts only when not grabbing snow and not sleeping; grabbing snow ranks
                // above sleeping; sleeping or sitting fall to the last branch.
                if(isDigging() && !isGrabSnow() && !m_217003_(Pose.SLEEPING)) {
                    state.getController().setAnimation(RawAnimation.begin().thenPlay("moleman.dig"));
                } else if(isGrabSnow()){
                    state.getController().setAnimation(RawAnimation.begin().thenPlay("moleman.grabsnow"));
                } else {
                    state.getController().setAnimation(RawAnimation.begin().thenLoop(m_217003_(Pose.SLEEPING) ? "moleman.sleeping" : "moleman.sit"));
                }
                return PlayState.CONTINUE;
            }

        }));
    }

    /**
     * Forwards the same flag to m_21839_ after the superclass call, so both setters always get the
     * same value.
     */
    public void m_21837_(boolean orderedToSit) {
        super.m_21837_(orderedToSit);
        this.m_21839_(orderedToSit);
    }

    /**
     * Two independent rolls: below 0.6 drops a stack of Items.f_42454_ sized 1 plus m_216339_(0,
     * 2); the second roll is compared with 1.0, so a raw chop stack, sized 1 plus m_216339_(0, 1),
     * drops on any draw below 1.0.
     */
    protected void m_6668_(DamageSource pSource) {
        super.m_6668_(pSource);
        if(this.f_19796_.m_188501_() < 0.6) {
            ItemStack stack = new ItemStack(Items.f_42454_);
            stack.m_41764_(1 + this.f_19796_.m_216339_(0, 2));
            this.m_19983_(stack);
        }

        if(this.f_19796_.m_188501_() < 1.0) {
            ItemStack chopStack = new ItemStack(BKItems.MOLEMAN_RAW_CHOP.get());
            chopStack.m_41764_(1 + this.f_19796_.m_216339_(0, 1));
            this.m_19983_(chopStack);
        }
    }

    /**
     * After the superclass drops, also drops whatever is in the head slot when it is not empty.
     */
    protected void m_5907_() {
        super.m_5907_();
        if(!this.m_6844_(EquipmentSlot.HEAD).m_41619_()) {
            this.m_19983_(this.m_6844_(EquipmentSlot.HEAD));
        }
    }

    /**
     * Adds one condition to the superclass check: no sleeping while MoleManIA reports a retreat.
     */
    public boolean canSleep() {
        return super.canSleep() && !MoleManIA.isRetreat(this);
    }

    /**
     * Clears the snowball with its off-hand item, then the snow-grab and digging flags, putting
     * the mob back in a neutral state.
     */
    public void resetStates() {
        if(this.hasSnowball()) {
            setHasSnowball(false);
            this.m_8061_(EquipmentSlot.OFFHAND, ItemStack.f_41583_);
        }

        setGrabSnow(false);

        setDigging(false);
    }

    /**
     * Spawns five particles at random spots m_20208_(1.0), one unit above m_20187_() and
     * m_20262_(1.0), each with velocity components that are random draws scaled by 0.02.
     */
    protected void addParticlesAroundSelf(ParticleOptions pParticleOption) {
        for(int i = 0; i < 5; ++i) {
            double d0 = this.f_19796_.m_188583_() * 0.02D;
            double d1 = this.f_19796_.m_188583_() * 0.02D;
            double d2 = this.f_19796_.m_188583_() * 0.02D;
            this.m_9236_().m_7106_(pParticleOption, this.m_20208_(1.0D), this.m_20187_() + 1.0D, this.m_20262_(1.0D), d0, d1, d2);
        }

    }

    /**
     * Keys must match m_7378_: "furTimer" holds growFurTimer and "snowTimer" holds
     * snowAttackTimer; attackTimer and snowAttackCooldown are not written, so they start at 0
     * after a reload.
     */
    public void m_7380_(CompoundTag pCompound) {
        super.m_7380_(pCompound);
        pCompound.m_128379_("grabSnow", this.isGrabSnow());
        pCompound.m_128379_("hasSnowball", this.hasSnowball());
        pCompound.m_128379_("isCut", this.isCut());
        pCompound.m_128405_("furTimer", growFurTimer);
        pCompound.m_128405_("snowTimer", snowAttackTimer);
        pCompound.m_128405_("snowballTimer", snowballTimer);
        // Hands the same tag on to m_252802_ after the entity's own keys.
        m_252802_(pCompound);
    }

    /**
     * Reads back the keys written by m_7380_ and then passes the tag to m_253224_.
     */
    public void m_7378_(CompoundTag pCompound) {
        super.m_7378_(pCompound);
        this.setHasSnowball(pCompound.m_128471_("hasSnowball"));
        this.setGrabSnow(pCompound.m_128471_("grabSnow"));
        this.setIsCut(pCompound.m_128471_("isCut"));
        this.growFurTimer = pCompound.m_128451_("furTimer");
        this.snowAttackTimer = pCompound.m_128451_("snowTimer");
        this.snowballTimer = pCompound.m_128451_("snowballTimer");
        this.m_253224_(pCompound);
    }

    /**
     * Declares the three synched flags with false as default; this has to happen before any of
     * their getters or setters are used.
     */
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(HAS_SNOWBALL, false);
        this.f_19804_.m_135372_(GRAB_SNOW, false);
        this.f_19804_.m_135372_(CUT, false);
    }

    public void setIsCut(boolean pIsCut) {
        this.f_19804_.m_135381_(CUT, pIsCut);
    }

    public boolean isCut() {
        return this.f_19804_.m_135370_(CUT);
    }

    /**
     * Builds the brain provider from the two static lists, so the memories and sensors are fixed
     * per class.
     */
    protected Brain.Provider<MoleManEntity> m_5490_() {
        return Brain.m_21923_(MEMORY_TYPES, SENSOR_TYPES);
    }

    /**
     * Decodes the saved brain state with the provider and hands it to MoleManIA.makeBrain to
     * attach activities.
     */
    protected Brain<?> m_8075_(Dynamic<?> pDynamic) {
        return MoleManIA.makeBrain(this, this.m_5490_().m_22073_(pDynamic));
    }

    /**
     * The superclass call runs on both sides, but on the client this returns false whatever it
     * reported; on the server, a successful hit whose m_7639_ is a LivingEntity is reported to
     * MoleManIA.wasHurtBy.
     */
    public boolean m_6469_(DamageSource pSource, float pAmount) {
        boolean hurt = super.m_6469_(pSource, pAmount);
        if(this.m_9236_().f_46443_) {
            return false;
        } else {
            if(hurt && pSource.m_7639_() instanceof LivingEntity) {
                MoleManIA.wasHurtBy(this, (LivingEntity)pSource.m_7639_());
            }

            return hurt;
        }
    }

    /**
     * Client only; true when the custom name reads "Dreamer", m_269323_ is a Player, m_21805_ is
     * non-null, and the isKnight check accepts that id string together with the player's profile
     * name.
     */
    @OnlyIn(Dist.CLIENT)
    public boolean isFreddy() {
        return this.m_7770_() != null && this.m_269323_() instanceof Player player && this.m_7770_().getString().equals("Dreamer") && this.m_21805_() != null && Patreon.isKnight(this.m_21805_().toString(), player.m_36316_().getName());
    }

    /**
     * Delegates to MoleManIA.stopWalking.
     */
    public void stopMove() {
        MoleManIA.stopWalking(this);
    }

    /**
     * Delegates to m_217066_ with the same entity.
     */
    public boolean canSaved(LivingEntity entity) {
        return m_217066_(entity);
    }

    /**
     * All three must hold: the Forge mob-griefing event allows it, m_21531_() is true and
     * MoleManIA wants this stack.
     */
    public boolean m_7243_(ItemStack stack) {
        return  ForgeEventFactory.getMobGriefingEvent(this.m_9236_(), this) && this.m_21531_() && MoleManIA.wantsToPickup(this, stack);
    }

    /**
     * Calls m_21053_ with the item entity first, then lets MoleManIA.pickUpItem handle the stack.
     */
    protected void m_7581_(ItemEntity itemEntity) {
        m_21053_(itemEntity);
        MoleManIA.pickUpItem(this, itemEntity);
    }

    public LivingEntity getTargetRangedAttack() {
        return this.target;
    }

    /**
     * super is not called. A target other than the brain's attack target (the owner goals') becomes
     * the anger target, which the brain turns into its attack target.
     */
    public void m_6710_(@Nullable LivingEntity pTarget) {
        target = pTarget;
        if (pTarget != null && pTarget != m_5448_()) this.f_20939_.m_21882_(MemoryModuleType.f_26334_, pTarget.m_20148_(), 600L);
    }

    /**
     * True only for an ArmorItem whose m_266204_() reports the HEAD slot, so other armour cannot
     * go on the head through m_6071_.
     */
    public boolean isArmor(ItemStack pStack) {
        return pStack.m_41720_() instanceof ArmorItem armorItem && armorItem.m_266204_().m_266308_() == EquipmentSlot.HEAD;
    }

    /**
     * Branches are tried in order: cutting, taming with a golden beetroot, head armour, sit
     * toggle, then the fallback; the superclass result is computed first but used only in the
     * fallback.
     */
    public InteractionResult m_6071_(Player pPlayer, InteractionHand pHand) {
        InteractionResult interactionresult = super.m_6071_(pPlayer, pHand);
        ItemStack itemstack = pPlayer.m_21120_(pHand);

        // Runs only when m_21824_() holds and the mob is not already cut; the client returns
        // CONSUME without changing state, and the server sets the flag, starts the 1200-tick
        // regrow and damages the held item by 1.
        if(itemstack.m_150930_(Items.f_42574_) && this.m_21824_() && !isCut()) {
            if(!this.m_9236_().f_46443_) {
                this.setIsCut(true);
                this.growFurTimer = 1200;
                this.m_9236_().m_6269_(null, this, SoundEvents.f_12344_, SoundSource.PLAYERS, 1.0F, 1.0F);
                this.m_146852_(GameEvent.f_157781_, pPlayer);
                itemstack.m_41622_(1, pPlayer, player -> player.m_21190_(pHand));
                return InteractionResult.SUCCESS;
            } else {
                return InteractionResult.CONSUME;
            }
        } else if(!this.m_21824_() && !this.isAlpha() && itemstack.m_150930_(BKItems.GOLDEN_BEETROOT.get()) && !this.m_6107_()) {
            // Calls m_21816_ with the player's id, m_5634_ with the value of m_21233_() and
            // m_7105_(true), then broadcasts entity event 7.
            this.m_21816_(pPlayer.m_20148_());
            this.m_5634_(this.m_21233_());
            this.m_7105_(true);
            this.m_9236_().m_7605_(this, (byte)7);
            // The stack is shrunk only when the player's f_35937_ ability is off.
            if(!pPlayer.m_150110_().f_35937_) {
                itemstack.m_41774_(1);
            }

            this.m_5496_(SoundEvents.f_271147_, 1.0F, 1.0F);
            return InteractionResult.CONSUME;
        } else if(isArmor(itemstack) && this.m_21824_() && m_21830_(pPlayer)) {
            ItemStack itemstack1 = itemstack.m_41777_();

            this.m_5496_(SoundEvents.f_11673_, 1.0F, 1.0F);
            if(this.m_6844_(EquipmentSlot.HEAD).m_41619_()) {
                this.m_8061_(EquipmentSlot.HEAD, itemstack1.m_41777_());
            } else {
                pPlayer.m_21008_(pHand, this.m_6844_(EquipmentSlot.HEAD).m_41777_());
                this.m_8061_(EquipmentSlot.HEAD, itemstack1.m_41777_());
            }
            // Calls the container listener directly, since writing the head slot does not go
            // through the inventory and would not recompute the armour bonus.
            this.m_5757_(this.inventory);

            if(!pPlayer.m_150110_().f_35937_) {
                itemstack.m_41774_(1);
            }

            return InteractionResult.CONSUME;
        } else if(itemstack.m_41619_() && this.m_21824_() && pPlayer.m_36341_() && m_21830_(pPlayer)) {
            this.m_21837_(!this.m_21825_());
            return InteractionResult.SUCCESS;
        } else {
            // The superclass result wins when m_19077_() holds; otherwise the server asks
            // MoleManIA.mobInteract, and the client returns SUCCESS only when MoleManIA.canAdmire
            // accepts the held item.
            if(interactionresult.m_19077_()) {
                return interactionresult;
            } else if(!this.m_9236_().f_46443_) {
                return MoleManIA.mobInteract(this, pPlayer, pHand);
            } else {
                return MoleManIA.canAdmire(this, pPlayer.m_21120_(pHand)) ? InteractionResult.SUCCESS : InteractionResult.PASS;
            }
        }
    }

    /**
     * Returns true unconditionally.
     */
    public boolean canHunt() {
        return true;
    }

    /**
     * Seeds the brain memories through MoleManIA.initMemories with pLevel's m_213780_() before the
     * superclass spawn setup runs.
     */
    @Nullable
    public SpawnGroupData m_6518_( ServerLevelAccessor pLevel,  DifficultyInstance pDifficulty,  MobSpawnType pReason, @Nullable SpawnGroupData pSpawnData, @Nullable CompoundTag pDataTag) {
        MoleManIA.initMemories(this, pLevel.m_213780_());
        return super.m_6518_(pLevel, pDifficulty, pReason, pSpawnData, pDataTag);
    }

    /**
     * Starting an attack opens a 15-tick window; stopping sets the counter to 0 so no countdown
     * runs.
     */
    public void setAttacking(boolean pAttacking) {
        super.setAttacking(pAttacking);
        this.attackTimer = pAttacking ? 15 : 0;
    }

    /**
     * Counts growFurTimer down while cut, clearing CUT when it reaches 0 after 1200 ticks, and
     * counts attackTimer down while attacking.
     */
    public void m_8119_() {
        super.m_8119_();
        if(isCut()) {
            --growFurTimer;
            if(growFurTimer == 0) {
                setIsCut(false);
            }
        }

        if(isAttacking()) {
            --attackTimer;
            if(attackTimer == 0) {
                setAttacking(false);
            }
        }

        // Every tick in which MoleManIA.isLovedItem accepts the m_21206_ stack, walking is
        // stopped.
        if(MoleManIA.isLovedItem(this.m_21206_(), this)) {
            MoleManIA.stopWalking(this);
        }
    }

    /**
     * A held snowball counts down only while m_5448_() is null, so having an attack target pauses
     * its expiry; at 0 the flag and off-hand item are cleared.
     */
    public void m_8107_() {
        super.m_8107_();
        if(this.hasSnowball() && m_5448_() == null) {
            snowballTimer --;
            if(snowballTimer == 0) {
                setHasSnowball(false);
                this.m_8061_(EquipmentSlot.OFFHAND, ItemStack.f_41583_);
            }
        }

        // While digging, diggingTimer drops by one and walking is halted on each tick.
        if(this.isDigging()) {
            --this.diggingTimer;
            MoleManIA.stopWalking(this);
            // When digging ends, a non-empty main hand makes the server let go of the main-hand item. An
            // empty main hand plays playDigForSave instead.
            if(this.diggingTimer == 0) {
                this.setDigging(false);
                if(!this.m_21205_().m_41619_()) {
                    if(!this.m_9236_().f_46443_) {
                        MoleManIA.stopHoldingMainHandItem(this, true);
                    }
                } else {
                    this.playDigForSave();
                }
            }

            // Dig particles are spawned only on the client.
            if(this.m_9236_().f_46443_) {
                clientDiggingParticles();
            }
        }

        // Stops at 0 rather than going negative.
        if(snowAttackCooldown > 0) {
            --snowAttackCooldown;
        }

        // Drives the snow-grab countdown one step per tick while GRAB_SNOW is set.
        if(this.isGrabSnow()) {
            this.tickCharged();
        }
    }

    /**
     * Returns whatever m_19173_ gives back for the stack.
     */
    public ItemStack addToInventory(ItemStack itemStack) {
        return this.inventory.m_19173_(itemStack);
    }

    /**
     * Asks the inventory through m_19183_ whether the stack fits, without changing it.
     */
    public boolean canAddToInventory(ItemStack itemStack) {
        return this.inventory.m_19183_(itemStack);
    }

    /**
     * Reads the f_26372_ memory, so the brain, not a stored field, decides the current target;
     * null when the memory is absent.
     */
    @javax.annotation.Nullable
    public LivingEntity m_5448_() {
        return this.f_20939_.m_21952_(MemoryModuleType.f_26372_).orElse(null);
    }

    /**
     * Routes the stack through m_21468_ for the main hand.
     */
    public void holdInMainHand(ItemStack itemStack) {
        this.m_21468_(EquipmentSlot.MAINHAND, itemStack);
    }

    /**
     * The bartering item is placed straight into the off hand, passed to m_21508_ and announced
     * with a sound at volume 1.5; any other stack goes through m_21468_.
     */
    public void holdInOffHand(ItemStack itemStack) {
        if(itemStack.m_150930_(MoleManIA.BARTERING_ITEM)) {
            this.m_8061_(EquipmentSlot.OFFHAND, itemStack);
            this.m_21508_(EquipmentSlot.OFFHAND);
            this.m_5496_(SoundEvents.f_271283_, 1.5F, 1.0F);
        } else {
            this.m_21468_(EquipmentSlot.OFFHAND, itemStack);
        }

    }

    /**
     * Plays the event at the volume of m_6121_() and the pitch of m_6100_().
     */
    public void playSoundEvent(SoundEvent pSoundEvent) {
        this.m_5496_(pSoundEvent, this.m_6121_(), this.m_6100_());
    }

    public SoundEvent m_7515_() {
        return SoundEvents.f_271121_;
    }

    public SoundEvent m_7975_(DamageSource pDamageSource) {
        return SoundEvents.f_12304_;
    }

    public SoundEvent getStepSound() {
        return SoundEvents.f_12182_;
    }

    /**
     * Plays getStepSound at volume 0.15 and pitch 1.0; the block position and state are not used.
     */
    public void m_7355_(BlockPos pPos, BlockState pState) {
        this.m_5496_(this.getStepSound(), 0.15F, 1.0F);
    }

    /**
     * Sends the brain debug packet after the superclass step.
     */
    protected void m_8025_() {
        super.m_8025_();
        DebugPackets.m_133695_(this);
    }

    /**
     * Narrows the superclass brain to Brain<MoleManEntity>, which the casts in the brain helpers
     * rely on.
     */
    public net.minecraft.world.entity.ai.Brain<MoleManEntity> m_6274_() {
        return (net.minecraft.world.entity.ai.Brain<MoleManEntity>)super.m_6274_();
    }

    /**
     * Ticks the brain inside a "molemanBrain" profiler section, then lets MoleManIA.updateActivity
     * choose the activity from the freshly updated memories before the superclass step; the cast
     * to ServerLevel limits this to the server.
     */
    protected void m_8024_() {
        this.m_9236_().m_46473_().m_6180_("molemanBrain");
        this.m_6274_().m_21865_((ServerLevel)this.m_9236_(), this);
        this.m_9236_().m_46473_().m_7238_();
        MoleManIA.updateActivity(this);
        super.m_8024_();
    }

    /**
     * Returns false unconditionally.
     */
    public boolean m_142079_() {
        return false;
    }

    /**
     * Succeeds only when the mob can move, pEntity's f_146808_ is set, and it is either within
     * squared distance 2 measured at this mob's own height or navigation has finished; then any
     * powder snow block next to the mob triggers playDig.
     */
    public boolean tryPlaySaved(LivingEntity pEntity) {
        if(this.m_6107_()) {
            return false;
        } else {

            // The entity's x and z are paired with this mob's own y, so only the horizontal gap
            // counts: offsets of 1 and 1 give 2, which is not below 2.
            double d0 = this.m_20275_(pEntity.m_20185_(), this.m_20186_(), pEntity.m_20189_());
            boolean isDone = this.m_21573_().m_26571_();
            if(pEntity.f_146808_ && (d0 < 2.0D || isDone)) {

                // Grows the bounding box by 1 on every side and floors each bound; a box from x
                // 10.2 to 10.8 becomes 9.2 to 11.8 and scans blocks 9 to 11.
                AABB aabb = this.m_20191_().m_82400_(1.0D);
                for(BlockPos blockpos : BlockPos.m_121976_(Mth.m_14107_(aabb.f_82288_), Mth.m_14107_(aabb.f_82289_), Mth.m_14107_(aabb.f_82290_), Mth.m_14107_(aabb.f_82291_), Mth.m_14107_(aabb.f_82292_), Mth.m_14107_(aabb.f_82293_))) {
                    BlockState blockstate = this.m_9236_().m_8055_(blockpos);
                    Block block = blockstate.m_60734_();
                    // Returns on the first powder snow block found, so at most one dig starts per
                    // call.
                    if(block instanceof PowderSnowBlock) {
                        this.playDig();
                        return true;
                    }
                }

                return false;

            } else {
                return false;
            }
        }
    }

    /**
     * Exposes the same six-slot container that addToInventory and canAddToInventory use.
     */
    public SimpleContainer m_35311_() {
        return this.inventory;
    }

    /**
     * Sets the f_22276_ base to 30 plus two random draws; draws of 3 and 5 give 38.
     */
    public void updateAttributes() {
        this.m_21051_(Attributes.f_22276_).m_22100_(30.0D + this.f_19796_.m_216339_(1, 8) + this.f_19796_.m_216339_(1, 7));
    }

    /**
     * True when MoleManIA reports no alpha, or when the alpha's m_6084_() is false.
     */
    public boolean isFree() {
        if(MoleManIA.getAlpha(this) == null) {
            return true;
        } else {
            MoleManEntity moleMan = MoleManIA.getAlpha(this);
            return !moleMan.m_6084_();
        }
    }

    /**
     * Reads the synched value, so client and server see the same pose.
     */
    public boolean isGrabSnow() {
        return this.f_19804_.m_135370_(GRAB_SNOW);
    }

    public void setGrabSnow(boolean pBoolean) {
        this.f_19804_.m_135381_(GRAB_SNOW, pBoolean);
    }

    public boolean hasSnowball() {
        return this.f_19804_.m_135370_(HAS_SNOWBALL);
    }

    public void setHasSnowball(boolean pBoolean) {
        this.f_19804_.m_135381_(HAS_SNOWBALL, pBoolean);
    }

    /**
     * Delegates to MoleManIA.getAlpha.
     */
    public MoleManEntity getAlpha() {
        return MoleManIA.getAlpha(this);
    }

    /**
     * Consumes the held snowball: clears the off hand and the flag, then spawns a
     * GiantSnowProjectile built with 6.0 for an alpha and 3.0 otherwise, placed at m_146892_().
     */
    public void performAttack(LivingEntity pTarget) {
        this.m_146922_(this.m_6080_());
        this.f_20883_ = this.f_20885_;
        this.m_8061_(EquipmentSlot.OFFHAND, ItemStack.f_41583_);
        setHasSnowball(false);
        GiantSnowProjectile snowball = new GiantSnowProjectile(this, this.m_9236_(), isAlpha() ? 6.0D : 3.0D);
        snowball.m_146884_(this.m_146892_());
        // Aims at the target's m_20188_() minus 1.1, taken relative to the projectile's own
        // height.
        double d0 = pTarget.m_20188_() - 1.100000023841858D;
        double d1 = pTarget.m_20185_() - this.m_20185_();
        double d2 = d0 - snowball.m_20186_();
        double d3 = pTarget.m_20189_() - this.m_20189_();
        // Lifts the aim by a fifth of the horizontal distance to arc the throw: offsets 3 and 4
        // give a distance of 5 and a lift of about 1.0.
        double d4 = Math.sqrt(d1 * d1 + d3 * d3) * 0.2F;
        // The aim vector goes to m_6686_ with 1.6 and 1.0, and the projectile is added to the
        // level after that.
        snowball.m_6686_(d1, d2 + d4, d3, 1.6F, 1.0F);
        this.m_9236_().m_7967_(snowball);
    }

    /**
     * Halts walking and decrements snowAttackTimer on each tick; when it reaches 0 with a target,
     * the mob gets a snowball in the off hand for 240 ticks, and without a target the grab just
     * ends.
     */
    public void tickCharged() {
        LivingEntity target = this.getTargetRangedAttack();
        MoleManIA.stopWalking(this);
        --snowAttackTimer;
        // Client-side particles play only while a ranged target exists.
        if (target != null) {
            if (this.m_9236_().f_46443_) {
                clientDiggingParticles();
            }
            // Once 35 ticks have passed since startCharged, the snowball is granted and the grab
            // ends in the same tick.
            if (snowAttackTimer == 0 ) {
                snowballTimer = 240;
                ItemStack newSnow = new ItemStack(Items.f_42452_);
                this.m_8061_(EquipmentSlot.OFFHAND, newSnow);
                setHasSnowball(true);
                stopCharged();
            }
        } else if(snowAttackTimer == 0 ) {
            stopCharged();
        }
    }

    /**
     * Sets GRAB_SNOW, which makes m_8107_ call tickCharged, and sets the 35-tick timer, the ranged
     * target through m_6710_ and a 600-tick cooldown; only the server sends the attack animation
     * sync to tracking players.
     */
    public void startCharged(LivingEntity target) {
        this.setGrabSnow(true);
        snowAttackTimer = 35;
        this.m_6710_(target);
        snowAttackCooldown = 600;
        if (!this.m_9236_().f_46443_) {
            PacketHandler.sendToAllTracking(new PacketSyncAnimAttack(this, 2, target), this);
        }
    }

    /**
     * Event 12 adds particles around the mob, and every id, 12 included, is still passed to the
     * superclass.
     */
    public void m_7822_(byte pId) {
        if(pId == 12) {
            this.addParticlesAroundSelf(ParticleTypes.f_123792_);
        }

        super.m_7822_(pId);
    }

    /**
     * Clears only the grab flag; snowAttackTimer keeps whatever value it has left.
     */
    public void stopCharged() {
        this.setGrabSnow(false);
    }

    /**
     * Recomputes the armour bonus on each inventory change, then plays the equip sound only after
     * the mob has lived more than 20 ticks, when the head holds armour and the head stack
     * reference differs from before.
     */
    public void m_5757_(Container pInvBasic) {
        ItemStack previousHead = this.m_6844_(EquipmentSlot.HEAD);
        this.updateContainerEquipment();
        ItemStack head = this.m_6844_(EquipmentSlot.HEAD);
        if(this.f_19797_ > 20 && this.isArmor(head) && previousHead != head) {
            this.m_5496_(SoundEvents.f_11673_, 1.0F, 1.0F);
        }

    }

    /**
     * Server only; removes the old modifier by its fixed id before adding a new one, so repeated
     * calls leave at most one bonus.
     */
    private void updateContainerEquipment() {
        if(!this.m_9236_().f_46443_) {

            ItemStack itemstack = this.m_6844_(EquipmentSlot.HEAD);

            this.m_21051_(Attributes.f_22284_).m_22120_(MOLEMAN_ARMOR_UUID);
            if(!itemstack.m_41619_() && itemstack.m_41720_() instanceof ArmorItem armoritem) {
                // Bonus is m_40404_() plus 2: a value of 3 gives 5 added to f_22284_; only a value
                // of -2 gives 0, and then no modifier is added.
                int i = armoritem.m_40404_() + 2;
                if(i != 0) {
                    this.m_21051_(Attributes.f_22284_).m_22118_(new AttributeModifier(MOLEMAN_ARMOR_UUID, "Moleman armor bonus", i, AttributeModifier.Operation.ADDITION));
                }
            }
        }
    }
}
