// Stand-in for Minecraft's CraftingRecipe: a recipe of the crafting table.
package net.minecraft.world.item.crafting;

import net.minecraft.world.Container;

public interface CraftingRecipe extends Recipe<Container> {
}
