// Stand-in for Minecraft's InventoryScreen: only the entity-in-a-box drawing that other screens use.
package net.minecraft.client.gui.screens.inventory;

import java.util.Locale;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.FrameLog;
import net.minecraft.world.entity.LivingEntity;

public class InventoryScreen {
    /** Draws the entity standing at (x, y), scale pixels per block (the mouse offset is logged; no head turning). */
    public static void m_274545_(GuiGraphics guiGraphics, int x, int y, int scale, float mouseX, float mouseY, LivingEntity entity) {
        FrameLog.add(String.format(Locale.ROOT, "gui entity at %d %d scale %d mouse offset %.0f %.0f", x, y, scale, mouseX, mouseY));
        PoseStack pose = guiGraphics.m_280168_();
        pose.m_85836_();
        pose.m_252880_(x, y, 50.0F);
        pose.m_85841_(scale, scale, -scale);
        Minecraft.m_91087_().m_91290_().render(entity, 0.0, 0.0, 0.0, 0.0F, 1.0F, pose, guiGraphics.bufferSource(), 0xF000F0);
        pose.m_85849_();
    }
}
