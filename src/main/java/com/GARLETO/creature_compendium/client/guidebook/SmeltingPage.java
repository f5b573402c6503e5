/*
 * Draws one smelting step on a page. On each draw it looks up recipeId in the client level's
 * recipe manager; when the recipe exists, its first ingredient's first item becomes the input and
 * its result becomes the output, otherwise the constructor's stacks are used. The result's name
 * heads the page, and the slots, flame and arrow sit at fixed offsets below it.
 */
package com.GARLETO.creature_compendium.client.guidebook;

import java.util.List;
import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.level.Level;

/**
 * A furnace line: input over a flame, an arrow, the result. The recipe found under recipeId gives
 * the input and result; the stacks given here stand in where it is missing.
 */
public class SmeltingPage extends Page {
    public SmeltingPage(ItemStack result, ItemStack input, ResourceLocation recipeId) {
        this.result = result;
        this.input = input;
        this.recipeId = recipeId;
    }

    final ItemStack result;
    final ItemStack input;
    final ResourceLocation recipeId;

    @Override
    public void draw(CompendiumGui gui, GuiGraphics guiGraphics, int x, int y, int mouseX, int mouseY) {
        // With no level, or no recipe under recipeId, both stacks stay the constructor's. A recipe
        // with no ingredients still replaces the result but keeps the given input.
        ItemStack shownInput = input;
        ItemStack shownResult = result;
        Level level = Minecraft.m_91087_().f_91073_;
        if (level != null) {
            Optional<? extends Recipe<?>> recipe = level.m_7465_().m_44043_(recipeId);
            if (recipe.isPresent()) {
                List<Ingredient> ingredients = recipe.get().m_7527_();
                if (!ingredients.isEmpty()) {
                    shownInput = CraftingPage.firstItem(ingredients.get(0));
                }
                shownResult = recipe.get().m_8043_(level.m_9598_());
            }
        }

        int height = drawText(guiGraphics, shownResult.m_41786_(), x, y, HEIGHT, true);
        // Everything below is placed relative to lineY, so a heading that wraps to more lines
        // pushes the slots, flame and arrow down together.
        int lineY = y + height + 12;
        drawSlot(guiGraphics, shownInput, x + 24, lineY);
        guiGraphics.m_280163_(CompendiumGui.CODEX_BACKGROUND, x + 26, lineY + 20, CompendiumGui.FLAME_U, CompendiumGui.FLAME_V, 14, 14, 512, 512);
        guiGraphics.m_280163_(CompendiumGui.CODEX_BACKGROUND, x + 50, lineY + 10, CompendiumGui.RESULT_ARROW_U, CompendiumGui.RESULT_ARROW_V, 22, 15, 512, 512);
        drawSlot(guiGraphics, shownResult, x + 80, lineY + 9);
    }
}
