// Stand-in for Minecraft's FluidTags: the fluid tags the mod reads, with their members.
package net.minecraft.tags;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.material.Fluid;

public class FluidTags {
    public static final TagKey<Fluid> f_13131_ = create("water").add("water", "flowing_water");
    public static final TagKey<Fluid> LAVA = create("lava").add("lava", "flowing_lava");

    private static TagKey<Fluid> create(String id) {
        ResourceKey<Registry<Fluid>> registry = ResourceKey.m_135788_(new ResourceLocation("fluid"));
        return TagKey.m_203882_(registry, new ResourceLocation(id));
    }
}
