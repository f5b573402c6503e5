package com.GARLETO.creature_compendium.server.world.level.storage.loot;

import java.util.HashMap;
import java.util.Map;

import com.GARLETO.creature_compendium.common.DefaultBiomes;
import com.GARLETO.creature_compendium.common.SpawnBiomeData;

public class BKBiomeConfig {
    /**
     * Each mob's spawn biome data by its entity name, rebuilt on every config load or reload.
     */
    public static final Map<String, SpawnBiomeData> biomeConfigValues = new HashMap<>();

    public static void init() {
        biomeConfigValues.clear();
        biomeConfigValues.put("moleman", DefaultBiomes.MOLEMAN);
        biomeConfigValues.put("unseen_grasp", DefaultBiomes.UNSEEN_GRASP);
        biomeConfigValues.put("netherite_forge", DefaultBiomes.EMPTY);
    }
}
