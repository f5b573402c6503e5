/*
 * Forge biome modifier that adds monster spawns for three mobs. For each mob, modify reads its
 * SpawnBiomeData from BKBiomeConfig by name and its weight from BKConfig at the moment Forge
 * applies the modifiers. addSpawn adds the spawn only when the data exists, the weight is positive
 * and the biome matches.
 */
package com.GARLETO.creature_compendium.common.world;

import com.GARLETO.creature_compendium.common.BKConfig;
import com.GARLETO.creature_compendium.common.SpawnBiomeData;
import com.GARLETO.creature_compendium.common.registry.BKBiomeModifiers;
import com.GARLETO.creature_compendium.common.registry.BKEntityType;
import com.GARLETO.creature_compendium.server.world.level.storage.loot.BKBiomeConfig;
import com.mojang.serialization.Codec;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.minecraftforge.common.world.BiomeModifier;
import net.minecraftforge.common.world.ModifiableBiomeInfo;

/**
 * Adds each mob's spawn to the biomes its SpawnBiomeData matches, at its BKConfig weight. A weight
 * of 0 adds nothing.
 */
public class BKSpawnBiomeModifier implements BiomeModifier {
    @Override
    public void modify(Holder<Biome> biome, Phase phase, ModifiableBiomeInfo.BiomeInfo.Builder builder) {
        // Forge calls modify once per phase; acting only in ADD keeps each spawn from being added
        // several times.
        if (phase != Phase.ADD) return;
        addSpawn(biome, builder, "moleman", BKEntityType.MOLEMAN.get(), BKConfig.molemanWeight);
        addSpawn(biome, builder, "unseen_grasp", BKEntityType.UNSEEN_GRASP.get(), BKConfig.unseenGraspWeight);
        addSpawn(biome, builder, "netherite_forge", BKEntityType.NETHERITE_FORGE.get(), BKConfig.netheriteForgeWeight);
    }

    private static void addSpawn(Holder<Biome> biome, ModifiableBiomeInfo.BiomeInfo.Builder builder, String name, EntityType<?> type, int weight) {
        SpawnBiomeData data = BKBiomeConfig.biomeConfigValues.get(name);
        // A name missing from BKBiomeConfig skips the mob, and a biome holder with no key counts
        // as no match.
        if (weight > 0 && data != null && biome.m_203543_().map(key -> data.matches(key.m_135782_())).orElse(false)) {
            // Group size is fixed at 1 to 1, in the MONSTER category.
            builder.getMobSpawnSettings().m_48376_(MobCategory.MONSTER, new MobSpawnSettings.SpawnerData(type, weight, 1, 1));
        }
    }

    @Override
    public Codec<? extends BiomeModifier> codec() {
        return BKBiomeModifiers.MOB_SPAWNS.get();
    }
}
