// Stand-in for Minecraft's Mob: goals, target, navigation, move/look control, the server AI step, loot pickup and equipment drops; plain, no pathfinding.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.ai.sensing.Sensing;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.pathfinder.BlockPathTypes;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.event.ForgeEventFactory;
import net.minecraftforge.event.entity.living.LivingChangeTargetEvent;

/**
 * Runs a mob's server AI step each tick, equips and drops gear, and despawns when far from
 * players, in a plainer form than Minecraft's Mob.
 */
public abstract class Mob extends LivingEntity {
    /** The melee reach past the edge of the body: sqrt(2.04) - 0.6. */
    private static final double DEFAULT_ATTACK_REACH = Math.sqrt(2.04) - 0.6;
    public static final float DEFAULT_EQUIPMENT_DROP_CHANCE = 0.085F;

    protected final GoalSelector f_21345_ = new GoalSelector();
    protected final GoalSelector f_21346_ = new GoalSelector();
    protected LookControl f_21365_;
    protected MoveControl f_21342_;
    protected PathNavigation f_21344_;
    private final Sensing sensing;
    private LivingEntity target;
    private static final EntityDataAccessor<Boolean> DATA_AGGRESSIVE = SynchedEntityData.m_135353_(Mob.class, EntityDataSerializers.f_135035_);
    private boolean noAi, canPickUpLoot, persistenceRequired;
    private int ambientSoundTime;
    private final Map<EquipmentSlot, Float> dropChances = new EnumMap<>(EquipmentSlot.class);
    private final Map<BlockPathTypes, Float> pathfindingMalus = new EnumMap<>(BlockPathTypes.class);

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            dropChances.put(slot, DEFAULT_EQUIPMENT_DROP_CHANCE);
        }
        this.f_21365_ = new LookControl(this);
        this.f_21342_ = new MoveControl(this);
        this.f_21344_ = m_6037_(level);
        this.sensing = new Sensing(this);
        if (level != null && !level.f_46443_) {
            m_8099_();
        }
    }

    public static AttributeSupplier.Builder m_21552_() {
        return LivingEntity.createLivingAttributes().m_22268_(Attributes.f_22277_, 16.0).add(Attributes.ATTACK_KNOCKBACK);
    }

    /** Mobs spawn on a solid block (or from a spawner anywhere). */
    public static boolean m_217057_(EntityType<? extends Mob> type, LevelAccessor level, MobSpawnType reason, BlockPos pos, RandomSource random) {
        return reason == MobSpawnType.SPAWNER || level.m_8055_(pos.m_7495_()).m_280555_();
    }

    protected PathNavigation m_6037_(Level level) {
        return new GroundPathNavigation(this, level);
    }

    protected void m_8099_() {
    }

    // ---- controls ----

    public LookControl m_21563_() {
        return f_21365_;
    }

    public MoveControl m_21566_() {
        return f_21342_;
    }

    public PathNavigation m_21573_() {
        return f_21344_;
    }

    public Sensing m_21574_() {
        return sensing;
    }

    public int m_8132_() {
        return 40;
    }

    public float m_21439_(BlockPathTypes type) {
        Float malus = pathfindingMalus.get(type);
        return malus != null ? malus : type.getMalus();
    }

    public void m_21441_(BlockPathTypes type, float malus) {
        pathfindingMalus.put(type, malus);
    }

    // ---- target ----

    public LivingEntity m_5448_() {
        return target;
    }

    /** Posts LivingChangeTargetEvent; a listener may replace the target or cancel the change. */
    public void m_6710_(LivingEntity target) {
        LivingChangeTargetEvent event = ForgeHooks.onLivingChangeTarget(this, target, LivingChangeTargetEvent.LivingTargetType.MOB_TARGET);
        if (!event.isCanceled()) {
            this.target = event.getNewTarget();
        }
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        f_19804_.m_135372_(DATA_AGGRESSIVE, false);
    }

    public boolean m_5912_() {
        return f_19804_.m_135370_(DATA_AGGRESSIVE);
    }

    public void m_21561_(boolean aggressive) {
        f_19804_.m_135381_(DATA_AGGRESSIVE, aggressive);
    }

    @Override
    public boolean m_21515_() {
        return super.m_21515_() && !noAi;
    }

    @Override
    public LivingEntity m_6688_() {
        return !noAi && m_146895_() instanceof Mob mob ? mob : null;
    }

    /**
     * Always false here, whereas Minecraft's Mob tracks a leash holder and reports whether one is
     * set.
     */
    public boolean m_21523_() {
        return false;
    }

    /** Turns the body to face the entity, by at most the given degrees per call. */
    public void m_21391_(Entity entity, float maxYaw, float maxPitch) {
        double dx = entity.m_20185_() - m_20185_(), dz = entity.m_20189_() - m_20189_();
        double dy = (entity instanceof LivingEntity ? entity.m_20188_() : (entity.m_20191_().f_82289_ + entity.m_20191_().f_82292_) / 2.0) - m_20188_();
        double h = Math.sqrt(dx * dx + dz * dz);
        float yaw = (float) (Mth.m_14136_(dz, dx) * (180F / Math.PI)) - 90.0F;
        float pitch = (float) -(Mth.m_14136_(dy, h) * (180F / Math.PI));
        m_146926_(MoveControl.turn(m_146909_(), pitch, maxPitch));
        m_146922_(MoveControl.turn(m_146908_(), yaw, maxYaw));
    }

    // ---- melee ----

    public boolean m_217066_(LivingEntity target) {
        AABB attack = (m_20202_() != null ? m_20202_().m_20191_() : m_20191_()).m_82377_(DEFAULT_ATTACK_REACH, 0.0, DEFAULT_ATTACK_REACH);
        return attack.intersects(target.m_20191_());
    }

    public double m_262793_(LivingEntity target) {
        return m_20280_(target);
    }

    /** Hits with the attack damage attribute and knocks the target back by the knockback attribute. */
    @Override
    public boolean m_7327_(Entity target) {
        // Only the attributes set damage and knockback here; Minecraft also adds enchantment
        // bonuses, fire aspect and shield disabling.
        float damage = (float) m_21133_(Attributes.f_22281_);
        float knockback = m_21051_(Attributes.ATTACK_KNOCKBACK) == null ? 0.0F : (float) m_21133_(Attributes.ATTACK_KNOCKBACK);
        boolean hurt = target.m_6469_(m_269291_().m_269333_(this), damage);
        if (hurt) {
            if (knockback > 0.0F && target instanceof LivingEntity living) {
                float yaw = m_146908_() * ((float) Math.PI / 180F);
                living.m_147240_(knockback * 0.5F, Mth.m_14031_(yaw), -Mth.m_14089_(yaw));
                m_20256_(m_20184_().m_82542_(0.6, 1.0, 0.6));
            }
            setLastHurtMob(target);
        }
        return hurt;
    }

    // ---- ticking ----

    /** The server AI step: sensing, target selector, goal selector, navigation, m_8024_ (the brain), move and look control. */
    @Override
    protected void serverAiStep() {
        noActionTime++;
        sensing.tick();
        // Both selectors tick fully on every call here, whereas Minecraft runs a full tick only on
        // alternate ticks and otherwise updates running goals; this stub also has no jump control
        // step.
        f_21346_.tick();
        f_21345_.tick();
        f_21344_.tick();
        m_8024_();
        m_8025_();
        f_21342_.m_8126_();
        f_21365_.tick();
    }

    protected void m_8024_() {
    }

    protected void m_8025_() {
    }

    @Override
    public void baseTick() {
        super.baseTick();
        if (m_6084_() && f_19796_.m_188503_(1000) < ambientSoundTime++) {
            ambientSoundTime = -m_8100_();
            SoundEvent sound = m_7515_();
            if (sound != null) {
                m_5496_(sound, m_6121_(), m_6100_());
            }
        }
    }

    public int m_8100_() {
        return 80;
    }

    protected SoundEvent m_7515_() {
        return null;
    }

    /** After the living step, a mob that may pick up loot (and may grief) takes the items it touches and wants. */
    @Override
    public void m_8107_() {
        super.m_8107_();
        if (!m_9236_().f_46443_ && m_21531_() && m_6084_() && !dead && ForgeEventFactory.getMobGriefingEvent(m_9236_(), this)) {
            List<ItemEntity> items = m_9236_().m_6443_(ItemEntity.class, m_20191_().m_82377_(1.0, 0.0, 1.0), e -> true);
            for (ItemEntity item : items) {
                if (!item.isRemoved() && !item.m_32055_().m_41619_() && !item.hasPickUpDelay() && m_7243_(item.m_32055_())) {
                    m_7581_(item);
                }
            }
        }
    }

    // ---- loot pickup and equipment ----

    public boolean m_21531_() {
        return canPickUpLoot;
    }

    public void m_21553_(boolean canPickUpLoot) {
        this.canPickUpLoot = canPickUpLoot;
    }

    public boolean m_7243_(ItemStack stack) {
        return canHoldItem(stack);
    }

    public boolean canHoldItem(ItemStack stack) {
        return true;
    }

    protected void m_7581_(ItemEntity item) {
        ItemStack stack = item.m_32055_();
        ItemStack equipped = m_255207_(stack.m_41777_());
        if (!equipped.m_41619_()) {
            m_21053_(item);
            m_7938_(item, equipped.m_41613_());
            stack.m_41774_(equipped.m_41613_());
            if (stack.m_41619_()) {
                item.m_146870_();
            }
        }
    }

    protected void m_21053_(ItemEntity item) {
    }

    public static EquipmentSlot getEquipmentSlotForItem(ItemStack stack) {
        // Only armor gets its own slot here; Minecraft also sends shields to the off hand and
        // skulls or carved pumpkins to the head.
        return stack.m_41720_() instanceof ArmorItem armor ? armor.m_266204_().m_266308_() : EquipmentSlot.MAINHAND;
    }

    /** Puts the stack into its empty slot (kept on death); returns what was equipped, or the empty stack. */
    public ItemStack m_255207_(ItemStack stack) {
        EquipmentSlot slot = getEquipmentSlotForItem(stack);
        // Fills only an empty slot, whereas Minecraft may also swap in better gear and drop the
        // old item.
        if (m_6844_(slot).m_41619_() && canHoldItem(stack)) {
            m_21468_(slot, stack);
            return stack;
        }
        return ItemStack.f_41583_;
    }

    public void m_21468_(EquipmentSlot slot, ItemStack stack) {
        m_8061_(slot, stack);
        m_21508_(slot);
        persistenceRequired = true;
    }

    public void m_21508_(EquipmentSlot slot) {
        dropChances.put(slot, 2.0F);
    }

    /** Drops each equipped stack: always if guaranteed, else by its chance when a player took part in the kill. */
    @Override
    protected void dropCustomDeathLoot(DamageSource source, boolean hitByPlayer) {
        super.dropCustomDeathLoot(source, hitByPlayer);
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            ItemStack stack = m_6844_(slot);
            float chance = dropChances.get(slot);
            // Skips Minecraft's vanishing-curse check, looting bonus and random durability loss.
            if (!stack.m_41619_() && (chance > 1.0F || hitByPlayer && f_19796_.m_188501_() < chance)) {
                m_19983_(stack);
                m_8061_(slot, ItemStack.f_41583_);
            }
        }
    }

    // ---- spawning, despawning, interaction ----

    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason, SpawnGroupData spawnData, CompoundTag dataTag) {
        // Returns the data unchanged, whereas Minecraft also adds a random follow-range bonus and
        // may make the mob left-handed.
        return spawnData;
    }

    public boolean removeWhenFarAway(double distanceSqr) {
        return true;
    }

    /** Far from every player (over 128 blocks), or now and then over 32 blocks after a long idle, a mob that need not persist is removed. */
    @Override
    public void m_6043_() {
        // Minecraft also removes hostile mobs on peaceful difficulty and reads these distances
        // from the mob category instead of fixed values.
        if (persistenceRequired || m_8077_()) {
            noActionTime = 0;
            return;
        }
        Player player = m_9236_().m_45930_(this, -1.0);
        if (player != null) {
            double distance = player.m_20280_(this);
            if (distance > 128.0 * 128.0 && removeWhenFarAway(distance)) {
                m_146870_();
            } else if (noActionTime > 600 && f_19796_.m_188503_(800) == 0 && distance > 32.0 * 32.0 && removeWhenFarAway(distance)) {
                m_146870_();
            } else if (distance < 32.0 * 32.0) {
                noActionTime = 0;
            }
        }
    }

    @Override
    public InteractionResult interact(Player player, InteractionHand hand) {
        // Skips Minecraft's leash, name tag and spawn egg handling before m_6071_.
        return m_6084_() ? m_6071_(player, hand) : InteractionResult.PASS;
    }

    protected InteractionResult m_6071_(Player player, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    // ---- saving ----

    @Override
    protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128379_("CanPickUpLoot", canPickUpLoot);
        tag.m_128379_("PersistenceRequired", persistenceRequired);
        ListTag armor = new ListTag(), hands = new ListTag();
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            CompoundTag item = m_6844_(slot).m_41619_() ? new CompoundTag() : m_6844_(slot).m_41739_(new CompoundTag());
            // Drop chances go inside each item tag here; Minecraft writes them as separate
            // ArmorDropChances and HandDropChances lists.
            item.m_128350_("DropChance", dropChances.get(slot));
            (slot.m_20743_() == EquipmentSlot.Type.HAND ? hands : armor).add(item);
        }
        tag.put("ArmorItems", armor);
        tag.put("HandItems", hands);
        if (noAi) {
            tag.m_128379_("NoAI", true);
        }
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        if (tag.m_128441_("CanPickUpLoot")) {
            canPickUpLoot = tag.m_128471_("CanPickUpLoot");
        }
        persistenceRequired = tag.m_128471_("PersistenceRequired");
        ListTag armor = tag.getList("ArmorItems", 10), hands = tag.getList("HandItems", 10);
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            ListTag list = slot.m_20743_() == EquipmentSlot.Type.HAND ? hands : armor;
            if (slot.m_20749_() < list.size()) {
                CompoundTag item = list.getCompound(slot.m_20749_());
                m_8061_(slot, item.m_128441_("id") ? ItemStack.m_41712_(item) : ItemStack.f_41583_);
                if (item.m_128441_("DropChance")) {
                    dropChances.put(slot, item.m_128457_("DropChance"));
                }
            }
        }
        noAi = tag.m_128471_("NoAI");
    }
}
