// Stand-in for Minecraft's TagKey: a named tag of one registry; its member ids are kept here, shared by equal keys.
package net.minecraft.tags;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public final class TagKey<T> {
    private static final Map<TagKey<?>, Set<ResourceLocation>> MEMBERS = new HashMap<>();
    private final ResourceKey<? extends Registry<T>> f_203867_;
    private final ResourceLocation f_203868_;

    private TagKey(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
        this.f_203867_ = registry;
        this.f_203868_ = location;
    }

    public static <T> TagKey<T> m_203882_(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
        return new TagKey<>(registry, location);
    }

    /** The tag with this id in the registry with this name, e.g. ("block", "piglin_repellents"). */
    public static <T> TagKey<T> named(String registry, String id) {
        return m_203882_(ResourceKey.<T>m_135788_(new ResourceLocation(registry)), new ResourceLocation(id));
    }

    /** Adds member ids to this tag, besides those its data files list. */
    public TagKey<T> add(String... ids) {
        Set<ResourceLocation> set = set();
        for (String id : ids) {
            set.add(new ResourceLocation(id));
        }
        return this;
    }

    public boolean contains(ResourceLocation id) {
        return id != null && set().contains(id);
    }

    public List<ResourceLocation> members() {
        return List.copyOf(set());
    }

    /**
     * Members sit in a static map and are read once, on first use, and never reloaded, unlike
     * Minecraft, where tag entries are bound to registry holders as data loads.
     */
    private Set<ResourceLocation> set() {
        Set<ResourceLocation> set = MEMBERS.get(this);
        if (set == null) {
            set = new LinkedHashSet<>();
            MEMBERS.put(this, set);
            load(set);
        }
        return set;
    }

    /** Reads data/<namespace>/tags/<registry folder>/<path>.json from every jar and folder on the class path. */
    private void load(Set<ResourceLocation> set) {
        String registry = f_203867_.m_135782_().m_135815_();
        String folder = switch (registry) {
            case "block", "item", "fluid", "entity_type", "game_event" -> registry + "s";
            default -> registry;
        };
        String file = "data/" + f_203868_.m_135827_() + "/tags/" + folder + "/" + f_203868_.m_135815_() + ".json";
        try {
            for (URL url : Collections.list(TagKey.class.getClassLoader().getResources(file))) {
                try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    // All files found merge; "replace" and "required" are ignored, unlike
                    // Minecraft, where replace drops lower packs' entries.
                    for (JsonElement value : JsonParser.parseReader(reader).getAsJsonObject().getAsJsonArray("values")) {
                        String entry = value.isJsonObject() ? value.getAsJsonObject().get("id").getAsString() : value.getAsString();
                        if (entry.startsWith("#")) {
                            set.addAll(m_203882_(f_203867_, new ResourceLocation(entry.substring(1))).set());
                        } else {
                            set.add(new ResourceLocation(entry));
                        }
                    }
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read tag " + file, e);
        }
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TagKey<?> k && k.f_203867_.equals(f_203867_) && k.f_203868_.equals(f_203868_);
    }

    @Override
    public int hashCode() {
        return 31 * f_203867_.hashCode() + f_203868_.hashCode();
    }

    @Override
    public String toString() {
        return "TagKey[" + f_203867_.m_135782_() + " / " + f_203868_ + "]";
    }
}
