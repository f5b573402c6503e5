// Stand-in for Minecraft's Enchantment: rarity, category and the slots it works in.
package net.minecraft.world.item.enchantment;

import net.minecraft.world.entity.EquipmentSlot;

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

    public enum Rarity { COMMON, UNCOMMON, RARE, VERY_RARE }
}
