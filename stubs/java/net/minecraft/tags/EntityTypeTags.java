// Stand-in for Minecraft's EntityTypeTags: the entity-type tags the mod reads (members come from data).
package net.minecraft.tags;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;

public class EntityTypeTags {
    public static final TagKey<EntityType<?>> f_144291_ = create("powder_snow_walkable_mobs").add("rabbit", "endermite", "silverfish", "fox");

    private static TagKey<EntityType<?>> create(String id) {
        ResourceKey<Registry<EntityType<?>>> registry = ResourceKey.m_135788_(new ResourceLocation("entity_type"));
        return TagKey.m_203882_(registry, new ResourceLocation(id));
    }
}
