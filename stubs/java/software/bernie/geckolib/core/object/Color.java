// Stand-in for GeckoLib's Color: one packed ARGB int with channel getters; plain.
package software.bernie.geckolib.core.object;

public record Color(int argbInt) {
    public static final Color WHITE = ofRGB(255, 255, 255);

    public static Color ofRGBA(int red, int green, int blue, int alpha) {
        return new Color((alpha & 255) << 24 | (red & 255) << 16 | (green & 255) << 8 | (blue & 255));
    }

    public static Color ofRGB(int red, int green, int blue) {
        return ofRGBA(red, green, blue, 255);
    }

    public int getColor() {
        return this.argbInt;
    }

    public int getAlpha() {
        return this.argbInt >>> 24;
    }

    public int getRed() {
        return this.argbInt >> 16 & 255;
    }

    public int getGreen() {
        return this.argbInt >> 8 & 255;
    }

    public int getBlue() {
        return this.argbInt & 255;
    }

    public float getAlphaFloat() {
        return getAlpha() / 255f;
    }

    public float getRedFloat() {
        return getRed() / 255f;
    }

    public float getGreenFloat() {
        return getGreen() / 255f;
    }

    public float getBlueFloat() {
        return getBlue() / 255f;
    }

    @Override
    public String toString() {
        return String.format("%08x", this.argbInt);
    }
}
