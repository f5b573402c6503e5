// Stand-in for Minecraft's Mth: plain maths helpers (java.lang.Math underneath).
package net.minecraft.util;

public class Mth {
    public static final float f_144851_ = (float) (180.0 / Math.PI);

    /**
     * Exact Math.sin and Math.cos, unlike Minecraft, which reads a 65536-entry sine table, so
     * results may differ slightly.
     */
    public static float m_14031_(float radians) {
        return (float) Math.sin(radians);
    }

    public static float m_14089_(float radians) {
        return (float) Math.cos(radians);
    }

    public static float m_14116_(float value) {
        return (float) Math.sqrt(value);
    }

    public static int m_14107_(double value) {
        return (int) Math.floor(value);
    }

    public static int m_14167_(float value) {
        return (int) Math.ceil(value);
    }

    public static double m_14136_(double y, double x) {
        return Math.atan2(y, x);
    }

    public static double m_14008_(double value, double min, double max) {
        return value < min ? min : Math.min(value, max);
    }

    public static float m_14036_(float value, float min, float max) {
        return value < min ? min : Math.min(value, max);
    }

    public static double m_144952_(double value) {
        return value * value;
    }

    public static double m_14139_(double delta, double start, double end) {
        return start + delta * (end - start);
    }

    public static float m_14179_(float delta, float start, float end) {
        return start + delta * (end - start);
    }

    public static int m_269140_(float delta, int start, int end) {
        return start + floor(delta * (end - start));
    }

    public static int floor(float value) {
        return (int) Math.floor(value);
    }

    /** The angle in degrees wrapped into [-180, 180). */
    public static float wrapDegrees(float degrees) {
        float d = degrees % 360.0F;
        if (d >= 180.0F) {
            d -= 360.0F;
        }
        if (d < -180.0F) {
            d += 360.0F;
        }
        return d;
    }

    /** Interpolates between two angles in degrees along the shorter way round. */
    public static float m_14189_(float delta, float start, float end) {
        return start + delta * wrapDegrees(end - start);
    }

    public static float m_216283_(RandomSource random, float min, float max) {
        return min + random.m_188501_() * (max - min);
    }
}
