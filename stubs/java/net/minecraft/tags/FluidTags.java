// Stand-in for Minecraft's FluidTags: the fluid tags the mod reads, with their members.
package net.minecraft.tags;

import net.minecraft.world.level.material.Fluid;

public class FluidTags {
    public static final TagKey<Fluid> f_13131_ = TagKey.<Fluid>named("fluid", "water").add("water", "flowing_water");
    public static final TagKey<Fluid> LAVA = TagKey.<Fluid>named("fluid", "lava").add("lava", "flowing_lava");
}
