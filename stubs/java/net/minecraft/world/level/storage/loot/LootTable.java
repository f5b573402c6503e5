// Stand-in for Minecraft's LootTable: a loot table read from its JSON data file and rolled plainly.
package net.minecraft.world.level.storage.loot;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Understood: pools with rolls and conditions; item, empty, alternatives and group entries with weights;
 * the set_count and apply_bonus (binomial, no enchantment) functions; the block_state_property,
 * random_chance, inverted, any_of and all_of conditions. Other functions and conditions change nothing.
 */
public class LootTable {
    public static final LootTable f_79105_ = new LootTable(new JsonArray());
    private final JsonArray pools;

    private LootTable(JsonArray pools) {
        this.pools = pools;
    }

    /** The table in data/<namespace>/loot_tables/<path>.json, or null when there is none. */
    public static LootTable load(ResourceLocation id) {
        JsonObject json = ResourceManager.readJson("data/" + id.m_135827_() + "/loot_tables/" + id.m_135815_() + ".json");
        return json == null ? null : new LootTable(json.has("pools") ? json.getAsJsonArray("pools") : new JsonArray());
    }

    public ObjectArrayList<ItemStack> m_287195_(LootParams params) {
        // Reads nothing from the params but the level, so block_state_property conditions always
        // fail here even when the params carry a block state, unlike Minecraft.
        return roll(null, params.level().f_46441_);
    }

    /** The drops of a broken block in this state. */
    public List<ItemStack> rollForBlock(BlockState state, RandomSource random) {
        return roll(state, random);
    }

    private ObjectArrayList<ItemStack> roll(BlockState state, RandomSource random) {
        ObjectArrayList<ItemStack> stacks = new ObjectArrayList<>();
        for (JsonElement p : pools) {
            JsonObject pool = p.getAsJsonObject();
            if (!conditions(pool, state, random)) {
                continue;
            }
            // bonus_rolls is ignored, while Minecraft adds it scaled by luck.
            int rolls = (int) number(pool.get("rolls"), random);
            for (int i = 0; i < rolls; i++) {
                List<JsonObject> candidates = new ArrayList<>();
                for (JsonElement e : pool.getAsJsonArray("entries")) {
                    expand(e.getAsJsonObject(), state, random, candidates);
                }
                JsonObject chosen = pick(candidates, random);
                // Only item entries drop. Tag, loot_table and sequence entries give nothing here,
                // while Minecraft expands them.
                if (chosen != null && chosen.get("type").getAsString().endsWith("item")) {
                    Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(chosen.get("name").getAsString()));
                    if (item != null) {
                        ItemStack stack = new ItemStack(item, 1);
                        apply(chosen.getAsJsonArray("functions"), stack, random);
                        apply(pool.getAsJsonArray("functions"), stack, random);
                        if (!stack.m_41619_()) {
                            stacks.add(stack);
                        }
                    }
                }
            }
        }
        return stacks;
    }

    /** Adds the entries this one stands for when its conditions pass. */
    private static void expand(JsonObject entry, BlockState state, RandomSource random, List<JsonObject> out) {
        if (!conditions(entry, state, random)) {
            return;
        }
        String type = entry.get("type").getAsString();
        if (type.endsWith("alternatives")) {
            for (JsonElement child : entry.getAsJsonArray("children")) {
                List<JsonObject> found = new ArrayList<>();
                expand(child.getAsJsonObject(), state, random, found);
                if (!found.isEmpty()) {
                    out.addAll(found);
                    return;
                }
            }
        } else if (type.endsWith("group")) {
            for (JsonElement child : entry.getAsJsonArray("children")) {
                expand(child.getAsJsonObject(), state, random, out);
            }
        } else {
            out.add(entry);
        }
    }

    private static JsonObject pick(List<JsonObject> candidates, RandomSource random) {
        int total = 0;
        for (JsonObject c : candidates) {
            // Quality is ignored, while Minecraft adds quality times luck to each weight.
            total += weight(c);
        }
        if (total <= 0) {
            return null;
        }
        int r = random.m_188503_(total);
        for (JsonObject c : candidates) {
            r -= weight(c);
            if (r < 0) {
                return c;
            }
        }
        return null;
    }

    private static int weight(JsonObject entry) {
        return entry.has("weight") ? entry.get("weight").getAsInt() : 1;
    }

    private static void apply(JsonArray functions, ItemStack stack, RandomSource random) {
        if (functions == null) {
            return;
        }
        for (JsonElement f : functions) {
            JsonObject function = f.getAsJsonObject();
            String name = function.get("function").getAsString();
            if (name.endsWith("set_count")) {
                int count = (int) number(function.get("count"), random);
                boolean add = function.has("add") && function.get("add").getAsBoolean();
                stack.m_41764_(add ? stack.m_41613_() + count : count);
            } else if (name.endsWith("apply_bonus") && function.has("parameters")) {
                JsonObject parameters = function.getAsJsonObject("parameters");
                int extra = parameters.has("extra") ? parameters.get("extra").getAsInt() : 0;
                float probability = parameters.has("probability") ? parameters.get("probability").getAsFloat() : 0;
                stack.m_41764_(stack.m_41613_() + binomial(extra, probability, random));
            }
        }
    }

    private static boolean conditions(JsonObject holder, BlockState state, RandomSource random) {
        if (!holder.has("conditions")) {
            return true;
        }
        for (JsonElement c : holder.getAsJsonArray("conditions")) {
            if (!condition(c.getAsJsonObject(), state, random)) {
                return false;
            }
        }
        return true;
    }

    private static boolean condition(JsonObject condition, BlockState state, RandomSource random) {
        String name = condition.get("condition").getAsString();
        if (name.endsWith("block_state_property")) {
            if (state == null || !new ResourceLocation(condition.get("block").getAsString()).equals(ForgeRegistries.BLOCKS.getKey(state.m_60734_()))) {
                return false;
            }
            if (condition.has("properties")) {
                for (Map.Entry<String, JsonElement> wanted : condition.getAsJsonObject("properties").entrySet()) {
                    // Compares exact strings only, while Minecraft also accepts a range object
                    // with min and max here.
                    if (!valueOf(state, wanted.getKey()).equals(wanted.getValue().getAsString())) {
                        return false;
                    }
                }
            }
            return true;
        } else if (name.endsWith("random_chance")) {
            return random.m_188501_() < condition.get("chance").getAsFloat();
        } else if (name.endsWith("inverted")) {
            return !condition(condition.getAsJsonObject("term"), state, random);
        } else if (name.endsWith("any_of") || name.endsWith("alternative")) {
            for (JsonElement term : condition.getAsJsonArray("terms")) {
                if (condition(term.getAsJsonObject(), state, random)) {
                    return true;
                }
            }
            return false;
        } else if (name.endsWith("all_of")) {
            for (JsonElement term : condition.getAsJsonArray("terms")) {
                if (!condition(term.getAsJsonObject(), state, random)) {
                    return false;
                }
            }
        }
        // Unknown conditions pass. So match_tool holds without any tool, and an alternatives child
        // gated on shears or silk touch is always taken. table_bonus also always holds, while
        // Minecraft fails match_tool with no tool and rolls the first table_bonus chance.
        return true;
    }

    private static String valueOf(BlockState state, String propertyName) {
        for (Property<?> property : state.properties()) {
            if (property.m_61708_().equals(propertyName)) {
                return String.valueOf(state.m_61143_(property));
            }
        }
        return "";
    }

    /** A number provider: a plain number, or constant, uniform (min..max) or binomial (n, p). */
    private static float number(JsonElement value, RandomSource random) {
        if (value == null) {
            return 1;
        }
        if (value.isJsonPrimitive()) {
            return value.getAsFloat();
        }
        JsonObject o = value.getAsJsonObject();
        String type = o.has("type") ? o.get("type").getAsString() : "uniform";
        if (type.endsWith("constant")) {
            return o.get("value").getAsFloat();
        }
        if (type.endsWith("binomial")) {
            int n = (int) number(o.get("n"), random);
            return binomial(n, number(o.get("p"), random), random);
        }
        float min = number(o.get("min"), random);
        float max = number(o.get("max"), random);
        return (int) Math.floor(min + random.m_188501_() * (max - min + 1));
    }

    /** How many of n tries succeed, each with probability p. */
    private static int binomial(int n, float p, RandomSource random) {
        int hits = 0;
        for (int i = 0; i < n; i++) {
            if (random.m_188501_() < p) {
                hits++;
            }
        }
        return hits;
    }
}
