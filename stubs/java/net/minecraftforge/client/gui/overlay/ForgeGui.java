// Stand-in for Forge's ForgeGui: the HUD as an ordered list of overlays; the game's own parts draw nothing here.
package net.minecraftforge.client.gui.overlay;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.FrameLog;
import net.minecraft.resources.ResourceLocation;

public class ForgeGui extends Gui {
    private final List<Map.Entry<ResourceLocation, IGuiOverlay>> overlays = new ArrayList<>();

    public ForgeGui(Minecraft minecraft) {
        super(minecraft);
        for (VanillaGuiOverlay vanilla : VanillaGuiOverlay.values()) {
            overlays.add(Map.entry(vanilla.id(), (gui, guiGraphics, partialTick, width, height) -> { }));
        }
    }

    /** Stand-in: inserts an overlay right after another (at the end if that one is unknown). */
    public void addOverlayAfter(ResourceLocation other, ResourceLocation id, IGuiOverlay overlay) {
        int index = overlays.size();
        for (int i = 0; i < overlays.size(); i++) {
            if (overlays.get(i).getKey().equals(other)) {
                index = i + 1;
            }
        }
        overlays.add(index, Map.entry(id, overlay));
    }

    @Override
    public void render(GuiGraphics guiGraphics, float partialTick) {
        int width = guiGraphics.guiWidth();
        int height = guiGraphics.guiHeight();
        for (Map.Entry<ResourceLocation, IGuiOverlay> overlay : overlays) {
            if (!overlay.getKey().m_135827_().equals("minecraft")) {
                FrameLog.add("overlay " + overlay.getKey());
            }
            overlay.getValue().render(this, guiGraphics, partialTick, width, height);
        }
    }
}
