// Stand-in for Minecraft's Util: small helpers.
package net.minecraft;

import java.util.function.Consumer;

public class Util {
    /** Runs the initializer on the object and returns the object. */
    public static <T> T m_137469_(T object, Consumer<? super T> initializer) {
        initializer.accept(object);
        return object;
    }
}
