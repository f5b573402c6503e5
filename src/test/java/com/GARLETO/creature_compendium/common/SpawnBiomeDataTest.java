/*
 * Checks biome matching in spawn biome data. The default mole man pool matches grove and snowy
 * slopes but not plains, and the empty pool matches nothing. A single registry-name entry with the
 * true flag matches every biome except the one it names.
 */
package com.GARLETO.creature_compendium.common;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import net.minecraft.resources.ResourceLocation;

class SpawnBiomeDataTest {
    @Test
    void aBiomeMatchesWhenAllEntriesOfOnePoolMatch() {
        assertTrue(DefaultBiomes.MOLEMAN.matches(new ResourceLocation("minecraft:grove")));
        assertTrue(DefaultBiomes.MOLEMAN.matches(new ResourceLocation("minecraft:snowy_slopes")));
        assertFalse(DefaultBiomes.MOLEMAN.matches(new ResourceLocation("minecraft:plains")));
        assertFalse(DefaultBiomes.EMPTY.matches(new ResourceLocation("minecraft:grove")));

        // Passing true turns the entry into an exclusion: grove fails to match and plains matches.
        SpawnBiomeData notGrove = new SpawnBiomeData()
                .addBiomeEntry(SpawnBiomeData.BiomeEntryType.REGISTRY_NAME, true, "minecraft:grove", 0);
        assertFalse(notGrove.matches(new ResourceLocation("minecraft:grove")));
        assertTrue(notGrove.matches(new ResourceLocation("minecraft:plains")));
    }
}
