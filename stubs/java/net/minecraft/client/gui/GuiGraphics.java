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

    /** Stand-in: the screen's width in GUI pixels. */
    public int guiWidth() {
        return minecraft.window().guiScaledWidth();
    }

    /** Stand-in: the screen's height in GUI pixels. */
    public int guiHeight() {
        return minecraft.window().guiScaledHeight();
    }

    /** blit(texture, x, y, u, v, width, height, textureWidth, textureHeight). */
    public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        FrameLog.add(String.format(Locale.ROOT, "blit %s at %s size %d %d uv %.0f %.0f of %d %d", texture, at(x, y), width, height, u, v, textureWidth, textureHeight));
    }

    private int text(Font font, String text, int x, int y, int color, boolean shadow) {
        FrameLog.add(String.format(Locale.ROOT, "text \"%s\" at %s color #%06X%s", text, at(x, y), color & 0xFFFFFF, shadow ? " shadow" : ""));
        return x + font.m_92895_(text) + (shadow ? 1 : 0);
    }

    public int m_280649_(Font font, FormattedCharSequence text, int x, int y, int color, boolean shadow) {
        return text(font, plain(text), x, y, color, shadow);
    }

    public void m_280480_(ItemStack stack, int x, int y) {
        if (!stack.m_41619_()) {
            FrameLog.add("item " + ItemRenderer.describe(stack) + " at " + at(x, y));
        }
    }

    /** Item decorations: the count (bottom right of the slot) when it is not 1. */
    public void m_280370_(Font font, ItemStack stack, int x, int y) {
        if (!stack.m_41619_() && stack.m_41613_() != 1) {
            String count = String.valueOf(stack.m_41613_());
            text(font, count, x + 17 - font.m_92895_(count), y + 9, 0xFFFFFF, true);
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
