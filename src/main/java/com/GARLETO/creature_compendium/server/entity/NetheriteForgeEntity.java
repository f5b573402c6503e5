/*
 * Drives a tamable forge golem mob that sleeps inactive until woken, fights with a ground slam, a
 * lobbed fire projectile and a delayed area detonation, and can be ridden by its owner. Its synced
 * state id selects INACTIVE, ACTIVE or BERSERK through changeState, and m_6107_ keeps it still
 * while a state change, attack or cast is running. Each attack is a flag plus a countdown started
 * by setAttacking, playFireCaster or playDetonate, with the countdowns advanced in m_8119_. The
 * same starters run on clients through the byte events handled in m_7822_, so animations stay in
 * step. Damage taken raises a heat level that triggers the detonation at 100, and only a pickaxe
 * holder can truly kill it; any other killing blow leaves it defeated at 1 health.
 */
package com.GARLETO.creature_compendium.server.entity;

import com.GARLETO.creature_compendium.common.BKConfig;
import com.GARLETO.creature_compendium.common.Patreon;
import com.GARLETO.creature_compendium.common.api.IRangerEntity;
import com.GARLETO.creature_compendium.common.item.IronGolemMaceItem;
import com.GARLETO.creature_compendium.common.registry.BKSounds;
import com.GARLETO.creature_compendium.server.entity.ia.goals.FollowOwnerGoal;
import com.GARLETO.creature_compendium.server.entity.ia.goals.OwnerAttacking;
import com.GARLETO.creature_compendium.server.entity.ia.goals.OwnerDefend;
import com.GARLETO.creature_compendium.server.entity.projectile.FracturedProjectile;
import com.GARLETO.creature_compendium.server.network.PacketHandler;
import com.GARLETO.creature_compendium.server.network.message.PacketStateGolem;
import com.GARLETO.creature_compendium.server.network.message.PacketSyncAnimAttack;

import java.util.Arrays;
import java.util.Comparator;
import java.util.EnumSet;
import java.util.List;
import java.util.Random;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.DamageTypeTags;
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
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.animal.AbstractGolem;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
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

/**
 * Serves as a riding golem and as an IRangerEntity; the action id and cooldown hooks below plug
 * into the GolemEntity base.
 */
public class NetheriteForgeEntity extends GolemEntity implements IRangerEntity{
	/**
	 * Raw state id; it starts at -1, which getState masks and wraps to INACTIVE.
	 */
	private static final EntityDataAccessor<Integer> ID_STATE = SynchedEntityData.m_135353_(NetheriteForgeEntity.class, EntityDataSerializers.f_135028_);
	/**
	 * Set when a non-pickaxe blow would have killed it; a defeated golem can be tamed and can only
	 * be finished off with a pickaxe.
	 */
	private static final EntityDataAccessor<Boolean> DEFEAT = SynchedEntityData.m_135353_(NetheriteForgeEntity.class, EntityDataSerializers.f_135035_);
	/**
	 * True while the fire projectile cast runs; cleared by stopCharged when shootTimer reaches 0.
	 */
	private static final EntityDataAccessor<Boolean> FIRE_CASTER = SynchedEntityData.m_135353_(NetheriteForgeEntity.class, EntityDataSerializers.f_135035_);
	private static final EntityDataAccessor<Boolean> DETONATE = SynchedEntityData.m_135353_(NetheriteForgeEntity.class, EntityDataSerializers.f_135035_);
	/**
	 * Heat built up by taking damage; at 100 or more m_6469_ starts the detonation and resets it
	 * to 0.
	 */
	private static final EntityDataAccessor<Integer> HOT_LEVEL= SynchedEntityData.m_135353_(NetheriteForgeEntity.class, EntityDataSerializers.f_135028_);
	private static final UUID GOLEM_ATTACK_DAMAGE_UUID = UUID.fromString("648D7064-6A60-4F59-8ABE-C2C23A6DD7A9");

	/**
	 * Ticks left in a state change; while above 0 m_6107_ is true and the golem stays in place.
	 */
	public int changeStateTimer = 0;
	/**
	 * Counts down from 80 during a detonation; the blast lands when it reads 26.
	 */
	public int detonateDuration = 0;
	/**
	 * Counts down from 65 during a fire cast; the projectile is launched when it reads 30.
	 */
	public int shootTimer = 0;
	public int countShoot;
	/**
	 * Slam countdown from 65; damage lands at 35 and the slam ends at 0, which also makes it the
	 * melee cooldown.
	 */
	protected int attackTimer = 0;
	protected int cooldownFireCaster = 0;
	protected int cooldownDetonate = 0;
	protected int durationBerserk = 0;
	/**
	 * Ticks until the next idle sound while active, reset to 24 after each play.
	 */
	protected int ambientSound = 0;
	private float prevScreenShakeAmount;
	private float screenShakeAmount;
	/**
	 * Point two blocks in front of the golem, recomputed each tick during a slam and used as the
	 * centre of its hit box and particle ring.
	 */
	Vec3 anchorPoint = Vec3.f_82478_;

	public NetheriteForgeEntity(EntityType<? extends AbstractGolem> entityType, Level level) {
		super(entityType, level);
	}

	/**
	 * Movement speed f_22279_ starts at 0.09, the same base that changeState(1) restores and that
	 * changeState(2) raises to 0.12.
	 */
	public static AttributeSupplier setAttributes() {
		return GolemEntity.m_21552_()
				.m_22268_(Attributes.f_22276_, 80.0D)
				.m_22268_(Attributes.f_22284_, 35.0D)
				.m_22268_(Attributes.f_22285_, 12.0D)
				.m_22268_(Attributes.f_22281_, 20.0D)
				.m_22268_(Attributes.f_22277_, 30.0D)
				.m_22268_(Attributes.f_22279_, 0.09F)
				.m_22268_(Attributes.f_22278_, 1.0D)
				.m_22265_();
	}

	public float[] getParticleColorShiny() {
		return new float[]{1.0F, 0.66F, 0.0F};
	}

	protected void m_8099_() {
		super.m_8099_();
		// Melee and fire cast share one goal at priority 0, ahead of strolling and following.
		this.f_21345_.m_25352_(0, new NetheriteForgeEntity.AttackGoal(this, 2, false));
		// Strolling is allowed only while m_6107_ is false, so a golem changing state or
		// mid-attack does not wander.
		this.f_21345_.m_25352_(2, new RandomStrollGoal(this, 2.0D){
			public boolean m_8036_() {
				return super.m_8036_() && (this.f_25725_ instanceof NetheriteForgeEntity && !((NetheriteForgeEntity)this.f_25725_).m_6107_());
			}
		});
		// Defending and assisting the owner are suppressed while inactive, so a sleeping golem
		// never picks up targets for its owner.
		this.f_21346_.m_25352_(1, new OwnerDefend(this, false){
			public boolean m_8036_(){
				if (this.f_26135_ instanceof NetheriteForgeEntity golemEntity) {
					return super.m_8036_() && !golemEntity.isInactive();
				}
				return super.m_8036_();
			}
		});
		this.f_21346_.m_25352_(2, new OwnerAttacking(this){

			public boolean m_8036_(){
				if (this.f_26135_ instanceof NetheriteForgeEntity golemEntity) {
					return super.m_8036_() && !golemEntity.isInactive();
				}
				return super.m_8036_();
			}
		});
		this.f_21345_.m_25352_(1, new FollowOwnerGoal(this, 2.0D, 2.0F, 1.0F, false));
		// Retaliation is skipped when the last attacker is the owner, so the owner can hit it
		// without it turning on them.
		this.f_21346_.m_25352_(2, new HurtByTargetGoal(this) {
			public boolean m_8036_(){
				return super.m_8036_() && this.f_26135_ instanceof NetheriteForgeEntity golem && golem.m_269323_() != golem.m_21188_();
			}
		});
		// Hunts any living entity only while untamed.
		this.f_21346_.m_25352_(3, new NearestAttackableTargetGoal<>(this, LivingEntity.class, false) {
			public boolean m_8036_() {
				return super.m_8036_() && !NetheriteForgeEntity.this.isTame();
			}
		});
	}

	/**
	 * When tame and ridden, it copies the rider's yaw and half their pitch and feeds their strafe
	 * (halved) and forward input into travel. Backward input is cut to a quarter. Speed is the
	 * f_22279_ attribute divided by 3, e.g. 0.09 / 3 = 0.03, or 0 while m_6107_ holds. In every
	 * other case it moves as a normal mob.
	 */
	public void m_7023_(Vec3 pTravelVector) {
		LivingEntity controllingPassenger = this.m_6688_();
		if (this.m_6084_()) {
			if (this.m_20160_() && controllingPassenger != null && this.isTame()) {
				this.m_146922_(controllingPassenger.m_146908_());
				this.f_19859_ = this.m_146908_();
				this.m_146926_(controllingPassenger.m_146909_() * 0.5F);
				this.m_19915_(this.m_146908_(), this.m_146909_());
				this.f_20883_ = this.m_146908_();
				this.f_20885_ = this.f_20883_;
				float f = controllingPassenger.f_20900_ * 0.5F;
				float f1 = controllingPassenger.f_20902_;
				// Only zero or backward input is scaled, so reversing is four times slower than
				// going forward.
				if (f1 <= 0.0F) {
					f1 *= 0.25F;
				}
				if (this.m_6109_()) {
					float f2 = (this.m_6107_() ? 0.0F : (float)this.m_21133_(Attributes.f_22279_) / 3f);
					this.m_7910_(f2);
					super.m_7023_(new Vec3(f, pTravelVector.f_82480_, f1));
				} else if (controllingPassenger instanceof Player) {
					this.m_20256_(Vec3.f_82478_);
				}
				this.m_267651_(false);
				this.m_146872_();
			} else {
				super.m_7023_(pTravelVector);
			}

		}
	}

	public boolean m_6000_(double x, double y, double z) {
		// Reports true for any coordinates while detonating, in addition to the base check and the
		// rider's own check.
		return isDetonate() || super.m_6000_(x, y, z) || this.m_20160_() && this.m_146895_() != null && this.m_146895_().m_6000_(x, y, z);
	}

	@OnlyIn(Dist.CLIENT)
	@Override
	public double getExtraScale() {
		return 1.25D;
	}

	public int getIdState(){
		return this.f_19804_.m_135370_(ID_STATE).intValue();
	}

	public NetheriteForgeEntity.state getState() {
		// Masks to the low 8 bits and then wraps modulo 3 in state.byId, e.g. the initial -1
		// becomes 255, and 255 % 3 = 0 gives INACTIVE.
		return NetheriteForgeEntity.state.byId(this.getIdState() & 255);
	}

	public void setIdState(int pId) {
		this.f_19804_.m_135381_(ID_STATE, pId);
	}

	public void setDefeat(boolean pDefeat){
		this.f_19804_.m_135381_(DEFEAT, pDefeat);
	}

	public boolean isDefeat(){
		return this.f_19804_.m_135370_(DEFEAT);
	}

	public void setHotLevel(int pLevel){
		this.f_19804_.m_135381_(HOT_LEVEL, pLevel);
	}

	public int getHotLevel(){
		return this.f_19804_.m_135370_(HOT_LEVEL);
	}


	public void setDetonate(boolean pDetonate){ this.f_19804_.m_135381_(DETONATE, pDetonate);}

	public boolean isDetonate(){
		return this.f_19804_.m_135370_(DETONATE);
	}

	public void setFireCaster(boolean pFireCaster){
		this.f_19804_.m_135381_(FIRE_CASTER, pFireCaster);
	}
	public boolean isFireCaster(){
		return this.f_19804_.m_135370_(FIRE_CASTER);
	}

	/**
	 * Only a killer holding a PickaxeItem in its main hand lets the death go through. Any other
	 * killing blow restores 1 health, marks it defeated and drops it to the inactive state, which
	 * is what makes it tamable.
	 */
	public void m_6667_(DamageSource source){
		if (source.m_7639_() instanceof LivingEntity living && living.m_6844_(EquipmentSlot.MAINHAND).m_41720_() instanceof PickaxeItem) {
			this.m_21153_(0.0F);
			super.m_6667_(source);
		}else {
			this.m_21153_(1.0F);
			this.setDefeat(true);
			this.changeState(0);
		}
	}

	protected boolean m_6107_(){
		// This single check gates movement: m_8119_ stops navigation, m_7023_ zeroes rider speed
		// and strolling is refused whenever it is true.
		return super.m_6107_() || this.changeStateTimer > 0 || this.isInactive() || this.isAttacking() || this.isFireCaster();
	}

	/////// SHAKE PLAYER//////
	public float getScreenShakeAmount(float partialTicks) {
		// Interpolates between the last two tick values so that shake fades smoothly between
		// ticks.
		return this.prevScreenShakeAmount + (this.screenShakeAmount - this.prevScreenShakeAmount) * partialTicks;
	}

	public double getShakeDistance(){
		return 20.0D;
	}

	/**
	 * While inactive, three cases are handled. The owner of a defeated golem can wake it by
	 * sneaking with an empty hand. An undefeated golem wakes on use of the f_42448_ item, which is
	 * swapped for f_42446_ outside creative. A defeated, damaged golem heals a quarter of its max
	 * health per f_42419_ item and, once full, takes the player as owner and wakes. While active,
	 * the owner can put it to sleep by sneaking with an empty hand, any player can heal it, and
	 * the owner mounts it once the state id is above 0.
	 */
	protected InteractionResult m_6071_(Player pPlayer, InteractionHand hand) {
		ItemStack stack = pPlayer.m_21120_(hand);
		if (this.isInactive()){
			if (stack.m_41619_() && pPlayer.m_6144_() && this.isDefeat() && pPlayer == this.m_269323_()){
				this.changeState(1);
				if (!this.m_9236_().f_46443_){
					// Only the server sends the state change to tracking clients, which apply it
					// through the same changeState.
					PacketHandler.sendToAllTracking(new PacketStateGolem(this, 1), this);
				}
				this.m_5496_(SoundEvents.f_11783_, 1.0F, 1.0F);
				return InteractionResult.CONSUME;
			}else if (stack.m_150930_(Items.f_42448_) && !this.isDefeat()){
				this.changeState(1);
				if (!this.m_9236_().f_46443_){
					PacketHandler.sendToAllTracking(new PacketStateGolem(this, 1), this);
				}
				// The bucket swap and the item use below are skipped for players whose f_35937_
				// ability flag is set.
				if (!pPlayer.m_150110_().f_35937_){
					stack.m_41774_(1);
					stack = new ItemStack(Items.f_42446_);
					pPlayer.m_21008_(hand, ItemStack.f_41583_);
					pPlayer.m_21008_(hand, stack);
				}
				this.m_5496_(SoundEvents.f_11778_, 1.0F, 1.0F);
				return InteractionResult.CONSUME;
			}else if (stack.m_150930_(Items.f_42419_) && this.isDefeat() && this.m_21223_() < this.m_21233_()){
				// With a max health of 80 each item heals 20, so from the 1 health left by defeat
				// it takes four items: 21, 41, 61 and then full, which triggers taming.
				float heal = this.m_21233_() * 0.25F;
				this.m_5634_(heal);
				// Taming needs health exactly at max, so the last item must top it off completely.
				if (this.m_21223_() == this.m_21233_()){
					this.setOwnerUUID(pPlayer.m_20148_());
					this.changeState(1);
					if (!this.m_9236_().f_46443_){
						PacketHandler.sendToAllTracking(new PacketStateGolem(this, 1), this);
					}
				}
				if (!pPlayer.m_150110_().f_35937_) {
					stack.m_41774_(1);
				}
				this.m_5496_(SoundEvents.f_12058_, 1.0F, 1.0F);
				return InteractionResult.CONSUME;
			} else {
				return super.m_6071_(pPlayer, hand);
			}
		}else {
			if (stack.m_41619_() && pPlayer.m_6144_() && pPlayer == this.m_269323_()){
				this.changeState(0);
				if (!this.m_9236_().f_46443_){
					PacketHandler.sendToAllTracking(new PacketStateGolem(this, 0), this);
				}
				this.m_5496_(SoundEvents.f_11783_, 1.0F, 1.0F);
				return InteractionResult.CONSUME;
			}else if (stack.m_150930_(Items.f_42419_) && this.m_21223_() < this.m_21233_()){
				this.m_5634_(this.m_21233_() * 0.25F);
				if (!pPlayer.m_150110_().f_35937_) {
					stack.m_41774_(1);
				}
				this.m_5496_(SoundEvents.f_11676_, 1.0F, 1.0F);
				return InteractionResult.CONSUME;
			} else if (!this.isTame()) {
				return super.m_6071_(pPlayer, hand);
			} else if (pPlayer == this.m_269323_() && this.getIdState() > 0){
				// Any running slam, cast or detonation is cancelled before mounting, so the rider
				// starts from an idle golem.
				this.setDetonate(false);
				this.setAttacking(false);
				this.setFireCaster(false);
				this.doPlayerRide(pPlayer);
			}
			return InteractionResult.m_19078_(this.m_9236_().f_46443_);
		}
	}

	public boolean m_7132_() {
		return this.getCooldownForAction() == 0;
	}

	/**
	 * Maps the base class action id to the countdown that gates it: 0 is the slam, 1 the fire cast
	 * and 2 the detonation. m_7132_ reports ready only when this returns 0.
	 */
	public int getCooldownForAction() {
		switch (this.getIdAction()){
			case 0: return this.attackTimer;
			case 1: return this.cooldownFireCaster;
			case 2: return this.cooldownDetonate;
			default: return 0;
		}
	}

	public int getMaxCooldownForAction() {
		// These maxima match the values set by setAttacking (65), playFireCaster (150) and
		// playDetonate (800).
		switch (this.getIdAction()){
			case 0: return 65;
			case 1: return 150;
			case 2: return 800;
			default: return 0;
		}
	}

	/**
	 * Jump input from a rider is ignored; that input value instead reaches m_7199_, which fires
	 * the selected action.
	 */
	public void m_7888_(int jumpPower) {
	}

	public void m_7199_(int value) {
		this.handleAction();
	}

	@Override
	public void m_19956_(Entity pPassenger, Entity.MoveFunction pCallback) {
		super.m_19956_(pPassenger, pCallback);
		// The owner or controlling rider is placed one block along the facing given by getRotY,
		// e.g. yaw 0 gives an offset of (0, 0, +1).
		if (pPassenger == this.m_269323_() || this.m_6688_() == pPassenger) {
			if (pPassenger instanceof Mob mob){
				this.f_20883_ = mob.f_20883_;
			}
			float rad = this.getRotY() * ((float)Math.PI / 180F);
			float f = Mth.m_14031_(rad);
			float f1 = Mth.m_14089_(rad);
			pPassenger.m_146884_(this.m_20182_().m_82520_((double)(-f  * 1.0D), 0.0D, (double)(f1 * 1.0D)));
		}
	}

	@Override
	protected void handleAction() {
		// Runs one of the three attacks on the server and broadcasts event 4, 6 or 8, so m_7822_
		// starts the same countdown on clients.
		if (this.getAction() == ActionGolem.FIRST_ACTION) {
			this.setAttacking(true);
			this.setDetonate(false);
			this.m_9236_().m_6269_(null, this, BKSounds.NETHERFORGE_SLAM.get(), SoundSource.HOSTILE, 1.8F, 1.0f);
			this.m_9236_().m_7605_(this, (byte) 4);
		}else if (this.getAction() == ActionGolem.SECOND_ACTION){
			this.setDetonate(false);
			this.playFireCaster();
			this.m_9236_().m_7605_(this, (byte) 6);
		}else {
			this.playDetonate();
			this.m_9236_().m_7605_(this, (byte) 8);
		}
	}

	public boolean isTame(){
		// Tamed means both defeated and having an owner UUID; a woken golem that was never
		// defeated stays hostile.
		return this.isDefeat() && this.m_21805_() != null;
	}

	/**
	 * Sets the synced id and applies its side effects. Case 0 clears the target, runs m_20153_,
	 * sets the m_20331_ flag and cancels every attack and the heat. Case 1 resets the attack
	 * damage attribute and restores base speed. Case 2 starts berserk with a 30-tick lock and
	 * faster movement.
	 */
	public void changeState(int id){
		this.setIdState(id);
		switch (id){
			case 0:{
				this.m_6710_(null);
				this.m_20153_();
				// The timers of 20, 25 and 30 ticks hold the golem in place through the transition
				// animation via m_6107_.
				this.changeStateTimer = 20;
				this.m_20331_(true);
				this.setDetonate(false);
				this.setHotLevel(0);
				this.setFireCaster(false);
				this.setAttacking(false);
			}
			break;
			case 1:{
				this.m_20331_(false);
				this.changeStateTimer = 25;
				this.m_21051_(Attributes.f_22281_).m_22132_();
				this.m_21051_(Attributes.f_22279_).m_22100_(0.09D);
			}
			break;
			case 2:{
				this.m_20331_(false);
				this.changeStateTimer = 30;
				this.durationBerserk = 600;
				// The modifier under this UUID is removed before being added, so repeated berserk
				// entries leave a single modifier. MULTIPLY_TOTAL 0.5 scales damage by 1.5, e.g. a
				// base of 20 becomes 30.
				this.m_21051_(Attributes.f_22281_).m_22120_(GOLEM_ATTACK_DAMAGE_UUID);
				this.m_21051_(Attributes.f_22281_).m_22118_(new AttributeModifier(GOLEM_ATTACK_DAMAGE_UUID, "attack", 0.5D, AttributeModifier.Operation.MULTIPLY_TOTAL));
				this.m_21051_(Attributes.f_22279_).m_22100_(0.12D);
			}
		}
	}

	public boolean isInactive(){
		return this.getState() == NetheriteForgeEntity.state.INACTIVE;
	}

	public boolean isActive(){
		return this.getState() == NetheriteForgeEntity.state.ACTIVE;
	}

	public boolean isBerserkState(){
		return this.getState() == NetheriteForgeEntity.state.BERSERK;
	}

	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
		controllers.add(new AnimationController<>(this, "controller_legs", 0, state -> {
			// A limb swing at or beyond ±0.15 counts as walking.
			boolean isMove = !(state.getLimbSwingAmount() > -0.15F) || !(state.getLimbSwingAmount() < 0.15F);

			if (this.isInactive()){
				return PlayState.STOP;
			}else {
				if (isMove){
					state.setControllerSpeed(2.5F);
					state.getController().setAnimation(RawAnimation.begin().thenLoop("netherite_forge.legs2"));
				}else {
					state.getController().setAnimation(RawAnimation.begin().thenLoop("netherite_forge.legs1"));
				}
				return PlayState.CONTINUE;
			}
		}));
		// Priority for the upper body: walking only when no attack is running, then detonation,
		// then the cannon shot while shootTimer is above 0, then the slam, and idle otherwise.
		controllers.add(new AnimationController<>(this, "controller", 20, state -> {
			if (this.isInactive()){
				state.getController().forceAnimationReset();
				return PlayState.STOP;
			}else {
				boolean isMove = !(state.getLimbSwingAmount() > -0.15F) || !(state.getLimbSwingAmount() < 0.15F);
				state.getController().setAnimationSpeed(1.0F);
				if (isMove && !this.isAttacking() && this.shootTimer == 0 && !this.isDetonate()){
					state.getController().setAnimation(RawAnimation.begin().thenLoop("netherite_forge.move"));
				}else if (this.isDetonate()) {
					state.getController().setAnimationSpeed(1.0F);
					state.getController().setAnimation(RawAnimation.begin().thenLoop("netherite_forge.detonate"));
				}else if (this.shootTimer > 0) {
					state.getController().setAnimationSpeed(2.0F);
					state.getController().setAnimation(RawAnimation.begin().thenPlay("netherite_forge.firecannon"));
				}else if (this.isAttacking()) {
					state.getController().setAnimationSpeed(2.0F);
					state.getController().setAnimation(RawAnimation.begin().thenPlayAndHold("netherite_forge.melee1"));
				}else {
					state.getController().setAnimation(RawAnimation.begin().thenLoop("netherite_forge.idle"));
				}
				return PlayState.CONTINUE;
			}
		}));
		controllers.add(new AnimationController<>(this, "controller_inactive", 20, state -> {
			// Plays the sleep pose for an undefeated golem and the defeated pose otherwise, but
			// only when neither active nor berserk.
			if (!this.isActive() && !this.isBerserkState()){
				state.getController().setAnimation(RawAnimation.begin().thenLoop(!this.isDefeat() ? "netherite_forge.sleep" : "netherite_forge.unactive"));
				return PlayState.CONTINUE;
			}else {
				return PlayState.STOP;
			}
		}));
	}

	protected void m_8097_() {
		super.m_8097_();
		// The -1 default resolves to INACTIVE through getState until changeState or loading sets a
		// real id.
		this.f_19804_.m_135372_(ID_STATE, -1);
		this.f_19804_.m_135372_(DEFEAT, false);
		this.f_19804_.m_135372_(FIRE_CASTER, false);
		this.f_19804_.m_135372_(DETONATE, false);
		this.f_19804_.m_135372_(HOT_LEVEL, 0);
	}

	/**
	 * Persists the state id, defeat, cast flag, shot timer and heat. Detonation, the slam timer
	 * and the cooldowns are not written, so they restart from their field defaults after loading.
	 */
	public void m_7380_(CompoundTag tag) {
		super.m_7380_(tag);
		tag.m_128405_("state", this.getIdState());
		tag.m_128379_("defeat", this.isDefeat());
		tag.m_128379_("fireCaster", this.isFireCaster());
		tag.m_128405_("shootTimer", this.shootTimer);
		tag.m_128405_("hotLevel", this.getHotLevel());
	}

	public void m_7378_(CompoundTag tag) {
		super.m_7378_(tag);
		this.setIdState(tag.m_128451_("state"));
		this.setDefeat(tag.m_128471_("defeat"));
		this.setFireCaster(tag.m_128471_("fireCaster"));
		this.shootTimer = tag.m_128451_("shootTimer");
		this.setHotLevel(tag.m_128451_("hotLevel"));
	}

	@Nullable
	public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason, @Nullable SpawnGroupData spawnDataIn, @Nullable CompoundTag dataTag) {
		// Newly spawned golems always start inactive, with its lock timer and the m_20331_ flag
		// set.
		this.changeState(0);
		return super.m_6518_(level, difficulty, reason, spawnDataIn, dataTag);
	}

	public void m_20153_() {
		// Calls m_6842_(false) on every entity in m_20197_ before the base handling runs.
		this.m_20197_().forEach(e -> e.m_6842_(false));
		super.m_20153_();
	}

	protected void m_20351_(Entity entity) {
		entity.m_6842_(false);
		super.m_20351_(entity);
	}

	/**
	 * Each tick it decays screen shake and plays the idle sound while active on the server, runs
	 * down the state lock and stops navigation while m_6107_ holds. It then advances the slam and
	 * detonation timelines, the fire cast in tickCharged, and the two cast cooldowns.
	 */
	public void m_8119_() {
		super.m_8119_();
		this.prevScreenShakeAmount = this.screenShakeAmount;
		if (this.screenShakeAmount > 0.0F) {
			// Shake falls by 0.03 per tick, so a full 1.0 shake fades out over about 34 ticks.
			this.screenShakeAmount = Math.max(0.0F, this.screenShakeAmount - 0.03F);
		}
		if (!this.m_9236_().f_46443_ && this.isActive()){
			// The check runs before the decrement, so after a reset to 24 the counter passes 24
			// down to 0 and plays on reaching -1: one sound every 26 ticks.
			if (ambientSound-- < 0){
				ambientSound = 24;
				this.m_9236_().m_6269_(null, this, BKSounds.NETHERFORGE_IDLE.get(), SoundSource.HOSTILE, 0.5F, 1.0f);
			}
		}
		if (this.changeStateTimer > 0){
			this.changeStateTimer--;
		}
		if (this.m_6107_()){
			this.m_21573_().m_26573_();
		}

		if (this.isAttacking()){
			this.attackTimer--;
			float rad = this.getRotY() * ((float)Math.PI / 180F);
			float f = Mth.m_14031_(rad);
			float f1 = Mth.m_14089_(rad);
			anchorPoint = new Vec3(this.m_20185_() + (double)(-f  * 2F), this.m_20186_(), this.m_20189_() + (double)(f1 * 2F));
			this.m_21563_().m_24964_(anchorPoint);
			this.m_5618_(this.m_6080_());
			// The hit lands 30 ticks into the 65-tick slam. The box spans from the anchor to the
			// golem, padded by 1.5, 3 and 1.5 and then by 3 more on every side. Only clients spawn
			// the 5-block ring of particles.
			if (this.attackTimer == 35) {
				this.m_216990_(SoundEvents.f_11913_);
				List<LivingEntity> list = this.m_9236_().m_45976_(LivingEntity.class, this.getAreaOfDamage(anchorPoint).m_82400_(3D));
				this.attackAreaDamage(list);
				if (this.m_9236_().f_46443_){
					this.applyRadius(5.0F, 0.1F, anchorPoint);
				}
			}

			if (this.attackTimer == 0){
				this.setAttacking(false);
			}

		}
		if (this.isDetonate() && this.detonateDuration > 0){
			Vec3 pos = this.m_20182_();
			this.detonateDuration--;
			// Smoke is spawned during the first 54 ticks of the 80-tick detonation, until the
			// counter reaches 26.
			if (this.detonateDuration > 26){
				for(int i = 0; i < 5; ++i) {
					double d0 = this.f_19796_.m_188583_() * 0.2D;
					double d1 = this.f_19796_.m_188583_() * 0.2D;
					double d2 = this.f_19796_.m_188583_() * 0.2D;
					this.m_9236_().m_7106_(ParticleTypes.f_123762_, pos.f_82479_, pos.f_82480_, pos.f_82481_, d0, d1, d2);
				}
			}
			if (this.detonateDuration == 0){
				this.setDetonate(false);
			}
			// The charge sound plays 20 ticks in and the blast 54 ticks in, with the counter at
			// 26.
			if (this.detonateDuration == 60){
				this.m_9236_().m_6269_(null, this, BKSounds.NETHERFORGE_DETONATE_CHARGE.get(), SoundSource.HOSTILE, 3.0F, 1.0f);
			}
			if (this.detonateDuration == 26){
				// The blast reaches everything within 10 blocks of the bounding box. Only the
				// server sets the shake and sends event 16, which sets full shake on clients.
				List<LivingEntity> list = this.m_9236_().m_45976_(LivingEntity.class, this.m_20191_().m_82400_(10.0D));
				this.attackFireArea(list, this.m_269323_());
				if (!this.m_9236_().f_46443_){
					this.screenShakeAmount = 1.0F;
					this.m_9236_().m_7605_(this, (byte) 16);
				}
				for(int i = 0; i < 400; ++i) {
					double d0 = this.f_19796_.m_188583_() * 0.2D;
					double d1 = this.f_19796_.m_188583_() * 0.2D;
					double d2 = this.f_19796_.m_188583_() * 0.2D;
					this.m_9236_().m_7106_(ParticleTypes.f_123744_, pos.f_82479_, pos.f_82480_, pos.f_82481_, d0, d1, d2);
				}
				this.m_9236_().m_6269_(null, this, BKSounds.NETHERFORGE_DETONATE_BOOM.get(), SoundSource.HOSTILE, 8.0F, 1.0f);
			}
		}

		this.tickCharged();


		if (this.cooldownFireCaster > 0){
			this.cooldownFireCaster--;
		}
		if (this.cooldownDetonate > 0){
			this.cooldownDetonate--;
		}

	}
	public float getRotY(){
		// Uses the rider's yaw while ridden so the slam anchor and the rider seat follow where the
		// rider looks; otherwise it uses the golem's own body rotation.
		return this.m_20160_() && this.m_6688_() != null ? this.m_6688_().m_146908_() : this.f_20883_;
	}

	/**
	 * Skips the owner, the golem itself, armor stands for which m_31677_ is true, and the owner's
	 * allies. Each hit that lands deals 100 damage, clears the target's f_19802_ counter, sets it
	 * on fire for 5 and throws it one unit away horizontally and 1 upward.
	 */
	public void attackFireArea(List<LivingEntity> list, LivingEntity owner) {
		for (LivingEntity target : list) {
			if (target != owner && (!(target instanceof ArmorStand) || !((ArmorStand)target).m_31677_()) && this != target && (owner == null || !owner.m_7307_(target))) {
				if (target.m_6469_(this.m_269291_().m_269264_(), 100F)) {
					target.f_19802_ = 0;
					target.m_20254_(5);
					double d0 = target.m_20185_() - this.m_20185_();
					double d1 = target.m_20189_() - this.m_20189_();
					// Horizontal distance used to turn the offset into a unit direction for the
					// knockback.
					double d2 = Math.sqrt(d0 * d0 + d1 * d1);
					target.m_5997_(d0 / d2, 1, d1 / d2);
				}
			}
		}
	}

	public void applyRadius(float radius, float speedY, Vec3 pos) {
		// The point count grows with the circle's area, about 78.5 for radius 5. Each step is
		// π/count, and the loop runs 2·count + 1 times, so the points sweep exactly one full
		// circle.
		int count = Mth.m_14167_((float) Math.PI * radius * radius);
		float angle = (float) Math.PI / count;
		Random random = new Random();
		for (int j = 0; j <= count * 2; ++j) {
			float offsetZ = Mth.m_14031_(j * angle) * radius;
			float offsetX = Mth.m_14089_(j * angle) * radius;
			this.m_9236_().m_7106_(ParticleTypes.f_123759_, (float) pos.f_82479_ + offsetX, (float) pos.f_82480_, (float) pos.f_82481_ + offsetZ, 0.01F, random.nextFloat(0.0F, speedY), 0.01F);
		}
	}


	public AABB getAreaOfDamage(Vec3 pos) {
		return new AABB(new Vec3(pos.f_82479_, pos.f_82480_, pos.f_82481_), this.m_20182_()).m_82377_(1.5D, 3.0D,1.5D);
	}

	/**
	 * Filters out the golem, its allies, armor stands for which m_31677_ is true and anything
	 * beyond the reach value. Survivors are knocked back along the golem's yaw, and a successful
	 * m_7327_ hit also sets them on fire for 5 and lifts them by 1.
	 */
	public void attackAreaDamage(List<LivingEntity> list){
		for (LivingEntity target : list) {
			double entityReachSq = Mth.m_144952_(9.0D);
			if (target != this && !this.m_7307_(target) && (!(target instanceof ArmorStand) || !((ArmorStand)target).m_31677_()) && this.m_20280_(target) < entityReachSq) {
				target.m_147240_(0.6F, Mth.m_14031_(this.m_146908_() * ((float)Math.PI / 180F)), -Mth.m_14089_(this.m_146908_() * ((float)Math.PI / 180F)));
				if (this.m_7327_(target)) {
					target.m_20254_(5);
					target.m_5997_(0, 1, 0);
				}
			}
		}
	}

	@OnlyIn(Dist.CLIENT)
	public boolean isJason() {
		return this.m_21805_() != null && this.m_269323_() instanceof Player
				&& this.m_7770_() != null && this.m_7770_().getString().equals("Camper")
				&& Patreon.isKnight(this.m_21805_().toString(), ((Player)this.m_269323_()).m_36316_().getName());
	}

	/**
	 * While ridden only the controlling rider counts as allied. When tame with
	 * BKConfig.friendlyFire on, only the owner counts. Otherwise the base rule applies.
	 */
	public boolean m_7307_(Entity entity) {
		if (this.m_20160_()) {
			return entity == this.m_6688_();
		}
		if (this.isTame() && BKConfig.friendlyFire){
			return entity == this.m_269323_();
		}
		return super.m_7307_(entity);
	}

	/**
	 * Client-side mirror of handleAction and the detonation blast: each byte event sent by the
	 * server starts the same local countdown that m_8119_ and the animations read.
	 */
	public void m_7822_(byte id) {
		if (id == 4){
			this.setAttacking(true);
		} else if(id == 6){
			this.playFireCaster();
		} else if(id == 8){
			this.playDetonate();
		} else if(id == 16){
			this.screenShakeAmount = 1.0F;
		}
		super.m_7822_(id);
	}

	public void setAttacking(boolean pAttacking) {
		super.setAttacking(pAttacking);
		// Starting a slam sets the 65-tick countdown and ending one zeroes it, so the timer and
		// the flag never disagree.
		this.attackTimer = pAttacking ? 65 : 0;
	}

	public boolean materialWeakness(ItemStack stack){
		// Any pickaxe counts as the weakness except IronGolemMaceItem, even if that item is a
		// PickaxeItem.
		return stack.m_41720_() instanceof PickaxeItem && !(stack.m_41720_() instanceof IronGolemMaceItem);
	}

	public float damageExtraForMaterialWeakness(ItemStack stack, LivingEntity living){
		// Adds 1 plus 2 per level of the f_44984_ enchantment, e.g. level 3 adds 7 damage.
		int enchantLevel = EnchantmentHelper.m_44836_(Enchantments.f_44984_, living);
		return 1.0F + 2.0F * enchantLevel;
	}

	/**
	 * Damages a defeated, inactive golem normally when the attacker wields the weakness tool,
	 * clearing the m_20331_ flag first. Otherwise the weakness adds extra damage. While awake
	 * every hit changes the heat: +10 for f_268745_ sources, which are also cancelled, −10 for
	 * f_268419_ sources, and +5 for anything else. During the first 53 ticks of a detonation,
	 * damage is cut to a fifth and the attacker is set on fire.
	 */
	public boolean m_6469_(DamageSource source, float amount) {
		boolean flag = true;
		int hotLevelActually = this.getHotLevel();
		int extraLevel = 0;
		if (this.isInactive() && source.m_7639_() instanceof LivingEntity living && this.isDefeat() && (this.materialWeakness(living.m_6844_(EquipmentSlot.MAINHAND)))){
			this.m_20331_(false);
			return super.m_6469_(source, amount);
		}else if (source.m_7639_() instanceof LivingEntity living && this.materialWeakness(living.m_6844_(EquipmentSlot.MAINHAND))){
			amount += this.damageExtraForMaterialWeakness(living.m_6844_(EquipmentSlot.MAINHAND), living);
			if (living instanceof Player player) {
				player.m_5704_(this);
			}
		}
		if (!this.isInactive()) {
			if (source.m_269533_(DamageTypeTags.f_268745_)) {
				flag = false;
				extraLevel = extraLevel + 10;
			} else if (source.m_269533_(DamageTypeTags.f_268419_)) {
				extraLevel = extraLevel - 10;
			} else {
				extraLevel = extraLevel + 5;
			}
			// Heat only builds while not detonating, off cooldown and unridden. Twenty ordinary
			// hits (20 × 5 = 100) set off the detonation, and it can never drop below 0.
			if (!this.isDetonate() && this.cooldownDetonate <= 0 && !this.m_20160_()) {
				hotLevelActually = hotLevelActually + extraLevel;
				this.setHotLevel(Math.max(0, hotLevelActually));
				if (hotLevelActually >= 100) {
					this.playDetonate();
					this.m_9236_().m_7605_(this, (byte) 8);
					this.setHotLevel(0);
				}
			}
		}
		// A counter above 27 covers the 53 ticks before the blast; in this branch the cancel flag
		// from the heat check is not consulted.
		if (this.isDetonate() && this.detonateDuration > 27){
			if (source.m_7639_() instanceof LivingEntity living) {
				source.m_7639_().m_20254_(5);
			}
			return super.m_6469_(source, amount * 0.2F);
		}else {
			if (!flag) return false;
			return super.m_6469_(source, amount);
		}
	}

	/**
	 * Aims at where the target will be one tick later using its current motion, and raises the aim
	 * by half the horizontal distance to arc the shot, e.g. 10 blocks away adds 5 to the vertical
	 * component. Berserk shots are built with 8 instead of 3.
	 */
	public void performAttack(LivingEntity target) {
		Vec3 vec3 = target.m_20184_();
		double d0 = target.m_20185_() + vec3.f_82479_ - this.m_20185_();
		double d1 = target.m_20186_() - this.m_20186_() + 1.0D;
		double d2 = target.m_20189_() + vec3.f_82481_ - this.m_20189_();
		double d3 = Math.sqrt(d0 * d0 + d2 * d2);
		FracturedProjectile fireball = new FracturedProjectile(this, this.m_9236_(), true, this.isBerserkState() ? 8 : 3);
		fireball.m_146926_(fireball.m_146909_() - -20.0F);
		fireball.m_6686_(d0, d1 + d3 * 0.50D , d2, 0.75F, 1.0F);
		this.m_9236_().m_7967_(fireball);
	}

	/**
	 * Used while ridden: the shot follows the controlling rider's look vector rather than a
	 * target, and nothing is fired if there is no controlling passenger.
	 */
	public void performAttack() {
		if (this.m_6688_() != null) {
			LivingEntity controlling = this.m_6688_();
			FracturedProjectile fireball = new FracturedProjectile(this, this.m_9236_(), true, this.isBerserkState() ? 8 : 3);
			Vec3 viewVector = controlling.m_20289_(1.0F);
			Quaternionf quaternionf = (new Quaternionf()).setAngleAxis((double) (0), viewVector.f_82479_, viewVector.f_82480_, viewVector.f_82481_);
			Vec3 lookVector = controlling.m_20252_(1.0F);
			Vector3f vector3f = lookVector.m_252839_().rotate(quaternionf);
			fireball.m_146884_(new Vec3(fireball.m_20185_(), fireball.m_20186_() , fireball.m_20189_()));
			fireball.m_6686_(vector3f.x(), vector3f.y(), vector3f.z(), 0.75F, 0);
			this.m_9236_().m_7967_(fireball);
		}
	}

	/**
	 * The shot goes off 35 ticks into the 65-tick cast. A ridden golem fires where the rider
	 * looks, with the sound in the players category. An unridden one fires at its current target,
	 * and skips the shot if it has none. The cast ends when the timer reaches 0.
	 */
	public void tickCharged() {
		if (this.shootTimer > 0){
			this.shootTimer--;
			if (this.m_20160_()){
				if (this.shootTimer == 30 && this.m_6688_() != null) {
					this.m_9236_().m_6269_(null, this, BKSounds.NETHERFORGE_SHOOT.get(), SoundSource.PLAYERS, 3.5F, 1.0f);
					this.performAttack();
				}
			}
			else {
				if (this.shootTimer == 30 && this.m_5448_() != null) {
					this.m_9236_().m_6269_(null, this, BKSounds.NETHERFORGE_SHOOT.get(), SoundSource.HOSTILE, 3.5F, 1.0f);
					this.performAttack(this.m_5448_());
				}
			}
			if (this.shootTimer == 0) {
				this.stopCharged();
			}
		}
	}

	/**
	 * Each attack starter cancels the other two, so at most one of slam, cast and detonation runs
	 * at a time.
	 */
	public void playFireCaster() {
		this.setFireCaster(true);
		this.setAttacking(false);
		this.setDetonate(false);
		this.shootTimer = 65;
		this.cooldownFireCaster = 150;
	}

	public void playDetonate(){
		this.setAttacking(false);
		this.setFireCaster(false);
		this.setDetonate(true);
		this.detonateDuration = 80;
		this.cooldownDetonate = 800;
	}

	public void startCharged(LivingEntity target) {
		// Starts the cast and sets the target that tickCharged later shoots at. Only the server
		// broadcasts the sync packet with that target.
		this.playFireCaster();
		this.m_6710_(target);
		if (!this.m_9236_().f_46443_){
			PacketHandler.sendToAllTracking(new PacketSyncAnimAttack(this, 2, target), this);
		}
	}

	public void stopCharged() {
		this.setFireCaster(false);
		this.shootTimer = 0;
		this.countShoot = 0;
	}

	public void m_7355_(BlockPos pos, BlockState blockState) {
		this.m_5496_(BKSounds.NETHERFORGE_STEP.get(), 1.0F, 1.0F);
	}

	protected SoundEvent m_7975_(DamageSource damageSource) {
		return SoundEvents.f_12008_;
	}

	protected SoundEvent m_7515_() {
		return null;
	}

	public SoundEvent m_5592_(){
		return SoundEvents.f_12059_;
	}

	public int m_8100_() {
		return 12;
	}

	public boolean canFireCaster(){
		return this.cooldownFireCaster == 0;
	}

	public enum state{
		INACTIVE(0),
		ACTIVE(1),
		BERSERK(2);

		private static final NetheriteForgeEntity.state[] BY_ID = Arrays.stream(values()).sorted(Comparator.comparingInt(NetheriteForgeEntity.state::getId)).toArray(NetheriteForgeEntity.state[]::new);

		private final int id;

		state(int id){
			this.id = id;
		}

		public int getId() {
			return this.id;
		}

		public static NetheriteForgeEntity.state byId(int id) {
			// The modulo keeps any non-negative id in range, e.g. 3 maps back to INACTIVE;
			// getState masks the id first so that negative values never reach this.
			return BY_ID[id % BY_ID.length];
		}
	}

	/**
	 * Melee goal that also launches the fire cast at mid range, and stands still instead of
	 * chasing while the golem is detonating.
	 */
	static class AttackGoal extends MeleeAttackGoal {

		private final NetheriteForgeEntity goalOwner;

		public AttackGoal(NetheriteForgeEntity entity, double speedModifier, boolean followWithoutLineOfSight) {
			super(entity, speedModifier, followWithoutLineOfSight);
			this.goalOwner = entity;
			// Claims movement, jumping and looking so lower-priority goals cannot steer the golem
			// during an attack.
			this.m_7021_(EnumSet.of(Flag.MOVE, Flag.JUMP, Flag.LOOK));
		}

		public boolean m_8036_() {
			// Does not run while ridden, so the rider's jump input is the only way to attack then.
			return super.m_8036_() && !this.goalOwner.m_20160_();
		}

		public void m_8037_() {
			if (!this.goalOwner.isDetonate()){
				super.m_8037_();
			}else {
				this.goalOwner.f_21344_.m_26573_();
			}
		}

		protected void m_6739_(@NotNull LivingEntity entity, double distance) {
			// Reach is the goal's own value for this target plus 5.
			double attackReach = this.m_6639_(entity) + 5.0F;
			if (!this.goalOwner.isDetonate()) {
				// Targets closer than 16 but not closer than 8 get the fire cast whenever its
				// cooldown is over; otherwise a slam is tried once within reach and the previous
				// slam has finished.
				if (this.goalOwner.m_19950_(entity, 16) && !this.goalOwner.m_19950_(entity, 8) && this.goalOwner.canFireCaster()) {
					this.goalOwner.m_21563_().m_24960_(entity, 30.0F, 30.0F);
					this.goalOwner.m_5618_(this.goalOwner.m_6080_());
					this.goalOwner.f_20883_ = this.goalOwner.m_6080_();
					this.goalOwner.startCharged(entity);
					this.goalOwner.f_21344_.m_26573_();
				}else {
					if (distance <= attackReach && this.goalOwner.attackTimer <= 0) {
						this.m_25563_();
						this.goalOwner.m_9236_().m_6269_(null, this.goalOwner, BKSounds.NETHERFORGE_SLAM.get(), SoundSource.HOSTILE, 1.5F, 1.0f);
						this.goalOwner.f_21344_.m_26573_();
						this.goalOwner.m_21563_().m_24960_(entity, 30.0F, 30.0F);
						this.goalOwner.m_5618_(this.goalOwner.m_6080_());
					}
				}
			}
		}

		@Override
		protected void m_25563_() {
			this.goalOwner.setAttacking(true);
			if (!this.goalOwner.m_9236_().f_46443_) {
				this.goalOwner.m_9236_().m_7605_(this.goalOwner, (byte) 4);
			}
		}

	}
}
