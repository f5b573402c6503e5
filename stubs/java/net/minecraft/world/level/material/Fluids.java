// Stand-in for Minecraft's Fluids: no fluid, water and lava.
package net.minecraft.world.level.material;

import net.minecraft.resources.ResourceLocation;

public class Fluids {
    public static final Fluid EMPTY = new Fluid(new ResourceLocation("empty"));
    public static final Fluid WATER = new Fluid(new ResourceLocation("water"));
    public static final Fluid LAVA = new Fluid(new ResourceLocation("lava"));
}
