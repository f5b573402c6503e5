package com.GARLETO.creature_compendium.client.gui;

import com.GARLETO.creature_compendium.common.BKConfig;
import com.GARLETO.creature_compendium.server.entity.NetheriteForgeEntity;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;

/**
 * Full-screen view from inside a ridden NetheriteForgeEntity, drawn in first person only and only
 * while the overlay_forge option is on.
 */
public class NetheriteForgeGui implements IGuiOverlay {
    private static final ResourceLocation FORGE_OVERLAY = new ResourceLocation("creature_compendium", "textures/gui/netherite_forge_overlay.png");

    @Override
    public void render(ForgeGui gui, GuiGraphics guiGraphics, float partialTick, int screenWidth, int screenHeight) {
        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer player = mc.f_91074_;

        if (player != null && BKConfig.overlayForge && mc.f_91066_.m_92176_().m_90612_()) {
            if (player.m_20159_() && player.m_20202_() instanceof NetheriteForgeEntity) {
                // The texture is stretched over the whole screen.
                guiGraphics.m_280163_(FORGE_OVERLAY, 0, 0, 0.0F, 0.0F, screenWidth, screenHeight, screenWidth, screenHeight);
            }
        }
    }
}
