/*
 * Base class for tameable, GeckoLib-animated creatures. It adds synced flags for variant, eye
 * colour, alpha, shiny, sleepiness, attacking and combat, and saves them to NBT. A per-tick
 * routine runs a combat cooldown, healing outside combat and a sleep cycle. Taking or landing a
 * hit puts the entity into combat for 500 ticks and wakes it, which pauses healing. The sleep
 * cycle runs only where f_46443_ is false, the same side that sends PacketEntity code 6 when sleep
 * begins. Spawning rolls variant and eyes, with a 5% alpha chance and a 1% shiny chance;
 * resetStates, stopMove and updateAttributes are empty hooks called at fixed points in these
 * paths.
 */
package com.GARLETO.creature_compendium.server.entity;

import com.GARLETO.creature_compendium.client.particle.BKParticles;
import com.GARLETO.creature_compendium.common.api.IScalableEntity;
import com.GARLETO.creature_compendium.common.api.IShinyEntity;
import com.GARLETO.creature_compendium.server.network.PacketHandler;
import com.GARLETO.creature_compendium.server.network.message.PacketEntity;
import com.GARLETO.creature_compendium.server.network.message.PacketGlowEffect;
import com.GARLETO.creature_compendium.server.network.message.PacketSyncAnimAttack;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Random;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

public class BeastEntity extends TamableAnimal implements GeoAnimatable, IShinyEntity, IScalableEntity {
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Synced attack-animation flag; playAttack sets it.
     */
    private static final EntityDataAccessor<Boolean> ATTACKING = SynchedEntityData.m_135353_(BeastEntity.class, EntityDataSerializers.f_135035_);
    /**
     * Variant and eye ids are stored as raw ints; the getters mask with 255 and wrap by the enum
     * length, so any stored int maps to a valid constant.
     */
    private static final EntityDataAccessor<Integer> ID_VARIANT = SynchedEntityData.m_135353_(BeastEntity.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Integer> ID_EYES = SynchedEntityData.m_135353_(BeastEntity.class, EntityDataSerializers.f_135028_);

    private static final EntityDataAccessor<Boolean> IS_ALPHA = SynchedEntityData.m_135353_(BeastEntity.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> IS_SLEEPY_TIME = SynchedEntityData.m_135353_(BeastEntity.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> IS_SHINY = SynchedEntityData.m_135353_(BeastEntity.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> ON_COMBAT = SynchedEntityData.m_135353_(BeastEntity.class, EntityDataSerializers.f_135035_);
    /**
     * sleepTimer counts down to the start of sleep while the sleepy flag is set, and wakeUpTimer
     * counts 100 ticks in which sleep is not allowed before waking; neither is saved, and
     * setIsSleepyTime re-rolls sleepTimer on load.
     */
    public int sleepTimer = 0;
    public int wakeUpTimer = 0;
    /**
     * Combat cooldown in ticks, reset only through setOnCombat and decremented in the tick method.
     */
    private int combatTimer = 0;

    @Nullable
    public LivingEntity m_5448_(){
        return super.m_5448_();
    }

    public BeastEntity(EntityType<? extends TamableAnimal> entityType, Level level) {
        super(entityType, level);
    }

    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
    }

    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }

    /**
     * Animation time comes from the entity's own f_19797_ counter, the same one the tick method
     * takes modulo for healing and sleep particles.
     */
    public double getTick(Object animatable) {
        return this.f_19797_;
    }

    @Nullable
    public AgeableMob m_142606_(ServerLevel serverLevel, AgeableMob ageableMob) {
        return null;
    }

    public boolean isAdult() {
        return !this.m_6162_();
    }

    public int getTypeIdEyes() {
        return this.f_19804_.m_135370_(ID_EYES);
    }

    public EyesColor getIdEyes() {
        // The & 255 keeps the index non-negative before byId's modulo: -1 becomes 255, and 255 % 3
        // = 0 gives EYES1.
        return EyesColor.byId(this.getTypeIdEyes() & 255);
    }

    public void setIdEyes(int type) {
        this.f_19804_.m_135381_(ID_EYES, type);
    }

    public int getTypeIdVariant() {
        return this.f_19804_.m_135370_(ID_VARIANT);
    }

    public BeastEntity.Variant getIdVariant() {
        return BeastEntity.Variant.byId(this.getTypeIdVariant() & 255);
    }

    public void setIdVariant(int type) {
        this.f_19804_.m_135381_(ID_VARIANT, type);
    }

    /**
     * Every synced key declared above must get a default here before it is read or set, or the
     * data accessors fail.
     */
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(ATTACKING, false);
        this.f_19804_.m_135372_(ID_VARIANT, 0);
        this.f_19804_.m_135372_(ID_EYES, 0);
        this.f_19804_.m_135372_(IS_ALPHA, false);
        this.f_19804_.m_135372_(IS_SLEEPY_TIME, false);
        this.f_19804_.m_135372_(IS_SHINY, false);
        this.f_19804_.m_135372_(ON_COMBAT, false);
    }

    public boolean hasArmor() {
        return false;
    }

    public void m_7380_(CompoundTag compound) {
        super.m_7380_(compound);
        // The alpha flag is stored under "isLeader", and the read method uses the same key, so the
        // two must change together.
        compound.m_128379_("isLeader", this.isAlpha());
        compound.m_128405_("variant", this.getTypeIdVariant());
        compound.m_128405_("eyes", this.getTypeIdEyes());
        compound.m_128379_("isSleepyTime", this.isSleepyTime());
        compound.m_128379_("isShiny", this.isShiny());
        compound.m_128379_("onCombat", this.onCombat());
        compound.m_128405_("combatTimer", this.combatTimer);
    }

    public void m_7378_(CompoundTag compound) {
        super.m_7378_(compound);
        // setIsSleepyTime also rolls a fresh sleepTimer, and setOnCombat forces combatTimer to 500
        // or 0. combatTimer is therefore read after them, so the saved countdown wins.
        this.setIsAlpha(compound.m_128471_("isLeader"));
        this.setIdVariant(compound.m_128451_("variant"));
        this.setIdEyes(compound.m_128451_("eyes"));
        this.setIsSleepyTime(compound.m_128471_("isSleepyTime"));
        this.setIsShiny(compound.m_128471_("isShiny"));
        this.setOnCombat(compound.m_128471_("onCombat"));
        this.combatTimer = compound.m_128451_("combatTimer");
    }

    public boolean onCombat(){
        return this.f_19804_.m_135370_(ON_COMBAT);
    }

    public void setOnCombat(boolean onCombat) {
        // Entering combat restarts the full 500-tick cooldown even if one is already running;
        // leaving it zeroes the timer.
        this.f_19804_.m_135381_(ON_COMBAT, onCombat);
        this.combatTimer = onCombat ? 500 : 0;
    }

    public void m_8119_() {
        // Shiny entities send PacketGlowEffect to trackers on roughly 40% of ticks, rolled on the
        // level's random source.
        if (!this.m_9236_().f_46443_ &&  this.isShiny() && this.m_9236_().f_46441_.m_188501_() < 0.4F){
            PacketHandler.sendToAllTracking(new PacketGlowEffect(this), this);
        }

        // Trace: after a hit the timer is 500, so 500 ticks bring it to 0 and the 501st tick
        // brings it to -1. That turns combat off and sets the timer back to 0.
        if(this.onCombat()){
            this.combatTimer -= 1;
        }
        if(this.combatTimer < 0){
            this.setOnCombat(false);
        }

        // Healing outside combat runs when m_21824_ holds, m_21233_ and m_21223_ differ, and the
        // tick count is a multiple of getIntervalHealing (every 20 ticks by default). The heal of
        // 1 is applied only where f_46443_ is false, but the particles spawn on both sides.
        if(!this.onCombat() && this.m_21824_() && this.m_21233_() != this.m_21223_() && this.f_19797_ % this.getIntervalHealing() == 0) {
            if(!m_9236_().f_46443_) {
                this.m_5634_(1f);
            }
            spawParticleHeal();
        }

        if(!m_9236_().f_46443_ ){
            // While sleepy and allowed to sleep, the roll of about 100 to 120 ticks counts down.
            // At zero the entity resets its states, takes the sleeping pose and notifies trackers
            // with code 6.
            if(isSleepyTime() && canSleep()){
                this.sleepTimer -= 1;
                if (this.sleepTimer == 0){
                    // sleep() clears the sleepy flag, which also zeroes sleepTimer, so the next
                    // pass goes through the else branch below.
                    this.resetStates();
                    sleep();
                    PacketHandler.sendToAllTracking(new PacketEntity(this, 6), this);
                }
            }else{
                // Re-arms sleepiness only when sleep is allowed, the entity is not already
                // sleeping and no countdown is pending.
                if(this.canSleep() && !this.m_217003_(Pose.SLEEPING) && this.sleepTimer <= 0){
                    this.setIsSleepyTime(true);
                }else if(!this.canSleep() && this.m_217003_(Pose.SLEEPING) && this.wakeUpTimer == 0){
                    this.wakeUpTimer = 100;
                }
                if(wakeUpTimer > 0){
                    // The wake delay pauses, rather than resets, on ticks when sleep is allowed
                    // again, and resumes from where it stopped.
                    if(!this.canSleep()){
                        --this.wakeUpTimer;
                        if(wakeUpTimer == 0){
                            this.wakeUp();
                        }
                    }
                }
            }
        }
        // Runs on both sides: a sleeping entity calls the stopMove hook and has f_20883_ zeroed
        // each tick, and the client draws a Z particle every 35 ticks.
        if(this.m_217003_(Pose.SLEEPING)){
            stopMove();
            this.f_20883_ = 0;
            if(m_9236_().f_46443_ && f_19797_ % 35 == 0){
                // f_20883_ was just zeroed, so the offsets are (0, 0.3): the particle appears one
                // block up and 0.3 along z.
                float[] valores = getParticlePosZ();
                this.m_9236_().m_7106_(BKParticles.Z_PARTICLE.get(), this.m_20185_() - valores[0], this.m_20186_() + 1, this.m_20189_() + valores[1], 0, 0.001, 0);
            }
        }

        super.m_8119_();
    }

    public float[] getParticlePosZ(){
        // Converts the f_20883_ angle from degrees to radians and returns its sine and cosine
        // scaled by 0.3. At 90 degrees this gives (0.3, 0) and shifts the particle 0.3 toward
        // negative x.
        float f = f_20883_ * ((float)Math.PI / 180F);
        float f1 = Mth.m_14031_(f);
        float f2 = Mth.m_14089_(f);
        return new float[]{f1 * 0.3F, f2 * 0.3F};
    }

    public int getIntervalHealing(){
        return 20;
    }

    public void spawParticleHeal(){
        // Five heart-style particles are scattered within plus or minus the entity width on x and
        // z, and from its feet up to its height on y.
        Random random = new Random();
        for(int i = 0; i < 5; ++i) {
            double d = this.m_20205_();
            double d0 = this.m_20185_() + random.nextDouble(-d, d);
            double d1 = this.m_20186_() + random.nextDouble(0, this.m_20206_());
            double d2 = this.m_20189_() + random.nextDouble(-d, d);
            this.m_9236_().m_7106_(ParticleTypes.f_123748_, d0, d1, d2, 0, 0, 0);
        }
    }

    /**
     * Clearing the sleepy flag first zeroes sleepTimer, so the countdown cannot fire again once
     * the pose is set.
     */
    public void sleep(){
        this.setIsSleepyTime(false);
        this.m_20124_(Pose.SLEEPING);
    }

    public void resetStates(){}

    public void stopMove(){}

    public double getExtraScale() {
        return 1.0;
    }

    public boolean m_6469_(DamageSource source, float amount) {
        // Combat and waking happen only when the base damage call accepts the hit; a rejected hit
        // leaves sleep and cooldown untouched.
        if (!super.m_6469_(source, amount)) {
            return false;
        } else {
            this.setOnCombat(true);
            // Also wakes an entity that is only counting down to sleep: wakeUp clears the flag and
            // its timer.
            if (this.m_217003_(Pose.SLEEPING) || this.isSleepyTime()) {
                this.wakeUp();
            }
            return true;
        }
    }

    public boolean m_7327_(Entity target) {
        // Only a successful attack starts the combat cooldown.
        if (!super.m_7327_(target)) {
            return false;
        }
        this.setOnCombat(true);
        return true;
    }

    public void wakeUp(){
        this.setIsSleepyTime(false);
        this.m_20124_(Pose.STANDING);
    }

    public boolean canSleep(){
        // Sleep is allowed only while the level's m_46462_ holds and this entity's m_5912_ is
        // false. This one check gates both the sleep countdown and the wake delay.
        return this.m_9236_().m_46462_() && !this.m_5912_();
    }

    public void setAttacking(boolean attacking) {
        this.f_19804_.m_135381_(ATTACKING, attacking);
    }

    public boolean isAttacking() {
        return this.f_19804_.m_135370_(ATTACKING);
    }

    public boolean isAlpha(){
        return this.f_19804_.m_135370_(IS_ALPHA);
    }

    public void setIsAlpha(boolean alpha) {
        this.f_19804_.m_135381_(IS_ALPHA, alpha);
    }

    public boolean isSleepyTime(){
        return this.f_19804_.m_135370_(IS_SLEEPY_TIME);
    }

    public void setIsSleepyTime(boolean sleepyTime) {
        this.f_19804_.m_135381_(IS_SLEEPY_TIME, sleepyTime);
        // Turning the flag on rolls a delay of 100 plus m_216339_(1, 20): a roll of 7 gives 107
        // ticks. Turning it off sets the timer to 0.
        this.sleepTimer = sleepyTime ? 100 + this.f_19796_.m_216339_(1, 20) : 0;
    }

    public void playAttack(LivingEntity target) {
        // Flags the animation before attacking so the synced flag is already set. The attack
        // packet (code 0, with target) is sent only where f_46443_ is false.
        this.setAttacking(true);
        this.m_7327_(target);
        if(!m_9236_().f_46443_){
            PacketHandler.sendToAllTracking(new PacketSyncAnimAttack(this, 0, target), this);
        }
    }

    public SpawnGroupData m_6518_(ServerLevelAccessor accessor, DifficultyInstance difficulty, MobSpawnType spawnType, @Nullable SpawnGroupData spawnGroupData, @Nullable CompoundTag compoundTag) {
        // Variant and eyes are rolled independently from m_216339_(0, 3), then the 5% alpha and 1%
        // shiny chances are rolled separately, so an entity can be both.
        this.setIdVariant(this.f_19796_.m_216339_(0, 3));
        this.setIdEyes(this.f_19796_.m_216339_(0, 3));
        if(this.f_19796_.m_188501_() < 0.05F){
            this.setIsAlpha(true);
            // updateAttributes runs before health is set to m_21233_, so any change the hook makes
            // to that value is reflected in the starting health.
            this.updateAttributes();
            this.m_21153_(this.m_21233_());
        }
        if(this.f_19796_.m_188501_() < 0.01F){
            this.setIsShiny(true);
        }
        return super.m_6518_(accessor, difficulty, spawnType, spawnGroupData, compoundTag);
    }

    public void updateAttributes(){
    }

    public boolean isShiny(){
        return this.f_19804_.m_135370_(IS_SHINY);
    }

    public void setIsShiny(boolean shiny) {
        this.f_19804_.m_135381_(IS_SHINY, shiny);
    }

    public float[] getParticleColorShiny(){
        return new float[]{1.0F,1.0F,1.0F};
    }

    public static enum Variant {
        VARIANT1(0),
        VARIANT2(1),
        VARIANT3(2);

        /**
         * Sorting by id makes each array index equal the constant's id, which byId relies on.
         */
        private static final BeastEntity.Variant[] BY_ID = Arrays.stream(values()).sorted(Comparator.comparingInt(BeastEntity.Variant::getId)).toArray((size) -> {
            return new BeastEntity.Variant[size];
        });
        private final int id;

        private Variant(int id) {
            this.id = id;
        }

        public int getId() {
            return this.id;
        }

        public static BeastEntity.Variant byId(int id) {
            // Wraps ids by the constant count: 4 % 3 = 1 gives VARIANT2. Callers pass values
            // already masked with 255, so the index is never negative.
            return BY_ID[id % BY_ID.length];
        }
    }

    public static enum EyesColor {
        EYES1(0),
        EYES2(1),
        EYES3(2);

        private static final BeastEntity.EyesColor[] BY_ID = Arrays.stream(values()).sorted(Comparator.comparingInt(BeastEntity.EyesColor::getId)).toArray((size) -> {
            return new BeastEntity.EyesColor[size];
        });
        private final int id;

        private EyesColor(int id) {
            this.id = id;
        }

        public int getId() {
            return this.id;
        }

        public static BeastEntity.EyesColor byId(int id) {
            // Same wrapping as Variant.byId: 5 % 3 = 2 gives EYES3.
            return BY_ID[id % BY_ID.length];
        }
    }
}
