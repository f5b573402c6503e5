/*
 * Holds the built-in spawn biome sets as static constants: an EMPTY set with no entries, plus sets
 * for the moleman and the unseen grasp. Each set is built by chaining addBiomeEntry calls on a new
 * SpawnBiomeData.
 */
package com.GARLETO.creature_compendium.common;

public class DefaultBiomes {
    public static final SpawnBiomeData EMPTY = new SpawnBiomeData();
    public static final SpawnBiomeData MOLEMAN;
    public static final SpawnBiomeData UNSEEN_GRASP;


    static {

        // The moleman set names three vanilla mountain biomes by registry name; the unseen grasp
        // set names only the dark forest.
        MOLEMAN = new SpawnBiomeData()
                .addBiomeEntry(SpawnBiomeData.BiomeEntryType.REGISTRY_NAME, false, "minecraft:grove", 0)
                .addBiomeEntry(SpawnBiomeData.BiomeEntryType.REGISTRY_NAME, false, "minecraft:snowy_slopes", 1)
                .addBiomeEntry(SpawnBiomeData.BiomeEntryType.REGISTRY_NAME, false, "minecraft:jagged_peaks", 2);


        UNSEEN_GRASP = new SpawnBiomeData()
                .addBiomeEntry(SpawnBiomeData.BiomeEntryType.REGISTRY_NAME, false, "minecraft:dark_forest", 0);


    }
}
