/*
 * Registers a single enchantment, curse_of_darkness, whose CurseOfDarkness instance is created by
 * the supplier when the ENCHANTMENT register runs rather than when this class loads.
 */
package com.GARLETO.creature_compendium.common.registry;

import com.GARLETO.creature_compendium.common.enchant.CurseOfDarkness;

import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class BKEnchantment {
    public static final DeferredRegister<Enchantment> ENCHANTMENT =
            DeferredRegister.create(ForgeRegistries.ENCHANTMENTS, "creature_compendium");

    public static final RegistryObject<Enchantment> CURSE_OF_DARKNESS = ENCHANTMENT.register("curse_of_darkness", () ->
            new CurseOfDarkness());
}
