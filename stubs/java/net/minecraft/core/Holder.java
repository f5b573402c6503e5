// Stand-in for Minecraft's Holder: a registry value together with its key.
package net.minecraft.core;

import java.util.Optional;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

public interface Holder<T> {
    T value();

    ResourceKey<T> key();

    default Optional<ResourceKey<T>> m_203543_() {
        // Never empty here, unlike Minecraft, where a direct holder has no key.
        return Optional.of(key());
    }

    default boolean is(ResourceLocation id) {
        return key().m_135782_().equals(id);
    }

    default boolean m_203656_(TagKey<T> tag) {
        return tag.contains(key().m_135782_());
    }

    static <T> Holder<T> of(ResourceKey<T> key, T value) {
        return new Reference<>(key, value);
    }

    record Reference<T>(ResourceKey<T> key, T value) implements Holder<T> {
    }
}
