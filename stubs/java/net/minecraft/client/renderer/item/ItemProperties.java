// Stand-in for Minecraft's ItemProperties: registered per-item properties (read when the item is drawn).
package net.minecraft.client.renderer.item;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public class ItemProperties {
    private static final Map<Item, Map<ResourceLocation, ClampedItemPropertyFunction>> PROPERTIES = new HashMap<>();

    public static ClampedItemPropertyFunction register(Item item, ResourceLocation name, ClampedItemPropertyFunction property) {
        PROPERTIES.computeIfAbsent(item, key -> new LinkedHashMap<>()).put(name, property);
        return property;
    }

    /** Stand-in: the properties registered for an item, by name. */
    public static Map<ResourceLocation, ClampedItemPropertyFunction> of(Item item) {
        return PROPERTIES.getOrDefault(item, Map.of());
    }
}
