// Stand-in for Forge's Tags: the Forge tag keys the mod names, with their members.
package net.minecraftforge.common;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.biome.Biome;

public class Tags {
    public static class Biomes {
        /** The biomes with a snowy climate. */
        public static final TagKey<Biome> IS_SNOWY = TagKey.m_203882_(net.minecraft.world.level.biome.Biomes.REGISTRY, new ResourceLocation("forge", "is_snowy"))
                .add("snowy_plains", "ice_spikes", "snowy_taiga", "snowy_beach", "snowy_slopes", "grove", "frozen_peaks", "jagged_peaks",
                        "frozen_river", "frozen_ocean", "deep_frozen_ocean");
    }
}
