// Stand-in for Blaze3D's BufferBuilder: collects the vertices of one batch (bounds, uv, colour); no pixels.
package com.mojang.blaze3d.vertex;

import java.util.Locale;

import net.minecraft.client.renderer.FrameLog;
import net.minecraft.client.renderer.RenderType;

/**
 * Only the last colour of the batch is kept, packed as ARGB (red 255, green 0, blue 0, alpha 255
 * gives #FFFF0000), and positions and uvs only widen bounds; the real BufferBuilder writes each
 * vertex's data into its byte buffer.
 */
public class BufferBuilder implements VertexConsumer {
    private final RenderType renderType;
    private VertexFormat.Mode mode = VertexFormat.Mode.QUADS;
    private int vertices;
    private double minX = Double.MAX_VALUE, minY = Double.MAX_VALUE, maxX = -Double.MAX_VALUE, maxY = -Double.MAX_VALUE;
    private float minU = Float.MAX_VALUE, minV = Float.MAX_VALUE, maxU = -Float.MAX_VALUE, maxV = -Float.MAX_VALUE;
    private int color = -1;

    /** A buffer for a render type (from a MultiBufferSource), or null for the Tesselator's. */
    public BufferBuilder(RenderType renderType) {
        this.renderType = renderType;
    }

    public void m_166779_(VertexFormat.Mode mode, VertexFormat format) {
        this.mode = mode;
        vertices = 0;
        minX = minY = minU = minV = Float.MAX_VALUE;
        maxX = maxY = maxU = maxV = -Float.MAX_VALUE;
        color = -1;
    }

    @Override
    public VertexConsumer vertex(double x, double y, double z) {
        minX = Math.min(minX, x);
        minY = Math.min(minY, y);
        maxX = Math.max(maxX, x);
        maxY = Math.max(maxY, y);
        return this;
    }

    @Override
    public VertexConsumer m_6122_(int red, int green, int blue, int alpha) {
        color = alpha << 24 | red << 16 | green << 8 | blue;
        return this;
    }

    @Override
    public VertexConsumer m_7421_(float u, float v) {
        minU = Math.min(minU, u);
        minV = Math.min(minV, v);
        maxU = Math.max(maxU, u);
        maxV = Math.max(maxV, v);
        return this;
    }

    @Override
    public void m_5752_() {
        vertices++;
    }

    @Override
    public void draw(String what) {
        FrameLog.add(renderType == null ? what : what + " " + renderType);
    }

    public RenderedBuffer m_231175_() {
        String shape = String.format(Locale.ROOT, "%s %d vertices x %.0f..%.0f y %.0f..%.0f uv %.3f,%.3f..%.3f,%.3f color #%08X",
                mode.name().toLowerCase(Locale.ROOT), vertices, minX, maxX, minY, maxY, minU, minV, maxU, maxV, color);
        return new RenderedBuffer(this, shape);
    }

    public record RenderedBuffer(BufferBuilder builder, String shape) {
    }
}
