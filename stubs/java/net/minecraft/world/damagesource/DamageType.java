// Stand-in for Minecraft's DamageType: a kind of damage, its message id, whether armor stops it, and the damage-type tags it is in.
package net.minecraft.world.damagesource;

import java.util.Set;

import net.minecraft.tags.TagKey;

public record DamageType(String msgId, boolean bypassesArmor, Set<TagKey<DamageType>> tags) {
    @SafeVarargs
    public DamageType(String msgId, boolean bypassesArmor, TagKey<DamageType>... tags) {
        this(msgId, bypassesArmor, Set.of(tags));
    }
}
