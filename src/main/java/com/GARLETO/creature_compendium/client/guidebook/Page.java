package com.GARLETO.creature_compendium.client.guidebook;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.BufferUploader;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.item.ItemStack;

import org.joml.Matrix4f;

/**
 * One side of the open book. x and y are the top left corner of the page's text area, which is
 * WIDTH by HEIGHT.
 */
public abstract class Page {
    public static final int WIDTH = 122;
    public static final int HEIGHT = 140;
    static final int TEXT_COLOR = 0x000000;

    public abstract void draw(CompendiumGui gui, GuiGraphics guiGraphics, int x, int y, int mouseX, int mouseY);

    public boolean click(CompendiumGui gui, int x, int y, int mouseX, int mouseY) {
        return false;
    }

    /**
     * Called whenever the book opens or changes chapter.
     */
    protected void reset() {
    }

    /**
     * Draws a w×h part of the bound shader texture at (u, v), tinted with the ARGB color. The caller
     * binds the texture and the position-tex-color shader first.
     */
    public static void colorBlit(PoseStack poseStack, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight, int color) {
        Matrix4f matrix = poseStack.m_85850_().m_252922_();
        int a = color >>> 24 & 255;
        int r = color >> 16 & 255;
        int g = color >> 8 & 255;
        int b = color & 255;
        float u0 = u / textureWidth;
        float u1 = (u + width) / textureWidth;
        float v0 = v / textureHeight;
        float v1 = (v + height) / textureHeight;
        BufferBuilder builder = Tesselator.m_85913_().m_85915_();
        builder.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85819_);
        builder.m_252986_(matrix, x, y + height, 0).m_7421_(u0, v1).m_6122_(r, g, b, a).m_5752_();
        builder.m_252986_(matrix, x + width, y + height, 0).m_7421_(u1, v1).m_6122_(r, g, b, a).m_5752_();
        builder.m_252986_(matrix, x + width, y, 0).m_7421_(u1, v0).m_6122_(r, g, b, a).m_5752_();
        builder.m_252986_(matrix, x, y, 0).m_7421_(u0, v0).m_6122_(r, g, b, a).m_5752_();
        BufferUploader.m_231202_(builder.m_231175_());
    }

    protected static Font font() {
        return Minecraft.m_91087_().f_91062_;
    }

    /**
     * Wraps text to the page width and draws the lines that fit in maxHeight from y down; returns
     * the height used.
     */
    protected static int drawText(GuiGraphics guiGraphics, Component text, int x, int y, int maxHeight, boolean centered) {
        Font font = font();
        List<FormattedCharSequence> lines = font.m_92923_(text, WIDTH);
        int height = 0;
        for (FormattedCharSequence line : lines) {
            if (height + font.f_92710_ > maxHeight) {
                break;
            }
            int lineX = centered ? x + (WIDTH - font.m_92724_(line)) / 2 : x;
            guiGraphics.m_280649_(font, line, lineX, y + height, TEXT_COLOR, false);
            height += font.f_92710_;
        }
        return height;
    }

    /**
     * A slot frame from the book sheet with the stack inside it, count included.
     */
    protected static void drawSlot(GuiGraphics guiGraphics, ItemStack stack, int x, int y) {
        guiGraphics.m_280163_(CompendiumGui.CODEX_BACKGROUND, x, y, CompendiumGui.SLOT_U, CompendiumGui.SLOT_V, 18, 18, 512, 512);
        if (!stack.m_41619_()) {
            guiGraphics.m_280480_(stack, x + 1, y + 1);
            guiGraphics.m_280370_(font(), stack, x + 1, y + 1);
        }
    }
}
