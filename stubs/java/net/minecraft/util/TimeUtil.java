// Stand-in for Minecraft's TimeUtil: time spans in ticks (20 per second).
package net.minecraft.util;

import net.minecraft.util.valueproviders.UniformInt;

public class TimeUtil {
    /** An even draw between the two spans of seconds, in ticks. */
    public static UniformInt m_145020_(int minSeconds, int maxSeconds) {
        return UniformInt.m_146622_(minSeconds * 20, maxSeconds * 20);
    }
}
