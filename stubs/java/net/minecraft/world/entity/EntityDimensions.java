// Stand-in for Minecraft's EntityDimensions: an entity's width and height, scalable by a factor.
package net.minecraft.world.entity;

import net.minecraft.world.phys.AABB;

public class EntityDimensions {
    public final float width;
    public final float f_20378_;

    private EntityDimensions(float width, float height) {
        this.width = width;
        this.f_20378_ = height;
    }

    public static EntityDimensions scalable(float width, float height) {
        return new EntityDimensions(width, height);
    }

    public EntityDimensions m_20388_(float factor) {
        return factor == 1.0F ? this : scalable(width * factor, f_20378_ * factor);
    }

    /** The box of this size standing at the point (feet at y, centred on x/z). */
    public AABB makeBoundingBox(double x, double y, double z) {
        float half = width / 2.0F;
        return new AABB(x - half, y, z - half, x + half, y + f_20378_, z + half);
    }

    @Override
    public String toString() {
        return "EntityDimensions w=" + width + ", h=" + f_20378_;
    }
}
