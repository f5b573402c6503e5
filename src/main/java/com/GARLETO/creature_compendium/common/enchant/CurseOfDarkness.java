/*
 * Enchantment of Rarity.RARE in EnchantmentCategory.ARMOR_HEAD that takes its slots from the
 * caller, and whose m_6589_ returns true unconditionally.
 */
package com.GARLETO.creature_compendium.common.enchant;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

public class CurseOfDarkness extends Enchantment {
    public CurseOfDarkness(EquipmentSlot... pApplicableSlots) {
        super(Rarity.RARE, EnchantmentCategory.ARMOR_HEAD, pApplicableSlots);
    }

    @Override
    public boolean m_6589_() {
        return true;
    }
}
