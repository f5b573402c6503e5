// Stand-in for Forge's VanillaGuiOverlay: the game's own HUD parts the mod places its overlays next to (in HUD order).
package net.minecraftforge.client.gui.overlay;

import net.minecraft.resources.ResourceLocation;

public enum VanillaGuiOverlay {
    HELMET("helmet"), CROSSHAIR("crosshair");

    private final ResourceLocation id;

    VanillaGuiOverlay(String id) {
        this.id = new ResourceLocation("minecraft", id);
    }

    public ResourceLocation id() {
        return id;
    }
}
