// Stand-in for Forge's RegistryManager: every registry by its key, in the order RegisterEvent fires.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;

public class RegistryManager {
    private static final List<ForgeRegistry<?>> REGISTRIES = new ArrayList<>();

    static void add(ForgeRegistry<?> registry) {
        REGISTRIES.add(registry);
    }

    /**
     * This is not part of Forge's class. It returns a copy of every registry created so far, in
     * creation order, after vanilla content is bootstrapped.
     */
    public static List<ForgeRegistry<?>> inOrder() {
        ForgeRegistries.init();
        return List.copyOf(REGISTRIES);
    }

    @SuppressWarnings("unchecked")
    public static <V> ForgeRegistry<V> get(ResourceKey<? extends Registry<V>> key) {
        ForgeRegistries.init();
        for (ForgeRegistry<?> registry : REGISTRIES) {
            if (registry.getRegistryKey().equals(key)) {
                return (ForgeRegistry<V>) registry;
            }
        }
        throw new IllegalArgumentException("No registry " + key);
    }
}
