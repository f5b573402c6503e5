// Stand-in for Minecraft's Font: 9-pixel lines, every character 6 pixels wide; word wrapping by that width.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

/**
 * Measures every character as 6 pixels wide, unlike Minecraft's font, whose glyph widths vary, so
 * widths and wrap points here depend only on character count.
 */
public class Font {
    public static final int CHAR_WIDTH = 6;
    public final int f_92710_ = 9;

    public int m_92895_(String text) {
        return text.length() * CHAR_WIDTH;
    }

    public int m_92724_(FormattedCharSequence text) {
        return m_92895_(GuiGraphics.plain(text));
    }

    /** Splits at spaces (and explicit line breaks) into lines no wider than maxWidth; a longer word is cut. */
    public List<FormattedCharSequence> m_92923_(Component text, int maxWidth) {
        List<FormattedCharSequence> lines = new ArrayList<>();
        int perLine = Math.max(1, maxWidth / CHAR_WIDTH);
        for (String paragraph : text.getString().split("\n", -1)) {
            StringBuilder line = new StringBuilder();
            for (String word : paragraph.split(" ")) {
                while (word.length() > perLine) {
                    if (line.length() > 0) {
                        lines.add(GuiGraphics.sequence(line.toString()));
                        line.setLength(0);
                    }
                    lines.add(GuiGraphics.sequence(word.substring(0, perLine)));
                    word = word.substring(perLine);
                }
                if (line.length() > 0 && line.length() + 1 + word.length() > perLine) {
                    lines.add(GuiGraphics.sequence(line.toString()));
                    line.setLength(0);
                }
                if (line.length() > 0) {
                    line.append(' ');
                }
                line.append(word);
            }
            lines.add(GuiGraphics.sequence(line.toString()));
        }
        return lines;
    }
}
