// Stand-in for Minecraft's Style: the look of chat text (only the empty style is used).
package net.minecraft.network.chat;

public class Style {
    public static final Style f_131099_ = new Style();
}
