/*
 * Draws a centred heading and then the index entries below it. top() measures the heading with the
 * same wrapping width, so drawing and click testing agree on where each entry starts.
 */
package com.GARLETO.creature_compendium.client.guidebook;

import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

/**
 * An IndexPage under a centred heading, the translation of key.
 */
public class TitledIndexPage extends IndexPage {
    public TitledIndexPage(String key, IndexEntry... entries) {
        super(entries);
        this.key = key;
    }

    final String key;

    @Override
    protected int top() {
        List<FormattedCharSequence> lines = font().m_92923_(Component.m_237115_(key), WIDTH);
        // The offset is the full wrapped heading height plus a 6-pixel gap.
        return lines.size() * font().f_92710_ + 6;
    }

    @Override
    public void draw(CompendiumGui gui, GuiGraphics guiGraphics, int x, int y, int mouseX, int mouseY) {
        drawText(guiGraphics, Component.m_237115_(key), x, y, HEIGHT, true);
        super.draw(gui, guiGraphics, x, y, mouseX, mouseY);
    }
}
