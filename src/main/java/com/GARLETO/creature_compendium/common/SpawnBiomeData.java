/*
 * Holds spawn-biome rules as numbered pools and tests a biome's registry name against them.
 */
package com.GARLETO.creature_compendium.common;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;

public class SpawnBiomeData {
    /**
     * Entries of the same pool must all match; a biome matches when any one pool does.
     */
    private final List<List<BiomeEntry>> pools = new ArrayList<>();

    /**
     * Pads pools with empty lists up to the given index, so addBiomeEntry(..., 2) on new data
     * creates pools 0, 1 and 2; a negative index throws from get. Returns this so calls can be
     * chained.
     */
    public SpawnBiomeData addBiomeEntry(BiomeEntryType type, boolean negate, String value, int pool) {
        while (pools.size() <= pool) {
            pools.add(new ArrayList<>());
        }
        pools.get(pool).add(new BiomeEntry(type, negate, value));
        return this;
    }

    public boolean matches(ResourceLocation biome) {
        for (List<BiomeEntry> entries : pools) {
            // Empty pools, such as padding, never match.
            if (!entries.isEmpty() && entries.stream().allMatch(entry -> entry.matches(biome))) {
                return true;
            }
        }
        return false;
    }

    private record BiomeEntry(BiomeEntryType type, boolean negate, String value) {
        boolean matches(ResourceLocation biome) {
            // negate flips the test: false matches only the biome whose "namespace:path" string
            // equals value, and true matches every other biome.
            return negate != value.equals(biome.toString());
        }
    }

    public enum BiomeEntryType {
        REGISTRY_NAME
    }
}
