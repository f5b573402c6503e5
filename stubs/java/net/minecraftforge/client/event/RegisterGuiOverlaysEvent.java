// Stand-in for Forge's RegisterGuiOverlaysEvent: places a mod's HUD overlays in the HUD's drawing order.
package net.minecraftforge.client.event;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.minecraftforge.eventbus.api.Event;

public class RegisterGuiOverlaysEvent extends Event {
    private final ForgeGui gui;
    private final String modId;

    public RegisterGuiOverlaysEvent(ForgeGui gui, String modId) {
        this.gui = gui;
        this.modId = modId;
    }

    /** Draws the overlay right after the named one; id is within the mod's namespace. */
    public void registerAbove(ResourceLocation other, String id, IGuiOverlay overlay) {
        gui.addOverlayAfter(other, new ResourceLocation(modId, id), overlay);
    }
}
