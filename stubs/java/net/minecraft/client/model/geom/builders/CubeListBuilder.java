// Stand-in for Minecraft's CubeListBuilder: the boxes of one part, counted (their place and texture offset are not drawn here).
package net.minecraft.client.model.geom.builders;

public class CubeListBuilder {
    int boxes;

    public static CubeListBuilder m_171558_() {
        return new CubeListBuilder();
    }

    /** The texture offset only matters for pixels, which are not drawn here. */
    public CubeListBuilder m_171514_(int u, int v) {
        return this;
    }

    public CubeListBuilder m_171481_(float x, float y, float z, float width, float height, float depth) {
        boxes++;
        return this;
    }
}
