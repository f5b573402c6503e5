// Stand-in for Minecraft's Gui: the in-game HUD.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;

public class Gui {
    protected final Minecraft minecraft;

    public Gui(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    /** Stand-in: draws the HUD. */
    public void render(GuiGraphics guiGraphics, float partialTick) {
    }
}
