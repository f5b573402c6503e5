// Stand-in for Minecraft's Property: a named block-state property with its allowed values.
package net.minecraft.world.level.block.state.properties;

import java.util.List;

public abstract class Property<T extends Comparable<T>> {
    private final String name;

    protected Property(String name) {
        this.name = name;
    }

    public String m_61708_() {
        return name;
    }

    /** The allowed values, the first being the default. */
    public abstract List<T> values();

    @Override
    public String toString() {
        return name;
    }
}
