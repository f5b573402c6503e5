// Stand-in for Minecraft's DismountHelper: checks for a free spot to step off a mount.
package net.minecraft.world.entity.vehicle;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

public class DismountHelper {
    /** A floor height found below (not infinite) that is lower than a full block step. */
    public static boolean m_38439_(double floorHeight) {
        return !Double.isInfinite(floorHeight) && floorHeight < 1.0;
    }

    /** Whether the box is clear of solid blocks (the entity's own block check; the level is the entity's). */
    public static boolean m_38456_(Level level, LivingEntity entity, AABB box) {
        return !entity.collidesWithBlocks(box);
    }
}
