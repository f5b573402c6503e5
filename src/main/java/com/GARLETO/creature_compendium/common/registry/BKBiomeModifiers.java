/*
 * Deferred register for the mod's biome modifier codecs, attached to the mod bus by BKMod. Its one
 * entry, MOB_SPAWNS, wraps Codec.unit, which reads no fields: each decode yields a new
 * BKSpawnBiomeModifier, and that class's codec() hands this same entry back.
 */
package com.GARLETO.creature_compendium.common.registry;

import com.GARLETO.creature_compendium.common.world.BKSpawnBiomeModifier;
import com.mojang.serialization.Codec;

import net.minecraftforge.common.world.BiomeModifier;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class BKBiomeModifiers {
    public static final DeferredRegister<Codec<? extends BiomeModifier>> BIOME_MODIFIER_SERIALIZERS = DeferredRegister.create(ForgeRegistries.Keys.BIOME_MODIFIER_SERIALIZERS, "creature_compendium");

    /**
     * The type named by data/creature_compendium/forge/biome_modifier/mob_spawns.json.
     */
    public static final RegistryObject<Codec<BKSpawnBiomeModifier>> MOB_SPAWNS = BIOME_MODIFIER_SERIALIZERS.register("mob_spawns", () -> Codec.unit(BKSpawnBiomeModifier::new));
}
