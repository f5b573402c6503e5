// Stand-in for Minecraft's GuiGraphics: each blit, fill, text, item and tooltip is one frame-log line at its screen position.
package net.minecraft.client.gui;

import java.util.Locale;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.FrameLog;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.item.ItemStack;

import org.joml.Vector4f;

public class GuiGraphics {
    private final Minecraft minecraft;
    private final MultiBufferSource.BufferSource bufferSource;
    private final PoseStack pose = new PoseStack();

    public GuiGraphics(Minecraft minecraft, MultiBufferSource.BufferSource bufferSource) {
        this.minecraft = minecraft;
        this.bufferSource = bufferSource;
    }

    public PoseStack m_280168_() {
        return pose;
    }

    /** Stand-in: the buffers world-space draws (an entity in a screen) go to. */
    public MultiBufferSource.BufferSource bufferSource() {
        return bufferSource;
    }

    public int m_280182_() {
        return minecraft.window().guiScaledWidth();
    }

    public int m_280206_() {
        return minecraft.window().guiScaledHeight();
    }

    /** blit(texture, x, y, u, v, width, height) on a 256x256 sheet. */
    public void m_280218_(ResourceLocation texture, int x, int y, int u, int v, int width, int height) {
        m_280163_(texture, x, y, u, v, width, height, 256, 256);
    }

    /** blit(texture, x, y, u, v, width, height, textureWidth, textureHeight). */
    public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        FrameLog.add(String.format(Locale.ROOT, "blit %s at %s size %d %d uv %.0f %.0f of %d %d", texture, at(x, y), width, height, u, v, textureWidth, textureHeight));
    }

    /** blit(texture, x, y, width, height, u, v, uWidth, vHeight, textureWidth, textureHeight): a uWidth x vHeight region drawn at width x height. */
    public void m_280411_(ResourceLocation texture, int x, int y, int width, int height, float u, float v, int uWidth, int vHeight, int textureWidth, int textureHeight) {
        FrameLog.add(String.format(Locale.ROOT, "blit %s at %s size %d %d uv %.0f %.0f region %d %d of %d %d", texture, at(x, y), width, height, u, v, uWidth, vHeight, textureWidth, textureHeight));
    }

    public void m_280509_(int x1, int y1, int x2, int y2, int color) {
        FrameLog.add(String.format(Locale.ROOT, "fill %s to %s color #%08X", at(x1, y1), at(x2, y2), color));
    }

    public int m_280488_(Font font, String text, int x, int y, int color) {
        return m_280056_(font, text, x, y, color, true);
    }

    public int m_280056_(Font font, String text, int x, int y, int color, boolean shadow) {
        FrameLog.add(String.format(Locale.ROOT, "text \"%s\" at %s color #%06X%s", text, at(x, y), color & 0xFFFFFF, shadow ? " shadow" : ""));
        return x + font.m_92895_(text) + (shadow ? 1 : 0);
    }

    public int m_280430_(Font font, Component text, int x, int y, int color) {
        return m_280056_(font, text.getString(), x, y, color, true);
    }

    public int m_280614_(Font font, Component text, int x, int y, int color, boolean shadow) {
        return m_280056_(font, text.getString(), x, y, color, shadow);
    }

    public int m_280649_(Font font, FormattedCharSequence text, int x, int y, int color, boolean shadow) {
        return m_280056_(font, plain(text), x, y, color, shadow);
    }

    public void m_280137_(Font font, String text, int centerX, int y, int color) {
        m_280056_(font, text, centerX - font.m_92895_(text) / 2, y, color, true);
    }

    public void m_280653_(Font font, Component text, int centerX, int y, int color) {
        m_280137_(font, text.getString(), centerX, y, color);
    }

    public void m_280480_(ItemStack stack, int x, int y) {
        if (!stack.m_41619_()) {
            FrameLog.add("item " + ItemRenderer.describe(stack) + " at " + at(x, y));
        }
    }

    /** Item decorations: the count when it is not 1. */
    public void m_280370_(Font font, ItemStack stack, int x, int y) {
        if (!stack.m_41619_() && stack.m_41613_() != 1) {
            String count = String.valueOf(stack.m_41613_());
            m_280056_(font, count, x + 19 - 2 - font.m_92895_(count), y + 6 + 3, 0xFFFFFF, true);
        }
    }

    public void m_280557_(Font font, Component text, int mouseX, int mouseY) {
        FrameLog.add("tooltip \"" + text.getString() + "\" at " + at(mouseX, mouseY));
    }

    /** Stand-in: a screen position after the current pose, as "x y". */
    private String at(int x, int y) {
        Vector4f p = pose.m_85850_().m_252922_().transform(new Vector4f(x, y, 0, 1));
        return Math.round(p.x) + " " + Math.round(p.y);
    }

    /** Stand-in: a sequence's plain text. */
    public static String plain(FormattedCharSequence text) {
        StringBuilder out = new StringBuilder();
        text.accept((index, style, codePoint) -> {
            out.appendCodePoint(codePoint);
            return true;
        });
        return out.toString();
    }

    /** Stand-in: a plain-text sequence. */
    public static FormattedCharSequence sequence(String text) {
        return sink -> {
            for (int i = 0; i < text.length(); i++) {
                if (!sink.accept(i, net.minecraft.network.chat.Style.f_131099_, text.charAt(i))) {
                    return false;
                }
            }
            return true;
        };
    }
}
