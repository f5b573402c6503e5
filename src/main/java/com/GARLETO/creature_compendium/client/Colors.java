package com.GARLETO.creature_compendium.client;

/**
 * Coral tints as packed 0xRRGGBB. WHITE comes first and is the untinted default; the six after it
 * are the ones PrismarineShellEntity picks from (indexes 1 to 6).
 */
public enum Colors {
    WHITE(0xFFFFFF),
    RED(0xFF0000),
    ORANGE(0xFF8000),
    YELLOW(0xFFFF00),
    GREEN(0x00FF00),
    BLUE(0x0000FF),
    PURPLE(0x8000FF);

    private final int color;

    Colors(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }
}
