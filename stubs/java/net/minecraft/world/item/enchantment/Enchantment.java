// Stand-in for Minecraft's Enchantment: rarity, category and the slots it works in.
package net.minecraft.world.item.enchantment;

import java.util.List;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;

public class Enchantment {
    private final Rarity rarity;
    public final EnchantmentCategory f_44672_;
    private final EquipmentSlot[] slots;

    protected Enchantment(Rarity rarity, EnchantmentCategory category, EquipmentSlot[] slots) {
        this.rarity = rarity;
        this.f_44672_ = category;
        this.slots = slots;
    }

    public Rarity m_44699_() {
        return rarity;
    }

    public boolean m_6589_() {
        return false;
    }

    /** The slots whose items this enchantment works from. */
    public List<EquipmentSlot> slots() {
        return List.of(slots);
    }

    /** Whether the stack's item is of this enchantment's category. */
    public boolean canEnchant(ItemStack stack) {
        return f_44672_.canEnchant(stack.m_41720_());
    }

    @Override
    public String toString() {
        return String.valueOf(net.minecraftforge.registries.ForgeRegistries.ENCHANTMENTS.getKey(this));
    }

    public enum Rarity { COMMON, UNCOMMON, RARE, VERY_RARE }
}
