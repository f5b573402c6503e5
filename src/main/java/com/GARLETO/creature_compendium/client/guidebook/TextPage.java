/*
 * Draws the translated text of key from the page's top left corner, left-aligned and wrapped to
 * WIDTH; lines that would pass HEIGHT are dropped.
 */
package com.GARLETO.creature_compendium.client.guidebook;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

/**
 * The translation of key, wrapped to the page width.
 */
public class TextPage extends Page {
    public TextPage(String key) {
        this.key = key;
    }

    final String key;

    @Override
    public void draw(CompendiumGui gui, GuiGraphics guiGraphics, int x, int y, int mouseX, int mouseY) {
        drawText(guiGraphics, Component.m_237115_(key), x, y, HEIGHT, false);
    }
}
