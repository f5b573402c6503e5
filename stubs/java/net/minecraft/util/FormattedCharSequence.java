// Stand-in for Minecraft's FormattedCharSequence: text handed out one styled character at a time.
package net.minecraft.util;

@FunctionalInterface
public interface FormattedCharSequence {
    /** Feeds each character to the sink until it returns false; true when all were fed. */
    boolean accept(FormattedCharSink sink);
}
