// Stand-in for Minecraft's Biomes: biome keys by id; the host sets one biome for the whole level.
package net.minecraft.world.level.biome;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class Biomes {
    public static final ResourceKey<Registry<Biome>> REGISTRY = ResourceKey.m_135788_(new ResourceLocation("worldgen/biome"));
    public static final ResourceKey<Biome> PLAINS = key("plains");

    public static ResourceKey<Biome> key(String id) {
        return ResourceKey.m_135785_(REGISTRY, new ResourceLocation(id));
    }

    public static Holder<Biome> holder(ResourceKey<Biome> key) {
        return Holder.of(key, new Biome());
    }
}
