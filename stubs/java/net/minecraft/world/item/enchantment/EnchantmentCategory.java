// Stand-in for Minecraft's EnchantmentCategory: which items an enchantment may go on.
package net.minecraft.world.item.enchantment;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.DiggerItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.SwordItem;

/**
 * Only five categories; the game has more, such as bow and trident.
 */
public enum EnchantmentCategory {
    ARMOR, ARMOR_HEAD, WEAPON, DIGGER, BREAKABLE;

    public boolean canEnchant(Item item) {
        return switch (this) {
            case ARMOR -> item instanceof ArmorItem;
            case ARMOR_HEAD -> item instanceof ArmorItem armor && armor.m_40402_() == EquipmentSlot.HEAD;
            case WEAPON -> item instanceof SwordItem;
            case DIGGER -> item instanceof DiggerItem;
            case BREAKABLE -> item.m_41465_();
        };
    }
}
