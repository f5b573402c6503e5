// Stand-in for Minecraft's Ingredient: the items a recipe slot or repair accepts.
package net.minecraft.world.item.crafting;

import java.util.List;

import net.minecraft.world.item.Item;

public class Ingredient {
    private final List<Item> items;

    private Ingredient(List<Item> items) {
        this.items = items;
    }

    public static Ingredient m_151265_() {
        return new Ingredient(List.of());
    }

    public boolean m_43947_() {
        return items.isEmpty();
    }
}
