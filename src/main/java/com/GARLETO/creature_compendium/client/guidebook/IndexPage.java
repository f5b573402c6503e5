package com.GARLETO.creature_compendium.client.guidebook;

import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.item.ItemStack;

/**
 * A column of entries, each an icon and a chapter title; clicking an entry opens its chapter.
 */
public class IndexPage extends Page {
    public IndexPage(IndexEntry... entries) {
        this.entries = List.of(entries);
    }

    final List<IndexEntry> entries;
    static final int ENTRY_HEIGHT = 20;

    /**
     * Height above the first entry, left for a heading.
     */
    protected int top() {
        return 0;
    }

    @Override
    public void draw(CompendiumGui gui, GuiGraphics guiGraphics, int x, int y, int mouseX, int mouseY) {
        int entryY = y + top();
        for (IndexEntry entry : entries) {
            if (entry.icon != null) {
                guiGraphics.m_280163_(entry.icon, x, entryY, 0, 0, 16, 16, 16, 16);
            } else {
                guiGraphics.m_280480_(entry.stack, x, entryY);
            }
            // One line beside the icon: a longer title is cut at the page edge.
            List<FormattedCharSequence> lines = font().m_92923_(Component.m_237115_(entry.chapter.title), WIDTH - 20);
            if (!lines.isEmpty()) {
                guiGraphics.m_280649_(font(), lines.get(0), x + 20, entryY + (16 - font().f_92710_) / 2, TEXT_COLOR, false);
            }
            entryY += ENTRY_HEIGHT;
        }
    }

    @Override
    public boolean click(CompendiumGui gui, int x, int y, int mouseX, int mouseY) {
        int entryY = y + top();
        for (IndexEntry entry : entries) {
            if (mouseX >= x && mouseX <= x + WIDTH && mouseY >= entryY && mouseY < entryY + ENTRY_HEIGHT) {
                // As in Category.click: remember the chapter being left, then open the entry's.
                gui.currentPage = 0;
                gui.lastChapter = CompendiumGui.currentChapter;
                CompendiumGui.currentChapter = entry.chapter;
                gui.resetPages();
                return true;
            }
            entryY += ENTRY_HEIGHT;
        }
        return false;
    }

    /**
     * A chapter with its icon: a 16×16 texture or an item stack.
     */
    public static class IndexEntry {
        public IndexEntry(Chapter chapter, ResourceLocation icon) {
            this.chapter = chapter;
            this.icon = icon;
            this.stack = ItemStack.f_41583_;
        }

        public IndexEntry(Chapter chapter, ItemStack stack) {
            this.chapter = chapter;
            this.icon = null;
            this.stack = stack;
        }

        final Chapter chapter;
        final ResourceLocation icon;
        final ItemStack stack;
    }
}
