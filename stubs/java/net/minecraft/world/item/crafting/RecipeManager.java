// Stand-in for Minecraft's RecipeManager: the data/<namespace>/recipes/*.json on the class path (shaped, shapeless, smelting).
package net.minecraft.world.item.crafting;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Stream;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.core.NonNullList;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public class RecipeManager {
    private Map<ResourceLocation, Recipe<?>> recipes;

    public Optional<? extends Recipe<?>> m_44043_(ResourceLocation id) {
        return Optional.ofNullable(recipes().get(id));
    }

    public Collection<Recipe<?>> m_44051_() {
        return recipes().values();
    }

    private synchronized Map<ResourceLocation, Recipe<?>> recipes() {
        if (recipes == null) {
            recipes = new LinkedHashMap<>();
            ResourceManager.forEachRoot("data", this::readAll);
        }
        return recipes;
    }

    private void readAll(Path data) throws IOException {
        List<Path> namespaces;
        try (Stream<Path> list = Files.list(data)) {
            namespaces = list.toList();
        }
        for (Path namespace : namespaces) {
            Path dir = namespace.resolve("recipes");
            if (!Files.isDirectory(dir)) {
                continue;
            }
            List<Path> files;
            try (Stream<Path> walk = Files.walk(dir)) {
                files = walk.filter(f -> f.toString().endsWith(".json")).sorted().toList();
            }
            for (Path file : files) {
                String path = dir.relativize(file).toString().replace('\\', '/').replaceAll("\\.json$", "");
                ResourceLocation id = new ResourceLocation(namespace.getFileName().toString().replace("/", ""), path);
                try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
                    // A malformed recipe throws here; Minecraft logs it and skips only that
                    // recipe.
                    Recipe<?> recipe = parse(id, JsonParser.parseReader(reader).getAsJsonObject());
                    if (recipe != null) {
                        recipes.put(id, recipe);
                    }
                }
            }
        }
    }

    private static Recipe<?> parse(ResourceLocation id, JsonObject json) {
        // Forge conditions are not checked, so recipes Forge would skip load anyway.
        String type = json.get("type").getAsString();
        if (type.endsWith("crafting_shapeless")) {
            NonNullList<Ingredient> ingredients = NonNullList.m_122779_();
            for (JsonElement e : json.getAsJsonArray("ingredients")) {
                ingredients.add(Ingredient.fromJson(e));
            }
            return new ShapelessRecipe(id, ingredients, result(json.get("result")));
        }
        if (type.endsWith("crafting_shaped")) {
            List<String> pattern = new ArrayList<>();
            json.getAsJsonArray("pattern").forEach(row -> pattern.add(row.getAsString()));
            JsonObject key = json.getAsJsonObject("key");
            // Blank outer rows and columns are kept, unlike Minecraft, which trims them from the
            // pattern.
            int width = pattern.get(0).length();
            NonNullList<Ingredient> ingredients = NonNullList.m_122779_();
            for (String row : pattern) {
                for (char c : row.toCharArray()) {
                    ingredients.add(c == ' ' ? Ingredient.m_151265_() : Ingredient.fromJson(key.get(String.valueOf(c))));
                }
            }
            return new ShapedRecipe(id, width, ingredients, result(json.get("result")));
        }
        if (type.endsWith("smelting")) {
            return new SmeltingRecipe(id, Ingredient.fromJson(json.get("ingredient")), result(json.get("result")));
        }
        // Blasting, smoking, stonecutting and special crafting types are dropped here, though
        // Minecraft loads them.
        return null;
    }

    /** A result: an item id, or {"item": id, "count": n}. */
    private static ItemStack result(JsonElement json) {
        String id = json.isJsonPrimitive() ? json.getAsString() : json.getAsJsonObject().get("item").getAsString();
        int count = json.isJsonObject() && json.getAsJsonObject().has("count") ? json.getAsJsonObject().get("count").getAsInt() : 1;
        Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(id));
        // An unknown result item gives an empty stack, unlike Minecraft, which rejects the recipe.
        return item == null ? ItemStack.f_41583_ : new ItemStack(item, count);
    }
}
