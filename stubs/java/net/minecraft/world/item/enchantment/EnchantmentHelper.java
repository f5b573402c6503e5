// Stand-in for Minecraft's EnchantmentHelper: enchantment levels on what an entity carries.
package net.minecraft.world.item.enchantment;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;

public class EnchantmentHelper {
    /** The highest level of the enchantment among the entity's items in the enchantment's slots. */
    public static int m_44836_(Enchantment enchantment, LivingEntity entity) {
        int level = 0;
        for (EquipmentSlot slot : enchantment.slots()) {
            level = Math.max(level, entity.m_6844_(slot).getEnchantmentLevel(enchantment));
        }
        return level;
    }
}
