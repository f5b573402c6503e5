package com.GARLETO.creature_compendium.client.guidebook;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.item.crafting.ShapedRecipe;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

/**
 * A 3×3 crafting grid and its result, read from the client level's recipe manager on each draw.
 * Where the recipe is missing the page shows the stack alone, count included.
 */
public class CraftingPage extends Page {
    /**
     * The recipe is the first crafting recipe whose result is this item.
     */
    public CraftingPage(Item item) {
        this(new ItemStack(item), null);
    }

    public CraftingPage(ItemStack stack, @Nullable ResourceLocation recipeId) {
        this.stack = stack;
        this.recipeId = recipeId;
    }

    final ItemStack stack;
    @Nullable
    final ResourceLocation recipeId;

    @Nullable
    Recipe<?> findRecipe(Level level) {
        RecipeManager manager = level.m_7465_();
        if (recipeId != null) {
            return manager.m_44043_(recipeId).orElse(null);
        }
        for (Recipe<?> recipe : manager.m_44051_()) {
            if (recipe instanceof CraftingRecipe && recipe.m_8043_(level.m_9598_()).m_41720_() == stack.m_41720_()) {
                return recipe;
            }
        }
        return null;
    }

    static ItemStack firstItem(Ingredient ingredient) {
        ItemStack[] items = ingredient.m_43908_();
        return items.length > 0 ? items[0] : ItemStack.f_41583_;
    }

    @Override
    public void draw(CompendiumGui gui, GuiGraphics guiGraphics, int x, int y, int mouseX, int mouseY) {
        Level level = Minecraft.m_91087_().f_91073_;
        Recipe<?> recipe = level == null ? null : findRecipe(level);
        if (recipe == null) {
            int height = drawText(guiGraphics, stack.m_41786_(), x, y, HEIGHT, true);
            drawSlot(guiGraphics, stack, x + (WIDTH - 18) / 2, y + height + 22);
            return;
        }

        ItemStack result = recipe.m_8043_(level.m_9598_());
        int height = drawText(guiGraphics, result.m_41786_(), x, y, HEIGHT, true);
        int gridX = x + 8;
        int gridY = y + height + 12;
        // A shaped recipe lists its ingredients row by row in its own width; any other fills the
        // grid three to a row.
        int width = recipe instanceof ShapedRecipe shaped ? shaped.m_44220_() : 3;
        List<Ingredient> ingredients = recipe.m_7527_();
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                int index = row * width + column;
                boolean filled = column < width && index < ingredients.size();
                drawSlot(guiGraphics, filled ? firstItem(ingredients.get(index)) : ItemStack.f_41583_, gridX + column * 18, gridY + row * 18);
            }
        }
        guiGraphics.m_280163_(CompendiumGui.CODEX_BACKGROUND, gridX + 58, gridY + 19, CompendiumGui.RESULT_ARROW_U, CompendiumGui.RESULT_ARROW_V, 22, 15, 512, 512);
        drawSlot(guiGraphics, result, gridX + 86, gridY + 18);
    }
}
