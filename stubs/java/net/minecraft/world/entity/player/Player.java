// Stand-in for Minecraft's Player: inventory, abilities, food, game profile and attack strength; attacks and uses entities, picks up items.
package net.minecraft.world.entity.player;

import com.google.common.collect.ImmutableList;
import com.mojang.authlib.GameProfile;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    private final Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();
    private final GameProfile gameProfile;
    protected int attackStrengthTicker;
    private int foodLevel = 20;
    private float saturationLevel = 5.0F;
    private float exhaustionLevel;
    private int foodTickTimer;

    public Player(Level level, GameProfile gameProfile) {
        super(EntityType.f_20532_, level);
        this.gameProfile = gameProfile;
        setUUID(gameProfile.getId());
    }

    public static AttributeSupplier.Builder createAttributes() {
        return LivingEntity.createLivingAttributes().m_22268_(Attributes.f_22281_, 1.0).m_22268_(Attributes.f_22279_, 0.1).add(Attributes.ATTACK_SPEED);
    }

    public Inventory getInventory() {
        return inventory;
    }

    public Abilities m_150110_() {
        return abilities;
    }

    public GameProfile m_36316_() {
        return gameProfile;
    }

    @Override
    public Component m_7755_() {
        return Component.m_237113_(gameProfile.getName());
    }

    public boolean m_7500_() {
        // This reads instant build here, while Minecraft's players answer from their game mode.
        return abilities.f_35937_;
    }

    @Override
    public boolean m_5833_() {
        // This is always false here, while Minecraft's players answer from their game mode.
        return false;
    }

    public boolean m_36341_() {
        return m_6144_();
    }

    @Override
    public boolean canBeSeenAsEnemy() {
        return !m_7500_() && !m_5833_() && super.canBeSeenAsEnemy();
    }

    @Override
    public SoundSource m_5720_() {
        return SoundSource.PLAYERS;
    }

    /** A sound only this player hears (nothing to play here). */
    public void m_6330_(SoundEvent sound, SoundSource source, float volume, float pitch) {
    }

    /** The critical-hit particles on the target (nothing to draw here). */
    public void m_5704_(Entity target) {
    }

    // ---- equipment through the inventory ----

    @Override
    public ItemStack m_6844_(EquipmentSlot slot) {
        return switch (slot) {
            case MAINHAND -> inventory.getSelected();
            case OFFHAND -> inventory.offhand.get(0);
            default -> inventory.armor.get(slot.m_20749_());
        };
    }

    @Override
    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        switch (slot) {
            case MAINHAND -> inventory.items.set(inventory.selected, stack);
            case OFFHAND -> inventory.offhand.set(0, stack);
            default -> inventory.armor.set(slot.m_20749_(), stack);
        }
    }

    // ---- attack strength ----

    public float getCurrentItemAttackStrengthDelay() {
        return (float) (1.0 / m_21133_(Attributes.ATTACK_SPEED) * 20.0);
    }

    public float m_36403_(float partial) {
        return Mth.m_14036_((attackStrengthTicker + partial) / getCurrentItemAttackStrengthDelay(), 0.0F, 1.0F);
    }

    public void m_36334_() {
        attackStrengthTicker = 0;
    }

    /** Hits the entity with the attack damage, scaled by the attack strength; the held item hurts the enemy. */
    public void attack(Entity target) {
        ItemStack held = m_21205_();
        if (!target.isPickable() || target == this || !held.m_41619_() && held.m_41720_().onLeftClickEntity(held, this, target)) {
            return;
        }
        // Only attribute damage applies here, with no enchantment bonus, critical hit, sweep,
        // knockback or food exhaustion as in Minecraft.
        float damage = (float) m_21133_(Attributes.f_22281_);
        float strength = m_36403_(0.5F);
        damage *= 0.2F + strength * strength * 0.8F;
        m_36334_();
        if (target.m_6469_(m_269291_().playerAttack(this), damage)) {
            setLastHurtMob(target);
            ItemStack weapon = m_21205_();
            if (target instanceof LivingEntity living && !weapon.m_41619_()) {
                weapon.m_41720_().m_7579_(weapon, living, this);
            }
        }
    }

    /** Uses the entity with the hand (right-click on it). */
    public InteractionResult interactOn(Entity target, InteractionHand hand) {
        // When the entity does not consume the use, Minecraft also lets the held item act on a
        // living target, but here only the entity answers.
        return target.interact(this, hand);
    }

    // ---- food ----

    public int getFoodLevel() {
        return foodLevel;
    }

    public void setFoodLevel(int foodLevel) {
        this.foodLevel = foodLevel;
    }

    public float getSaturationLevel() {
        return saturationLevel;
    }

    public void eat(int nutrition, float saturationModifier) {
        foodLevel = Math.min(foodLevel + nutrition, 20);
        saturationLevel = Math.min(saturationLevel + nutrition * saturationModifier * 2.0F, foodLevel);
    }

    public void causeFoodExhaustion(float exhaustion) {
        if (!abilities.invulnerable) {
            exhaustionLevel = Math.min(exhaustionLevel + exhaustion, 40.0F);
        }
    }

    /** Exhaustion eats saturation then food; a well-fed hurt player heals 1 every 80 ticks. */
    private void tickFood() {
        if (exhaustionLevel > 4.0F) {
            exhaustionLevel -= 4.0F;
            if (saturationLevel > 0.0F) {
                saturationLevel = Math.max(saturationLevel - 1.0F, 0.0F);
            } else {
                foodLevel = Math.max(foodLevel - 1, 0);
            }
        }
        // Minecraft also heals faster at full food with saturation, damages a starving player and
        // obeys the natural regeneration game rule, and none of that happens here.
        if (foodLevel >= 18 && m_21223_() > 0.0F && m_21223_() < m_21233_()) {
            if (++foodTickTimer >= 80) {
                m_5634_(1.0F);
                causeFoodExhaustion(6.0F);
                foodTickTimer = 0;
            }
        } else {
            foodTickTimer = 0;
        }
    }

    // ---- ticking and damage ----

    @Override
    public void m_8119_() {
        attackStrengthTicker++;
        if (!m_9236_().f_46443_ && m_6144_() && m_20159_()) {
            m_8127_(); // a sneaking rider leaves its vehicle
        }
        super.m_8119_();
        if (!m_9236_().f_46443_) {
            tickFood();
        }
    }

    /** After the living step, the inventory ticks and the player picks up the items it touches. */
    @Override
    public void m_8107_() {
        super.m_8107_();
        inventory.tick();
        if (!m_9236_().f_46443_ && m_6084_()) {
            for (ItemEntity item : m_9236_().m_6443_(ItemEntity.class, m_20191_().m_82377_(1.0, 0.5, 1.0), e -> !e.isRemoved())) {
                item.playerTouch(this);
            }
        }
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Minecraft lets through only damage tagged to bypass invulnerability, while this stub
        // lets through any damage that bypasses armor.
        if (abilities.invulnerable && !source.bypassesArmor()) {
            return false;
        }
        return super.m_6469_(source, amount);
    }

    @Override
    protected void hurtArmor(DamageSource source, float amount) {
        // Minecraft wears no armor for zero or negative damage and spares fire-resistant armor
        // from fire, and this stub does neither.
        int wear = Math.max(1, (int) (amount / 4.0F));
        for (int i = 0; i < inventory.armor.size(); i++) {
            ItemStack stack = inventory.armor.get(i);
            if (stack.m_41720_() instanceof ArmorItem) {
                EquipmentSlot slot = EquipmentSlot.values()[2 + i];
                stack.m_41622_(wear, this, p -> p.broadcastBreakEvent(slot));
            }
        }
    }

    /** A blocking shield wears by 1 + the damage for hits of 3 or more. */
    @Override
    protected void hurtCurrentlyUsedShield(float amount) {
        ItemStack shield = m_21211_();
        if (shield.m_41720_() instanceof net.minecraft.world.item.ShieldItem && amount >= 3.0F) {
            InteractionHand hand = getUsedItemHand();
            shield.m_41622_(1 + Mth.m_14107_(amount), this, p -> p.m_21190_(hand));
            if (shield.m_41619_()) {
                m_21008_(hand, ItemStack.f_41583_);
                stopUsingItem();
            }
        }
    }

    @Override
    protected void m_5907_() {
        super.m_5907_();
        // Everything always drops here, while Minecraft keeps everything under the keepInventory
        // game rule and first destroys items cursed with vanishing.
        inventory.dropAll();
    }

    @Override
    public ImmutableList<Pose> m_7431_() {
        return ImmutableList.of(Pose.STANDING, Pose.CROUCHING, Pose.SWIMMING);
    }

    @Override
    public double getMyRidingOffset() {
        return -0.35;
    }

    // ---- saving ----

    @Override
    protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.put("Inventory", inventory.save(new ListTag()));
        tag.m_128405_("SelectedItemSlot", inventory.selected);
        tag.m_128405_("foodLevel", foodLevel);
        tag.m_128350_("foodSaturationLevel", saturationLevel);
        tag.m_128350_("foodExhaustionLevel", exhaustionLevel);
        abilities.addSaveData(tag);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        inventory.load(tag.getList("Inventory", 10));
        inventory.selected = tag.m_128451_("SelectedItemSlot");
        if (tag.m_128441_("foodLevel")) {
            foodLevel = tag.m_128451_("foodLevel");
            saturationLevel = tag.m_128457_("foodSaturationLevel");
            exhaustionLevel = tag.m_128457_("foodExhaustionLevel");
        }
        abilities.loadSaveData(tag);
    }
}
