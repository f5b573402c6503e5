// Stand-in for Minecraft's ShapedRecipe: a crafting recipe laid out in a grid (ingredients row by row).
package net.minecraft.world.item.crafting;

import net.minecraft.core.NonNullList;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class ShapedRecipe extends StoredRecipe implements CraftingRecipe {
    private final int width;

    public ShapedRecipe(ResourceLocation id, int width, NonNullList<Ingredient> ingredients, ItemStack result) {
        super(id, ingredients, result);
        this.width = width;
    }

    public int m_44220_() {
        return width;
    }
}
