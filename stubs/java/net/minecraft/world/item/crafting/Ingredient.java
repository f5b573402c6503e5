// Stand-in for Minecraft's Ingredient: the items a recipe slot or repair accepts.
package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public class Ingredient {
    private final List<Item> items;

    private Ingredient(List<Item> items) {
        this.items = items;
    }

    public static Ingredient m_151265_() {
        return new Ingredient(List.of());
    }

    public static Ingredient of(Item... items) {
        return new Ingredient(List.of(items));
    }

    /** From recipe JSON: {"item": id}, {"tag": id} (an item tag), or an array of those. */
    public static Ingredient fromJson(JsonElement json) {
        List<Item> items = new ArrayList<>();
        if (json.isJsonArray()) {
            for (JsonElement e : json.getAsJsonArray()) {
                items.addAll(fromJson(e).items);
            }
        } else {
            JsonObject o = json.getAsJsonObject();
            if (o.has("item")) {
                items.add(ForgeRegistries.ITEMS.getValue(new ResourceLocation(o.get("item").getAsString())));
            } else if (o.has("tag")) {
                for (ResourceLocation id : TagKey.<Item>named("item", o.get("tag").getAsString()).members()) {
                    items.add(ForgeRegistries.ITEMS.getValue(id));
                }
            }
        }
        // Unknown item ids are dropped silently, unlike Minecraft, which rejects the recipe.
        items.removeIf(java.util.Objects::isNull);
        return new Ingredient(items);
    }

    public ItemStack[] m_43908_() {
        return items.stream().map(ItemStack::new).toArray(ItemStack[]::new);
    }

    public boolean test(ItemStack stack) {
        // An empty ingredient matches nothing here, unlike Minecraft, where it matches an empty
        // stack.
        return items.contains(stack.m_41720_());
    }
}
