// Stand-in for Minecraft's EntityDimensions: an entity's width and height, scalable unless fixed.
package net.minecraft.world.entity;

import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class EntityDimensions {
    public final float width;
    public final float f_20378_;
    public final boolean fixed;

    public EntityDimensions(float width, float height, boolean fixed) {
        this.width = width;
        this.f_20378_ = height;
        this.fixed = fixed;
    }

    public static EntityDimensions scalable(float width, float height) {
        return new EntityDimensions(width, height, false);
    }

    public static EntityDimensions fixed(float width, float height) {
        return new EntityDimensions(width, height, true);
    }

    public EntityDimensions m_20388_(float factor) {
        return scale(factor, factor);
    }

    public EntityDimensions scale(float widthFactor, float heightFactor) {
        return fixed || widthFactor == 1.0F && heightFactor == 1.0F ? this : scalable(width * widthFactor, f_20378_ * heightFactor);
    }

    /** The box of this size standing at the point (feet at y, centred on x/z). */
    public AABB makeBoundingBox(double x, double y, double z) {
        float half = width / 2.0F;
        return new AABB(x - half, y, z - half, x + half, y + f_20378_, z + half);
    }

    public AABB makeBoundingBox(Vec3 pos) {
        return makeBoundingBox(pos.f_82479_, pos.f_82480_, pos.f_82481_);
    }

    @Override
    public String toString() {
        return "EntityDimensions w=" + width + ", h=" + f_20378_ + ", fixed=" + fixed;
    }
}
