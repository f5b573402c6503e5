// Stand-in for Minecraft's KeyMapping: a named key with its clicks waiting to be consumed; every mapping by name.
package net.minecraft.client;

import java.util.LinkedHashMap;
import java.util.Map;

public class KeyMapping {
    private static final Map<String, KeyMapping> ALL = new LinkedHashMap<>();
    private boolean down;
    private int clickCount;

    public KeyMapping(String name, int key, String category) {
        ALL.put(name, this);
    }

    public boolean m_90859_() {
        if (clickCount == 0) {
            return false;
        }
        clickCount--;
        return true;
    }

    /** Stand-in: the key is pressed (one click, held) or released. */
    public void setDown(boolean down) {
        if (down && !this.down) {
            clickCount++;
        }
        this.down = down;
    }

    /** Stand-in: the mapping with this name, or null. */
    public static KeyMapping named(String name) {
        return ALL.get(name);
    }
}
