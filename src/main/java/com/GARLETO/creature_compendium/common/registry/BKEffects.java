/*
 * Registers the cold_resistance mob effect, built by ColdResistance::new when the EFFECT register
 * fires; BKItems hands it out through the raw moleman chop.
 */
package com.GARLETO.creature_compendium.common.registry;

import com.GARLETO.creature_compendium.common.effect.ColdResistance;

import net.minecraft.world.effect.MobEffect;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class BKEffects {
    public static final DeferredRegister<MobEffect> EFFECT = DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, "creature_compendium");

    public static final RegistryObject<MobEffect> COLD_RESISTANCE = EFFECT.register("cold_resistance", ColdResistance::new);
}
