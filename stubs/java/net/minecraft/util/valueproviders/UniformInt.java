// Stand-in for Minecraft's UniformInt: an int drawn evenly between two bounds, both included.
package net.minecraft.util.valueproviders;

import net.minecraft.util.RandomSource;

public class UniformInt {
    private final int min;
    private final int max;

    private UniformInt(int min, int max) {
        this.min = min;
        this.max = max;
    }

    public static UniformInt m_146622_(int min, int max) {
        // Throws when max is below min, unlike Minecraft's factory, which leaves that check to
        // decoding.
        if (max < min) throw new IllegalArgumentException("max " + max + " < min " + min);
        return new UniformInt(min, max);
    }

    public int m_214085_(RandomSource random) {
        return min + random.m_188503_(max - min + 1);
    }

    public int m_142739_() {
        return min;
    }

    public int m_142737_() {
        return max;
    }

    @Override
    public String toString() {
        return "[" + min + "-" + max + "]";
    }
}
