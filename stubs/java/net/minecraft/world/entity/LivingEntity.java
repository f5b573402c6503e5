// Stand-in for Minecraft's LivingEntity: health, attributes, effects, equipment, the hurt and death path with Forge's events, aiStep and travel.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import com.google.common.collect.ImmutableList;
import com.mojang.serialization.Dynamic;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ShieldItem;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingDrownEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHealEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.ShieldBlockEvent;
import net.minecraftforge.fluids.FluidType;

/**
 * Keeps a living entity's health and use flags in synced data, and its attributes, effects and
 * equipment in maps. m_8119_ posts the tick event, runs the entity tick and baseTick, then ticks
 * the item in use, equipment changes and m_8107_, which runs serverAiStep, jumping, freezing and
 * m_7023_. Damage goes through m_6469_ into actuallyHurt; at no health m_6667_ marks death, and
 * m_6153_ removes the entity after 20 death ticks. syncFrom copies the server's state to a client
 * copy.
 */
public abstract class LivingEntity extends Entity {
    private static final EntityDataAccessor<Float> DATA_HEALTH = SynchedEntityData.m_135353_(LivingEntity.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Byte> DATA_LIVING_FLAGS = SynchedEntityData.m_135353_(LivingEntity.class, EntityDataSerializers.BYTE);
    /** The fluid type of water, as the drowning check receives it (water is the only fluid here). */
    public static final FluidType WATER_TYPE = new FluidType();
    public static final int MAX_AIR = 300;

    private final AttributeMap attributes;
    private final Map<MobEffect, MobEffectInstance> activeEffects = new LinkedHashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private final Map<EquipmentSlot, ItemStack> lastEquipment = new EnumMap<>(EquipmentSlot.class);
    protected Brain<?> f_20939_;
    public final WalkAnimationState f_267362_ = new WalkAnimationState();
    public float f_20883_, f_20884_, f_20885_, yHeadRotO;
    public float f_20900_, yya, f_20902_;
    public int f_20916_, hurtDuration, f_20919_;
    protected boolean dead, jumping;
    private int noJumpDelay;
    private float speed;
    protected float lastHurt;
    protected int noActionTime;
    private LivingEntity lastHurtByMob;
    private int lastHurtByMobTimestamp;
    private LivingEntity lastHurtMob;
    private int lastHurtMobTimestamp;
    protected Player lastHurtByPlayer;
    protected int lastHurtByPlayerTime;
    private ItemStack useItem = ItemStack.f_41583_;
    private InteractionHand usedHand = InteractionHand.MAIN_HAND;
    private int useItemRemaining;
    public boolean swinging;
    public int swingTime;
    public InteractionHand swingingArm;
    private int airSupply = MAX_AIR;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        AttributeSupplier supplier = DefaultAttributes.getSupplier(type);
        this.attributes = new AttributeMap(supplier != null ? supplier : createLivingAttributes().m_22265_());
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            equipment.put(slot, ItemStack.f_41583_);
            lastEquipment.put(slot, ItemStack.f_41583_);
        }
        m_21153_(m_21233_());
        this.f_20885_ = m_146908_();
        this.f_20939_ = m_8075_(new Dynamic<>(NbtOps.INSTANCE, new CompoundTag()));
    }

    public static AttributeSupplier.Builder createLivingAttributes() {
        return AttributeSupplier.builder().add(Attributes.f_22276_).add(Attributes.f_22278_).add(Attributes.f_22279_).add(Attributes.f_22284_).add(Attributes.f_22285_);
    }

    @Override
    protected void m_8097_() {
        f_19804_.m_135372_(DATA_HEALTH, 1.0F);
        f_19804_.m_135372_(DATA_LIVING_FLAGS, (byte) 0);
    }

    // ---- brain ----

    protected Brain.Provider<?> m_5490_() {
        return Brain.m_21923_(ImmutableList.of(), ImmutableList.of());
    }

    protected Brain<?> m_8075_(Dynamic<?> dynamic) {
        return m_5490_().m_22073_(dynamic);
    }

    public Brain<?> m_6274_() {
        return f_20939_;
    }

    // ---- health ----

    public float m_21223_() {
        return f_19804_.m_135370_(DATA_HEALTH);
    }

    public void m_21153_(float health) {
        f_19804_.m_135381_(DATA_HEALTH, Mth.m_14036_(health, 0.0F, m_21233_()));
    }

    public float m_21233_() {
        return (float) m_21133_(Attributes.f_22276_);
    }

    /** Heals by the amount unless a LivingHealEvent listener cancels it. */
    public void m_5634_(float amount) {
        LivingHealEvent event = new LivingHealEvent(this, amount);
        if (MinecraftForge.EVENT_BUS.post(event)) {
            return;
        }
        amount = event.getAmount();
        if (amount > 0.0F && m_21223_() > 0.0F) {
            m_21153_(m_21223_() + amount);
        }
    }

    public boolean m_21224_() {
        return m_21223_() <= 0.0F;
    }

    @Override
    public boolean m_6084_() {
        return !isRemoved() && m_21223_() > 0.0F;
    }

    @Override
    public boolean isPickable() {
        return !isRemoved();
    }

    @Override
    public boolean m_6063_() {
        return !isSwimming();
    }

    // ---- attributes ----

    public AttributeInstance m_21051_(Attribute attribute) {
        return attributes.getInstance(attribute);
    }

    public double m_21133_(Attribute attribute) {
        return attributes.getValue(attribute);
    }

    public int getArmorValue() {
        AttributeInstance armor = m_21051_(Attributes.f_22284_);
        return armor == null ? 0 : Mth.m_14107_(armor.getValue());
    }

    public float m_6113_() {
        return speed;
    }

    public void m_7910_(float speed) {
        this.speed = speed;
    }

    // ---- effects ----

    public boolean m_21023_(MobEffect effect) {
        return activeEffects.containsKey(effect);
    }

    public MobEffectInstance m_21124_(MobEffect effect) {
        return activeEffects.get(effect);
    }

    public boolean m_7292_(MobEffectInstance effect) {
        return addEffect(effect, null);
    }

    public boolean addEffect(MobEffectInstance effect, Entity source) {
        if (!m_7301_(effect)) {
            return false;
        }
        MobEffectInstance old = activeEffects.get(effect.m_19544_());
        if (old == null) {
            activeEffects.put(effect.m_19544_(), effect);
            effect.m_19544_().addAttributeModifiers(this, effect.m_19564_());
            return true;
        }
        if (old.update(effect)) {
            old.m_19544_().addAttributeModifiers(this, old.m_19564_());
            return true;
        }
        return false;
    }

    /** Whether the effect may be put on this entity: the undead take neither regeneration nor poison. */
    public boolean m_7301_(MobEffectInstance effect) {
        // No MobEffectEvent.Applicable is posted here, so listeners cannot allow or deny an
        // effect, unlike Forge.
        if (m_6336_() == MobType.f_21641_) {
            MobEffect e = effect.m_19544_();
            return e != net.minecraft.world.effect.MobEffects.f_19605_ && e != net.minecraft.world.effect.MobEffects.f_19614_;
        }
        return true;
    }

    public boolean removeEffect(MobEffect effect) {
        // Forge posts a cancelable MobEffectEvent.Remove first; this stub removes the effect
        // without it.
        MobEffectInstance removed = activeEffects.remove(effect);
        if (removed != null) {
            effect.removeAttributeModifiers(this);
        }
        return removed != null;
    }

    public boolean removeAllEffects() {
        boolean any = !activeEffects.isEmpty();
        for (MobEffect effect : List.copyOf(activeEffects.keySet())) {
            removeEffect(effect);
        }
        return any;
    }

    protected void tickEffects() {
        for (MobEffectInstance effect : List.copyOf(activeEffects.values())) {
            if (!effect.tick(this)) {
                removeEffect(effect.m_19544_());
            }
        }
    }

    // ---- equipment and items in use ----

    public ItemStack m_6844_(EquipmentSlot slot) {
        return equipment.get(slot);
    }

    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        equipment.put(slot, stack);
    }

    private static EquipmentSlot slotOf(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND;
    }

    public ItemStack m_21120_(InteractionHand hand) {
        return m_6844_(slotOf(hand));
    }

    public void m_21008_(InteractionHand hand, ItemStack stack) {
        m_8061_(slotOf(hand), stack);
    }

    public ItemStack m_21205_() {
        return m_6844_(EquipmentSlot.MAINHAND);
    }

    public ItemStack m_21206_() {
        return m_6844_(EquipmentSlot.OFFHAND);
    }

    public boolean m_21093_(Predicate<ItemStack> test) {
        return test.test(m_21205_()) || test.test(m_21206_());
    }

    /** Swaps the attribute modifiers of equipment that changed (another item, count or tag) since the last tick. */
    protected void detectEquipmentUpdates() {
        // No LivingEquipmentChangeEvent is posted and clients are not sent the new equipment,
        // unlike Forge, which fires that event for each changed slot.
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            ItemStack last = lastEquipment.get(slot);
            ItemStack now = m_6844_(slot);
            if (last.m_41613_() == now.m_41613_() && ItemStack.m_150942_(last, now)) {
                continue;
            }
            if (!last.m_41619_()) {
                last.m_41638_(slot).forEach((attribute, modifier) -> {
                    AttributeInstance instance = m_21051_(attribute);
                    if (instance != null) instance.removeModifier(modifier);
                });
            }
            if (!now.m_41619_()) {
                now.m_41638_(slot).forEach((attribute, modifier) -> {
                    AttributeInstance instance = m_21051_(attribute);
                    if (instance != null) {
                        instance.removeModifier(modifier);
                        instance.addTransientModifier(modifier);
                    }
                });
            }
            lastEquipment.put(slot, now.m_41777_());
        }
    }

    public boolean m_6117_() {
        return (f_19804_.m_135370_(DATA_LIVING_FLAGS) & 1) != 0;
    }

    public ItemStack m_21211_() {
        return useItem;
    }

    public InteractionHand getUsedItemHand() {
        return usedHand;
    }

    public void startUsingItem(InteractionHand hand) {
        ItemStack stack = m_21120_(hand);
        // No LivingEntityUseItemEvent is posted at the start, on each tick or on finishing, unlike
        // Forge, so listeners cannot change the duration or the result.
        if (!stack.m_41619_() && !m_6117_()) {
            useItem = stack;
            usedHand = hand;
            useItemRemaining = stack.m_41779_();
            f_19804_.m_135381_(DATA_LIVING_FLAGS, (byte) (hand == InteractionHand.OFF_HAND ? 3 : 1));
        }
    }

    public void stopUsingItem() {
        f_19804_.m_135381_(DATA_LIVING_FLAGS, (byte) 0);
        useItem = ItemStack.f_41583_;
        useItemRemaining = 0;
    }

    /** Counts down the item in use; when done the item finishes (eating, drinking) and its result goes to the hand. */
    protected void updatingUsingItem() {
        if (!m_6117_()) {
            return;
        }
        if (m_21120_(usedHand) != useItem) {
            stopUsingItem();
            return;
        }
        if (--useItemRemaining == 0 && !m_9236_().f_46443_) {
            ItemStack result = useItem.m_41671_(m_9236_(), this);
            m_21008_(usedHand, result);
            stopUsingItem();
        }
    }

    public boolean isBlocking() {
        // Only a ShieldItem counts as blocking here, unlike Forge, which asks the stack whether it
        // can perform the shield-block action.
        return m_6117_() && useItem.m_41720_() instanceof ShieldItem && useItem.m_41779_() - useItemRemaining >= 5;
    }

    /** A shield in use blocks hits that come from in front. */
    public boolean isDamageSourceBlocked(DamageSource source) {
        Vec3 from = source.m_7270_();
        if (!isBlocking() || from == null) {
            return false;
        }
        Vec3 toSource = from.m_82546_(m_20182_()).m_82541_();
        Vec3 toSourceFlat = new Vec3(toSource.f_82479_, 0.0, toSource.f_82481_);
        Vec3 view = m_20252_(1.0F);
        return toSourceFlat.f_82479_ * view.f_82479_ + toSourceFlat.f_82481_ * view.f_82481_ > 0.0;
    }

    public void m_6674_(InteractionHand hand) {
        swinging = true;
        swingTime = 0;
        swingingArm = hand;
    }

    public void m_21190_(InteractionHand hand) {
        broadcastBreakEvent(slotOf(hand));
    }

    /** Tells clients the item in the slot broke (events 47-52). */
    public void broadcastBreakEvent(EquipmentSlot slot) {
        int[] events = {47, 48, 52, 51, 50, 49};
        m_9236_().m_7605_(this, (byte) events[slot.ordinal()]);
    }

    /**
     * Does nothing here, unlike Minecraft, where the server sends clients the pickup animation.
     */
    public void m_7938_(Entity picked, int count) {
    }

    // ---- who hurt whom ----

    public LivingEntity m_21188_() {
        return lastHurtByMob;
    }

    public void setLastHurtByMob(LivingEntity mob) {
        lastHurtByMob = mob;
        lastHurtByMobTimestamp = f_19797_;
    }

    public int m_21213_() {
        return lastHurtByMobTimestamp;
    }

    public LivingEntity m_21214_() {
        return lastHurtMob;
    }

    public void setLastHurtMob(Entity entity) {
        if (entity instanceof LivingEntity living) {
            lastHurtMob = living;
        }
        lastHurtMobTimestamp = f_19797_;
    }

    public int m_21215_() {
        return lastHurtMobTimestamp;
    }

    public int m_21216_() {
        return noActionTime;
    }

    // ---- the hurt path ----

    /**
     * Hurt: LivingAttackEvent (cancelable), the invulnerable check, a shield in front (ShieldBlockEvent), the
     * hurt cooldown, then LivingHurtEvent (cancelable, amount) and armor; health goes down, hurt time and
     * last-hurt-by are set, and at no health the entity dies.
     */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(this, source, amount))) {
            return false;
        }
        if (isInvulnerableTo(source) || m_9236_().f_46443_ || m_21224_()) {
            return false;
        }
        noActionTime = 0;
        boolean blocked = false;
        if (amount > 0.0F && isDamageSourceBlocked(source)) {
            ShieldBlockEvent event = new ShieldBlockEvent(this, source, amount);
            if (!MinecraftForge.EVENT_BUS.post(event)) {
                hurtCurrentlyUsedShield(amount);
                amount -= event.getBlockedDamage();
                blocked = amount <= 0.0F;
                if (source.getDirectEntity() instanceof LivingEntity attacker) {
                    attacker.m_147240_(0.5, attacker.m_20185_() - m_20185_(), attacker.m_20189_() - m_20189_());
                }
            }
        }
        f_267362_.setSpeed(1.5F);
        boolean fresh = true;
        if (f_19802_ > 10) {
            if (amount <= lastHurt) {
                return false;
            }
            actuallyHurt(source, amount - lastHurt);
            lastHurt = amount;
            fresh = false;
        } else {
            lastHurt = amount;
            f_19802_ = 20;
            actuallyHurt(source, amount);
            hurtDuration = 10;
            f_20916_ = hurtDuration;
        }
        Entity attacker = source.m_7639_();
        if (attacker instanceof LivingEntity living) {
            setLastHurtByMob(living);
        }
        if (attacker instanceof Player player) {
            lastHurtByPlayer = player;
            lastHurtByPlayerTime = 100;
        }
        if (fresh) {
            m_9236_().m_7605_(this, (byte) (blocked ? 29 : 2));
            Entity direct = source.getDirectEntity();
            if (!blocked && direct != null && !source.is(net.minecraft.world.damagesource.DamageTypes.EXPLOSION)) {
                double dx = direct.m_20185_() - m_20185_(), dz = direct.m_20189_() - m_20189_();
                if (dx * dx + dz * dz > 1.0E-8) {
                    m_147240_(0.4, dx, dz);
                }
            }
        }
        // No totem check comes before death here, unlike Minecraft, where a held totem of undying
        // can keep the entity alive.
        if (m_21224_()) {
            SoundEvent death = m_5592_();
            if (death != null) {
                m_5496_(death, m_6121_(), m_6100_());
            }
            m_6667_(source);
        } else if (fresh) {
            SoundEvent hurt = m_7975_(source);
            if (hurt != null) {
                m_5496_(hurt, m_6121_(), m_6100_());
            }
        }
        return !blocked;
    }

    /** LivingHurtEvent, then armor, then health. */
    protected void actuallyHurt(DamageSource source, float amount) {
        if (isInvulnerableTo(source)) {
            return;
        }
        LivingHurtEvent event = new LivingHurtEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(event)) {
            return;
        }
        amount = event.getAmount();
        if (amount <= 0.0F) {
            return;
        }
        // Only armor reduces damage here. Minecraft also applies the resistance effect, protection
        // enchantments and absorption hearts, and Forge posts LivingDamageEvent before health
        // falls.
        if (!source.bypassesArmor()) {
            hurtArmor(source, amount);
            float toughness = (float) (m_21051_(Attributes.f_22285_) == null ? 0.0 : m_21133_(Attributes.f_22285_));
            float armor = getArmorValue();
            float factor = 2.0F + toughness / 4.0F;
            float reduction = Mth.m_14036_(armor - amount / factor, armor * 0.2F, 20.0F);
            amount *= 1.0F - reduction / 25.0F;
        }
        if (amount != 0.0F) {
            m_21153_(m_21223_() - amount);
        }
    }

    protected void hurtArmor(DamageSource source, float amount) {
    }

    protected void hurtCurrentlyUsedShield(float amount) {
    }

    /** Pushes the entity away from the point at (x, z) relative to it, less by its knockback resistance. */
    public void m_147240_(double strength, double x, double z) {
        // No LivingKnockBackEvent is posted, unlike Forge, so listeners cannot change or cancel
        // the push.
        AttributeInstance resistance = m_21051_(Attributes.f_22278_);
        strength *= 1.0 - (resistance == null ? 0.0 : resistance.getValue());
        if (strength <= 0.0) {
            return;
        }
        Vec3 motion = m_20184_();
        Vec3 push = new Vec3(x, 0.0, z).m_82541_().m_82490_(strength);
        m_20334_(motion.f_82479_ / 2.0 - push.f_82479_, m_20096_() ? Math.min(0.4, motion.f_82480_ / 2.0 + strength) : motion.f_82480_, motion.f_82481_ / 2.0 - push.f_82481_);
    }

    /** LivingDeathEvent (cancelable), then the death: drops on the server, the death event to clients, the dying pose. */
    public void m_6667_(DamageSource source) {
        if (MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source))) {
            return;
        }
        if (isRemoved() || dead) {
            return;
        }
        dead = true;
        if (!m_9236_().f_46443_) {
            m_6668_(source);
            m_9236_().m_7605_(this, (byte) 3);
        }
        m_20124_(Pose.DYING);
    }

    protected void m_6668_(DamageSource source) {
        // Drops go straight to these two hooks, with no LivingDropsEvent, no doMobLoot gamerule
        // check and no experience, unlike Minecraft with Forge.
        dropCustomDeathLoot(source, lastHurtByPlayerTime > 0);
        m_5907_();
    }

    protected void dropCustomDeathLoot(DamageSource source, boolean hitByPlayer) {
    }

    protected void m_5907_() {
    }

    /** Counts the death ticks; after 20 the entity is removed. */
    protected void m_6153_() {
        f_20919_++;
        if (f_20919_ >= 20 && !m_9236_().f_46443_ && !isRemoved()) {
            m_9236_().m_7605_(this, (byte) 60);
            m_142687_(RemovalReason.KILLED);
        }
    }

    protected int m_5639_(float distance, float multiplier) {
        // Jump boost does not lower the damage here, unlike Minecraft. m_142535_ also posts no
        // LivingFallEvent, unlike Forge.
        return Mth.m_14167_((distance - 3.0F) * multiplier);
    }

    @Override
    public boolean m_142535_(float distance, float multiplier, DamageSource source) {
        int damage = m_5639_(distance, multiplier);
        if (damage > 0) {
            m_6469_(source, damage);
            return true;
        }
        return false;
    }

    protected SoundEvent m_7975_(DamageSource source) {
        return null;
    }

    protected SoundEvent m_5592_() {
        return null;
    }

    protected float m_6121_() {
        return 1.0F;
    }

    public float m_6100_() {
        return (f_19796_.m_188501_() - f_19796_.m_188501_()) * 0.2F + (m_6162_() ? 1.5F : 1.0F);
    }

    @Override
    public void m_7822_(byte id) {
        if (id == 2 || id == 29) {
            hurtDuration = 10;
            f_20916_ = hurtDuration;
        } else if (id == 3) {
            m_21153_(0.0F);
            m_20124_(Pose.DYING);
        }
    }

    // ---- kinds, targets, sight ----

    public MobType m_6336_() {
        return MobType.UNDEFINED;
    }

    public boolean canBeSeenAsEnemy() {
        return !isInvulnerable();
    }

    public boolean m_6779_(LivingEntity target) {
        // There is no check for the peaceful difficulty when the target is a player, unlike
        // Minecraft.
        return target.canBeSeenAsEnemy();
    }

    /** Whether a straight line from eye to eye crosses no solid block (within 128 blocks). */
    public boolean m_142582_(Entity other) {
        if (other.m_9236_() != m_9236_()) {
            return false;
        }
        Vec3 from = m_146892_(), to = other.m_146892_();
        double length = from.m_82554_(to);
        if (length > 128.0) {
            return false;
        }
        // Tests the block at points no more than a quarter block apart for solidity, where
        // Minecraft ray-traces collision shapes. A thin piece of block lying between two samples
        // can be missed.
        int steps = (int) Math.ceil(length * 4.0);
        for (int i = 1; i < steps; i++) {
            Vec3 p = from.m_82549_(to.m_82546_(from).m_82490_((double) i / steps));
            if (m_9236_().m_8055_(BlockPos.m_274561_(p.f_82479_, p.f_82480_, p.f_82481_)).m_280555_()) {
                return false;
            }
        }
        return true;
    }

    public boolean m_7327_(Entity target) {
        setLastHurtMob(target);
        return false;
    }

    public HumanoidArm m_5737_() {
        return HumanoidArm.RIGHT;
    }

    public boolean m_21209_() {
        return false;
    }

    public float m_6134_() {
        return m_6162_() ? 0.5F : 1.0F;
    }

    public boolean m_6162_() {
        return false;
    }

    protected boolean m_6107_() {
        return m_21224_();
    }

    public boolean m_21515_() {
        return !m_9236_().f_46443_;
    }

    public boolean canBreatheUnderwater() {
        return false;
    }

    /** Whether the entity can drown in the fluid (Forge's check; water is the only fluid here). */
    public boolean canDrownInFluidType(FluidType type) {
        return type == WATER_TYPE;
    }

    /** Nothing sleeps here: waking only stands up. */
    public void m_5796_() {
        m_20124_(Pose.STANDING);
    }

    @Override
    public float m_6080_() {
        return f_20885_;
    }

    @Override
    public void m_5616_(float yHeadRot) {
        f_20885_ = yHeadRot;
    }

    @Override
    public void m_5618_(float yBodyRot) {
        f_20883_ = yBodyRot;
    }

    public ImmutableList<Pose> m_7431_() {
        return ImmutableList.of(Pose.STANDING);
    }

    public AABB m_21270_(Pose pose) {
        return m_6972_(pose).makeBoundingBox(0.0, 0.0, 0.0);
    }

    /** Tries to stand at the point, or on the first solid block below it; true if the spot was free. */
    public boolean m_20984_(double x, double y, double z, boolean broadcast) {
        double oldX = m_20185_(), oldY = m_20186_(), oldZ = m_20189_();
        BlockPos pos = BlockPos.m_274561_(x, y, z);
        int minY = m_9236_().m_141937_();
        while (pos.m_123342_() > minY && !m_9236_().m_8055_(pos.m_7495_()).m_280555_()) {
            pos = pos.m_7495_();
        }
        if (pos.m_123342_() <= minY) {
            return false;
        }
        double ty = pos.m_123342_();
        // The broadcast flag is ignored, so clients get no teleport event, unlike Minecraft.
        // Liquid at the spot is not checked either.
        if (collidesWithBlocks(m_6972_(m_20089_()).makeBoundingBox(x, ty, z))) {
            m_6021_(oldX, oldY, oldZ);
            return false;
        }
        m_6021_(x, ty, z);
        if (this instanceof Mob mob) {
            mob.m_21573_().m_26573_();
        }
        return true;
    }

    @Override
    public void m_8127_() {
        Entity old = m_20202_();
        super.m_8127_();
        if (old != null && !m_9236_().f_46443_) {
            Vec3 out = old.m_7688_(this);
            m_6021_(out.f_82479_, out.f_82480_, out.f_82481_);
        }
    }

    // ---- ticking ----

    /** LivingTickEvent (cancelable), then the entity tick, the item in use, equipment changes and aiStep. */
    @Override
    public void m_8119_() {
        if (MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(this))) {
            return;
        }
        super.m_8119_();
        updatingUsingItem();
        if (!m_9236_().f_46443_) {
            detectEquipmentUpdates();
        }
        if (!isRemoved()) {
            m_8107_();
        }
        double dx = m_20185_() - f_19854_, dz = m_20189_() - f_19856_;
        if (dx * dx + dz * dz > 0.0025) {
            float moveYaw = (float) Mth.m_14136_(dz, dx) * (180F / (float) Math.PI) - 90.0F;
            f_20883_ += Mth.wrapDegrees(moveYaw - f_20883_) * 0.3F;
        }
        float head = Mth.wrapDegrees(f_20885_ - f_20883_);
        if (Math.abs(head) > 75.0F) {
            f_20883_ = f_20885_ - Math.signum(head) * 75.0F;
        }
        if (swinging && ++swingTime >= 6) {
            swinging = false;
            swingTime = 0;
        }
    }

    @Override
    public void setOldPosAndRot() {
        super.setOldPosAndRot();
        f_20884_ = f_20883_;
        yHeadRotO = f_20885_;
    }

    @Override
    public void baseTick() {
        super.baseTick();
        if (m_6084_() && !m_9236_().f_46443_) {
            if (isEyeInWater() && !canBreatheUnderwater() && canDrownInFluidType(WATER_TYPE)) {
                airSupply--;
                if (airSupply <= -20) {
                    airSupply = 0;
                    LivingDrownEvent event = new LivingDrownEvent(this);
                    if (!MinecraftForge.EVENT_BUS.post(event) && event.isDrowning()) {
                        m_6469_(m_269291_().drown(), event.getDamageAmount());
                    }
                }
            } else if (airSupply < MAX_AIR) {
                airSupply = Math.min(MAX_AIR, airSupply + 4);
            }
        }
        if (f_20916_ > 0) {
            f_20916_--;
        }
        if (m_21224_()) {
            m_6153_();
        }
        if (lastHurtByPlayerTime > 0 && --lastHurtByPlayerTime == 0) {
            lastHurtByPlayer = null;
        }
        if (lastHurtByMob != null && (!lastHurtByMob.m_6084_() || f_19797_ - lastHurtByMobTimestamp > 100)) {
            lastHurtByMob = null;
        }
        if (lastHurtMob != null && !lastHurtMob.m_6084_()) {
            lastHurtMob = null;
        }
        if (!m_9236_().f_46443_) {
            tickEffects();
        }
    }

    /** Movement input is cleared while immobile; otherwise the server AI runs; then jumping, freezing and travel. */
    public void m_8107_() {
        if (noJumpDelay > 0) {
            noJumpDelay--;
        }
        Vec3 motion = m_20184_();
        m_20334_(Math.abs(motion.f_82479_) < 0.003 ? 0.0 : motion.f_82479_, Math.abs(motion.f_82480_) < 0.003 ? 0.0 : motion.f_82480_, Math.abs(motion.f_82481_) < 0.003 ? 0.0 : motion.f_82481_);
        if (m_6107_()) {
            jumping = false;
            f_20900_ = 0.0F;
            f_20902_ = 0.0F;
        } else if (m_21515_()) {
            serverAiStep();
        }
        if (jumping) {
            if (m_20069_()) {
                m_20256_(m_20184_().m_82520_(0.0, 0.04, 0.0));
            } else if (m_20096_() && noJumpDelay == 0) {
                jumpFromGround();
                noJumpDelay = 10;
            }
        } else {
            noJumpDelay = 0;
        }
        f_20900_ *= 0.98F;
        f_20902_ *= 0.98F;
        if (!m_9236_().f_46443_ && !m_21224_()) {
            int frozen = getTicksFrozen();
            if (f_146808_ && m_142079_()) {
                m_146917_(Math.min(TICKS_REQUIRED_TO_FREEZE, frozen + 1));
            } else {
                m_146917_(Math.max(0, frozen - 2));
            }
        }
        if (m_6084_() && !m_20159_()) {
            m_7023_(new Vec3(f_20900_, yya, f_20902_));
        }
        if (!m_9236_().f_46443_ && f_19797_ % 40 == 0 && isFullyFrozen() && m_142079_()) {
            m_6469_(m_269291_().m_269109_(), 1.0F);
        }
    }

    protected void serverAiStep() {
    }

    public void setJumping(boolean jumping) {
        this.jumping = jumping;
    }

    protected void jumpFromGround() {
        Vec3 motion = m_20184_();
        m_20334_(motion.f_82479_, 0.42, motion.f_82481_);
    }

    /** Walks by the input (relative to the yaw) at the entity's speed, with gravity and ground friction; swims slowly in water. */
    public void m_7023_(Vec3 input) {
        if (m_6109_()) {
            double gravity = m_20068_() ? 0.0 : 0.08;
            if (m_20069_()) {
                m_19920_(0.02F, input);
                m_6478_(MoverType.SELF, m_20184_());
                Vec3 motion = m_20184_().m_82490_(0.8);
                m_20334_(motion.f_82479_, motion.f_82480_ - gravity / 16.0, motion.f_82481_);
            } else {
                // Ground friction is fixed at 0.6, the default block friction, so ice and other
                // slippery blocks change nothing here, unlike Minecraft, which reads the block
                // below.
                float friction = m_20096_() ? 0.6F * 0.91F : 0.91F;
                float moveSpeed = m_20096_() ? m_6113_() * (0.21600002F / (friction * friction * friction)) : 0.02F;
                m_19920_(moveSpeed, input);
                m_6478_(MoverType.SELF, m_20184_());
                Vec3 motion = m_20184_();
                m_20334_(motion.f_82479_ * friction, (motion.f_82480_ - gravity) * 0.98, motion.f_82481_ * friction);
            }
        }
        m_267651_(false);
    }

    public void m_267651_(boolean includeHeight) {
        double dx = m_20185_() - f_19854_, dy = includeHeight ? m_20186_() - f_19855_ : 0.0, dz = m_20189_() - f_19856_;
        float moved = (float) Math.sqrt(dx * dx + dy * dy + dz * dz);
        f_267362_.update(Math.min(moved * 4.0F, 1.0F), 0.4F);
    }

    // ---- saving and the client copy ----

    @Override
    protected void m_7380_(CompoundTag tag) {
        // Only base attribute values are saved, keyed by description id. Minecraft stores
        // attributes by registry id with their modifiers and also saves the brain.
        tag.m_128350_("Health", m_21223_());
        tag.m_128405_("HurtTime", f_20916_);
        tag.m_128405_("HurtByTimestamp", lastHurtByMobTimestamp);
        tag.m_128405_("DeathTime", f_20919_);
        tag.m_128405_("Air", airSupply);
        ListTag list = new ListTag();
        for (Attribute attribute : Attributes.all()) {
            AttributeInstance instance = m_21051_(attribute);
            if (instance != null) {
                CompoundTag entry = new CompoundTag();
                entry.putString("Name", attribute.getDescriptionId());
                entry.m_128347_("Base", instance.m_22115_());
                list.add(entry);
            }
        }
        tag.put("Attributes", list);
        if (!activeEffects.isEmpty()) {
            ListTag effects = new ListTag();
            activeEffects.values().forEach(e -> effects.add(e.save(new CompoundTag())));
            tag.put("ActiveEffects", effects);
        }
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        ListTag list = tag.getList("Attributes", 10);
        for (int i = 0; i < list.size(); i++) {
            CompoundTag entry = list.getCompound(i);
            for (Attribute attribute : Attributes.all()) {
                if (attribute.getDescriptionId().equals(entry.m_128461_("Name")) && m_21051_(attribute) != null) {
                    m_21051_(attribute).m_22100_(entry.m_128459_("Base"));
                }
            }
        }
        ListTag effects = tag.getList("ActiveEffects", 10);
        for (int i = 0; i < effects.size(); i++) {
            MobEffectInstance effect = MobEffectInstance.load(effects.getCompound(i));
            if (effect != null) {
                addEffect(effect, null);
            }
        }
        if (tag.m_128441_("Health")) {
            m_21153_(tag.m_128457_("Health"));
        }
        f_20916_ = tag.m_128451_("HurtTime");
        f_20919_ = tag.m_128451_("DeathTime");
        if (tag.m_128441_("Air")) {
            airSupply = tag.m_128451_("Air");
        }
    }

    /** The client copy also receives the equipment, the effects and the body/head rotation. */
    @Override
    public void syncFrom(Entity server) {
        super.syncFrom(server);
        if (server instanceof LivingEntity living) {
            for (EquipmentSlot slot : EquipmentSlot.values()) {
                if (m_6844_(slot) != living.m_6844_(slot)) {
                    m_8061_(slot, living.m_6844_(slot).m_41777_());
                }
            }
            activeEffects.clear();
            living.activeEffects.forEach((e, i) -> activeEffects.put(e, new MobEffectInstance(i)));
            f_20883_ = living.f_20883_;
            f_20885_ = living.f_20885_;
            f_20916_ = living.f_20916_;
            f_20919_ = living.f_20919_;
            if (living.m_6117_()) {
                useItem = m_21120_(living.usedHand);
                usedHand = living.usedHand;
            } else {
                useItem = ItemStack.f_41583_;
            }
        }
    }
}
