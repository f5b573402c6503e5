// Stand-in for Minecraft's Goal: one task of a mob's goal selector, with the control flags it takes.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

/** The goal selector here updates every tick, so tick delays are used as they are, not halved. */
public abstract class Goal {
    private final EnumSet<Flag> flags = EnumSet.noneOf(Flag.class);

    public abstract boolean m_8036_();

    public boolean m_8045_() {
        return m_8036_();
    }

    public boolean isInterruptable() {
        return true;
    }

    public void m_8056_() {
    }

    public void m_8041_() {
    }

    public void m_8037_() {
    }

    public void m_7021_(EnumSet<Flag> flags) {
        this.flags.clear();
        this.flags.addAll(flags);
    }

    public EnumSet<Flag> getFlags() {
        return flags;
    }

    protected int m_183277_(int ticks) {
        return ticks;
    }

    protected static int m_186073_(int ticks) {
        return ticks;
    }

    @Override
    public String toString() {
        Class<?> c = getClass();
        while (c.isAnonymousClass()) c = c.getSuperclass();
        return c.getSimpleName();
    }

    public enum Flag { MOVE, LOOK, JUMP, TARGET }
}
