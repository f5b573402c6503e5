// Stand-in for Minecraft's SmeltingRecipe: a furnace recipe, one ingredient and a result.
package net.minecraft.world.item.crafting;

import net.minecraft.core.NonNullList;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class SmeltingRecipe extends StoredRecipe {
    public SmeltingRecipe(ResourceLocation id, Ingredient ingredient, ItemStack result) {
        super(id, NonNullList.m_122779_(), result);
        m_7527_().add(ingredient);
    }
}
