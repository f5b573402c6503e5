// Stand-in for Minecraft's DamageTypeTags: the damage-type tags the mod reads, with their members.
package net.minecraft.tags;

import net.minecraft.world.damagesource.DamageType;

public class DamageTypeTags {
    public static final TagKey<DamageType> f_268419_ = TagKey.<DamageType>named("damage_type", "is_freezing").add("freeze");
    public static final TagKey<DamageType> f_268745_ = TagKey.<DamageType>named("damage_type", "is_fire").add("in_fire", "on_fire", "lava", "hot_floor", "unattributed_fireball", "fireball");
}
