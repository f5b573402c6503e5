// Stand-in for Forge's FluidType: a kind of fluid, as entities' drowning checks receive it.
package net.minecraftforge.fluids;

public class FluidType {
}
