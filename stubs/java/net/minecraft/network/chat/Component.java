// Stand-in for Minecraft's Component: a piece of chat text, literal or translated by key.
package net.minecraft.network.chat;

public interface Component {
    /** The text, translated when the component is a translation key. */
    String getString();

    static MutableComponent m_237115_(String key) {
        return new MutableComponent(key, true);
    }

    static MutableComponent m_237113_(String text) {
        return new MutableComponent(text, false);
    }
}
