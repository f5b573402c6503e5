// Stand-in for Minecraft's DamageSource: the type of a hit, the entity that dealt it and the one behind it.
package net.minecraft.world.damagesource;

import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class DamageSource {
    private final DamageType type;
    private final Entity directEntity;
    private final Entity causingEntity;
    private final Vec3 position;

    public DamageSource(DamageType type, Entity directEntity, Entity causingEntity, Vec3 position) {
        this.type = type;
        this.directEntity = directEntity;
        this.causingEntity = causingEntity;
        this.position = position;
    }

    public DamageSource(DamageType type, Entity directEntity, Entity causingEntity) {
        this(type, directEntity, causingEntity, null);
    }

    public DamageSource(DamageType type) {
        this(type, null, null, null);
    }

    public DamageType type() {
        return type;
    }

    /** The entity behind the hit (the shooter of a projectile). */
    public Entity m_7639_() {
        return causingEntity;
    }

    /** The entity that landed the hit (the projectile itself). */
    public Entity getDirectEntity() {
        return directEntity;
    }

    /** Where the hit came from: the given position, else the direct entity's position, else null. */
    public Vec3 m_7270_() {
        if (position != null) {
            return position;
        }
        return directEntity != null ? directEntity.m_20182_() : null;
    }

    public boolean m_269533_(TagKey<DamageType> tag) {
        return type.tags().contains(tag);
    }

    public boolean bypassesArmor() {
        return type.bypassesArmor();
    }

    public boolean is(DamageType other) {
        return type == other;
    }

    @Override
    public String toString() {
        return "DamageSource (" + type.msgId() + ")";
    }
}
