// Stand-in for the frame's pixels: one line per draw (entities and their models, layers, items, blits, text), cleared each frame.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

public final class FrameLog {
    private static final List<String> lines = new ArrayList<>();

    private FrameLog() {
    }

    public static void add(String line) {
        lines.add(line);
    }

    public static void clear() {
        lines.clear();
    }

    public static List<String> lines() {
        return List.copyOf(lines);
    }
}
