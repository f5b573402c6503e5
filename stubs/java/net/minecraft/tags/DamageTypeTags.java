// Stand-in for Minecraft's DamageTypeTags: the damage-type tags the mod reads, with their members.
package net.minecraft.tags;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageType;

public class DamageTypeTags {
    public static final TagKey<DamageType> f_268419_ = create("is_freezing").add("freeze");
    public static final TagKey<DamageType> f_268745_ = create("is_fire").add("in_fire", "on_fire", "lava", "hot_floor", "unattributed_fireball", "fireball");

    private static TagKey<DamageType> create(String id) {
        ResourceKey<Registry<DamageType>> registry = ResourceKey.m_135788_(new ResourceLocation("damage_type"));
        return TagKey.m_203882_(registry, new ResourceLocation(id));
    }
}
