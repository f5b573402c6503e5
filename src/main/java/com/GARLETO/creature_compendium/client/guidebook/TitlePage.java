/*
 * Draws the current chapter's title centred at the top, then the key text left-aligned after a
 * 6-pixel gap, limited to the height that remains.
 */
package com.GARLETO.creature_compendium.client.guidebook;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

/**
 * A TextPage headed by the title of the chapter being read.
 */
public class TitlePage extends TextPage {
    public TitlePage(String key) {
        super(key);
    }

    @Override
    public void draw(CompendiumGui gui, GuiGraphics guiGraphics, int x, int y, int mouseX, int mouseY) {
        int titleHeight = 0;
        if (CompendiumGui.currentChapter != null) {
            // With no current chapter, titleHeight stays 0 and the text starts at y with the full
            // HEIGHT.
            titleHeight = drawText(guiGraphics, Component.m_237115_(CompendiumGui.currentChapter.title), x, y, HEIGHT, true) + 6;
        }
        drawText(guiGraphics, Component.m_237115_(key), x, y + titleHeight, HEIGHT - titleHeight, false);
    }
}
