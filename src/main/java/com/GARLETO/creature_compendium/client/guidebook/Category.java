/*
 * A coloured tab in the compendium book that opens one Index chapter. draw, click and drawTooltip
 * all use the same hit box: 36 wide and 19 tall, widened by up to 12 as hoveramount rises, growing
 * leftward from x for left-side tabs and rightward for right-side ones. Only draw changes
 * hoveramount, so click and tooltip use the value from the last drawn frame, and reset returns the
 * tab to its closed state.
 */
package com.GARLETO.creature_compendium.client.guidebook;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.NotNull;

public class Category {
    public Category(String name, ItemStack icon, int color, Index chapter) {
        this.icon = icon;
        this.key = name;
        this.chapter = chapter;
        this.color = color;
    }

    final ItemStack icon;
    final String key;
    final Index chapter;
    final int color;
    /**
     * Runs from 0 when the tab is closed to 1 when it is fully slid out.
     */
    float hoveramount = 0;
    protected void reset() {
        this.hoveramount = 0;
    }

    public boolean click(CompendiumGui gui, int x, int y, boolean right, int mouseX, int mouseY){
        // For example, a left-side tab at x = 100 with hoveramount 0.5 gives x = 100 - 36 - 6 = 58
        // and width 42, so the hit box spans 58 to 100.
        int w = 36;
        if (!right) {
            x -= 36;
        }
        w += (int) (hoveramount * 12);
        if (!right) {
            x -= (int) (this.hoveramount * 12);
        }
        boolean hover = mouseX >= x && mouseY >= y && mouseX <= x + w && mouseY <= y + 19;

        if(hover) {
            // A hit restarts at page 0, keeps the previous chapter in gui.lastChapter, switches
            // the static current chapter to this tab's index and resets the pages before returning
            // true.
            gui.currentPage = 0;
            gui.lastChapter = CompendiumGui.currentChapter;
            CompendiumGui.currentChapter = chapter;
            gui.resetPages();
            return true;
        }

        return false;
    }

    public void draw(CompendiumGui gui, GuiGraphics guiGraphics, int x, int y, boolean right, int mouseX, int mouseY){
        int w = 36;
        if (!right) {
            x -= 36;
        }
        w += (int) (hoveramount * 12);
        if (!right) {
            x -= (int) (this.hoveramount * 12);
        }
        boolean hover = mouseX >= x && mouseY >= y && mouseX <= x + w && mouseY <= y + 19;

        if(hover && hoveramount < 1){
            // Each draw moves hoveramount by a quarter of m_91296_() toward 1 while hovered and
            // toward 0 otherwise; the clamp below keeps it within 0 to 1 after an overshoot.
            hoveramount += Minecraft.m_91087_().m_91296_() / 4;
        }
        else if (!hover && hoveramount > 0) {
            hoveramount -= Minecraft.m_91087_().m_91296_() / 4;
        }

        hoveramount = Mth.m_14036_(hoveramount, 0, 1);
        if (right) {
            // Right-side tabs are drawn 12 pixels left of x when closed and slide back to x as
            // they open.
            x -= 12;
            x += (int) (this.hoveramount * 12);
        }

        RenderSystem.setShaderTexture(0, CompendiumGui.CODEX_BACKGROUND);
        RenderSystem.setShader(GameRenderer::m_172820_);
        // A 48x19 piece of the 512x512 background is drawn, from v 208 for right-side tabs and v
        // 227 for left-side ones, tinted with the tab colour.
        Page.colorBlit(guiGraphics.m_280168_(), x, y, 208, right ? 208 : 227, 48, 19, 512, 512, color);
        guiGraphics.m_280480_(this.icon, x + (right ? 23 : 9), y + 1);
    }

    public void drawTooltip(@NotNull GuiGraphics guiGraphics, int x, int y, boolean right, int mouseX, int mouseY){
        int w = 36;
        if (!right) {
            x -= 36;
        }
        w += (int) (hoveramount * 12);
        if (!right) {
            x -= (int) (this.hoveramount * 12);
        }
        boolean hover = mouseX >= x && mouseY >= y && mouseX <= x + w && mouseY <= y + 19;

        if(hover){
            // The tooltip key is built from the category key, so "foods" looks up
            // compendium.category.foods.
            guiGraphics.m_280557_(Minecraft.m_91087_().f_91062_, Component.m_237115_("compendium.category." + key), mouseX, mouseY);
        }
    }
}
