// Stand-in for Minecraft's KeyMapping: a named key with its clicks waiting to be consumed.
package net.minecraft.client;

public class KeyMapping {
    private final String name;
    private boolean down;
    private int clickCount;

    public KeyMapping(String name, int key, String category) {
        this.name = name;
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

    /** Stand-in: its name, e.g. key.togglePerspective. */
    public String name() {
        return name;
    }
}
