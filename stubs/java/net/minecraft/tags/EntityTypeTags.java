// Stand-in for Minecraft's EntityTypeTags: the entity-type tags the mod reads (members come from data).
package net.minecraft.tags;

import net.minecraft.world.entity.EntityType;

public class EntityTypeTags {
    public static final TagKey<EntityType<?>> f_144291_ = TagKey.<EntityType<?>>named("entity_type", "powder_snow_walkable_mobs").add("rabbit", "endermite", "silverfish", "fox");
}
