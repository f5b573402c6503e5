// Stand-in for Minecraft's Fluid: a fluid type, known by its id.
package net.minecraft.world.level.material;

import net.minecraft.resources.ResourceLocation;

public class Fluid {
    private final ResourceLocation id;
    private final FluidState state;

    public Fluid(ResourceLocation id) {
        this.id = id;
        this.state = new FluidState(this);
    }

    public ResourceLocation id() {
        return id;
    }

    public FluidState m_76145_() {
        return state;
    }

    @Override
    public String toString() {
        return id.toString();
    }
}
