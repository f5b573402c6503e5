// Stand-in for Minecraft's Biomes: the vanilla biomes by id, one Biome each; the host sets one biome for the whole level.
package net.minecraft.world.level.biome;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/**
 * Holds one Biome object per vanilla id; the game's Biomes holds only keys, with biomes loaded
 * from data.
 */
public class Biomes {
    public static final ResourceKey<Registry<Biome>> REGISTRY = ResourceKey.m_135788_(new ResourceLocation("worldgen/biome"));
    private static final Map<ResourceLocation, Holder<Biome>> BY_ID = new LinkedHashMap<>();
    public static final ResourceKey<Biome> PLAINS = key("plains");

    static {
        for (String id : ("the_void plains sunflower_plains snowy_plains ice_spikes desert swamp mangrove_swamp forest flower_forest birch_forest"
                + " dark_forest old_growth_birch_forest old_growth_pine_taiga old_growth_spruce_taiga taiga snowy_taiga savanna savanna_plateau"
                + " windswept_hills windswept_gravelly_hills windswept_forest windswept_savanna jungle sparse_jungle bamboo_jungle badlands"
                + " eroded_badlands wooded_badlands meadow cherry_grove grove snowy_slopes frozen_peaks jagged_peaks stony_peaks river frozen_river"
                + " beach snowy_beach stony_shore warm_ocean lukewarm_ocean deep_lukewarm_ocean ocean deep_ocean cold_ocean deep_cold_ocean"
                + " frozen_ocean deep_frozen_ocean mushroom_fields dripstone_caves lush_caves deep_dark nether_wastes warped_forest crimson_forest"
                + " soul_sand_valley basalt_deltas the_end end_highlands end_midlands small_end_islands end_barrens").split(" ")) {
            ResourceKey<Biome> key = key(id);
            // Each starts with empty spawn lists, so nothing spawns naturally until something
            // changes its settings.
            BY_ID.put(key.m_135782_(), Holder.of(key, new Biome()));
        }
    }

    public static ResourceKey<Biome> key(String id) {
        return ResourceKey.m_135785_(REGISTRY, new ResourceLocation(id));
    }

    /** The biome held under the key; an unknown id is an error, as in the game's commands. */
    public static Holder<Biome> holder(ResourceKey<Biome> key) {
        Holder<Biome> holder = BY_ID.get(key.m_135782_());
        if (holder == null) {
            throw new IllegalArgumentException("Unknown biome " + key.m_135782_());
        }
        return holder;
    }

    public static Collection<Holder<Biome>> all() {
        return BY_ID.values();
    }
}
