// Stand-in for Minecraft's OverlayTexture: packed overlay coordinates (white flash u, red hurt v).
package net.minecraft.client.renderer.texture;

public class OverlayTexture {
    public static final int f_118083_ = pack(0, 10);

    /** Stand-in: packs u (white amount 0..15) and v (3 when hurt, 10 otherwise). */
    public static int pack(int u, int v) {
        return u | v << 16;
    }
}
