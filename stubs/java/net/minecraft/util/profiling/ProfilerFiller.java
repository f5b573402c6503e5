// Stand-in for Minecraft's ProfilerFiller: named sections of a tick; nothing is measured here.
package net.minecraft.util.profiling;

public class ProfilerFiller {
    public void m_6180_(String section) {
    }

    public void m_7238_() {
    }
}
