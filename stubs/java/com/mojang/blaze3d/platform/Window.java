// Stand-in for Blaze3D's Window: the game window's size (854x480) and GUI scale (2); no display.
package com.mojang.blaze3d.platform;

public class Window {
    private final int width = 854;
    private final int height = 480;
    private final int guiScale = 2;

    public int guiScaledWidth() {
        return width / guiScale;
    }

    public int guiScaledHeight() {
        return height / guiScale;
    }

    public float aspectRatio() {
        return (float) width / height;
    }
}
