// Stand-in for Minecraft's Item: an item type with its properties and the hooks subclasses override, plus Forge's item extensions.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.registries.ForgeRegistries;

public class Item implements ItemLike {
    /** The item form of each block, filled by BlockItem. */
    public static final Map<Block, Item> BY_BLOCK = new HashMap<>();

    private final int maxStackSize;
    private final int maxDamage;
    private final FoodProperties food;
    private final Rarity rarity;
    private final boolean fireResistant;

    public Item(Properties properties) {
        this.maxStackSize = properties.maxStackSize;
        this.maxDamage = properties.maxDamage;
        this.food = properties.food;
        this.rarity = properties.rarity;
        this.fireResistant = properties.fireResistant;
    }

    @Override
    public Item m_5456_() {
        return this;
    }

    public int m_41459_() {
        return maxStackSize;
    }

    public int m_41462_() {
        return maxDamage;
    }

    public boolean m_41465_() {
        return maxDamage > 0;
    }

    public boolean isEdible() {
        return food != null;
    }

    public FoodProperties getFoodProperties() {
        return food;
    }

    public boolean isFireResistant() {
        return fireResistant;
    }

    public Rarity getRarity(ItemStack stack) {
        return stack.m_41793_() && rarity.ordinal() < Rarity.RARE.ordinal() ? Rarity.RARE : rarity;
    }

    public String getDescriptionId() {
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(this);
        return id == null ? "item.unregistered" : "item." + id.m_135827_() + "." + id.m_135815_();
    }

    public Component m_7626_(ItemStack stack) {
        return Component.m_237115_(getDescriptionId());
    }

    /** Right-click with the item: food starts being eaten when the player may eat; anything else passes. */
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (isEdible() && (food.canAlwaysEat() || player.getFoodLevel() < 20 || player.m_150110_().f_35937_)) {
            player.startUsingItem(hand);
            return InteractionResultHolder.m_19096_(stack);
        }
        return InteractionResultHolder.m_19098_(stack);
    }

    /** Right-click with the item on the top face of the block at pos; a plain item passes. */
    public InteractionResult useOnBlock(Level level, Player player, InteractionHand hand, BlockPos pos) {
        return InteractionResult.PASS;
    }

    /** Done using the item: food is eaten (one item used up, its effects given, a player fed). */
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity entity) {
        if (isEdible()) {
            if (entity instanceof Player player) {
                player.eat(food.nutrition(), food.saturationModifier());
            }
            if (!level.f_46443_) {
                for (FoodProperties.Effect effect : food.effects()) {
                    if (level.f_46441_.m_188501_() < effect.probability()) {
                        entity.m_7292_(new MobEffectInstance(effect.effect()));
                    }
                }
            }
            if (!(entity instanceof Player player && player.m_150110_().f_35937_)) {
                stack.m_41774_(1);
            }
        }
        return stack;
    }

    public UseAnim m_6164_(ItemStack stack) {
        return isEdible() ? UseAnim.EAT : UseAnim.NONE;
    }

    public int m_8105_(ItemStack stack) {
        return isEdible() ? (food.isFastFood() ? 16 : 32) : 0;
    }

    public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
    }

    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        return false;
    }

    /** Forge's hook at the start of a player's attack, before its strength is reset; true cancels the attack. */
    public boolean onLeftClickEntity(ItemStack stack, Player player, Entity entity) {
        return false;
    }

    public boolean m_6832_(ItemStack stack, ItemStack repairCandidate) {
        return false;
    }

    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
    }

    /** The attribute modifiers the item gives in the slot before Forge's event (none for a plain item). */
    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(EquipmentSlot slot, ItemStack stack) {
        return ImmutableMultimap.of();
    }

    /** Forge: whether the stack can take damage. */
    public boolean isDamageable(ItemStack stack) {
        return m_41465_();
    }

    /** Forge: the enchantments on the stack, by enchantment. */
    public Map<Enchantment, Integer> getAllEnchantments(ItemStack stack) {
        return stack.enchantmentsInTag();
    }

    /** Forge: client-side extensions (renderers); none by default. */
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
    }

    @Override
    public String toString() {
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(this);
        return id == null ? getClass().getSimpleName() : id.toString();
    }

    public static class Properties {
        int maxStackSize = 64;
        int maxDamage;
        FoodProperties food;
        Rarity rarity = Rarity.COMMON;
        boolean fireResistant;

        public Properties m_41489_(FoodProperties food) {
            this.food = food;
            return this;
        }

        public Properties m_41487_(int maxStackSize) {
            if (maxDamage > 0) {
                throw new RuntimeException("Unable to have damage AND stack.");
            }
            this.maxStackSize = maxStackSize;
            return this;
        }

        /** Durability when none was set yet (tools take their tier's). */
        public Properties defaultDurability(int maxDamage) {
            return this.maxDamage == 0 ? m_41503_(maxDamage) : this;
        }

        public Properties m_41503_(int maxDamage) {
            this.maxDamage = maxDamage;
            this.maxStackSize = 1;
            return this;
        }

        public Properties m_41497_(Rarity rarity) {
            this.rarity = rarity;
            return this;
        }

        public Properties m_41486_() {
            this.fireResistant = true;
            return this;
        }
    }
}
