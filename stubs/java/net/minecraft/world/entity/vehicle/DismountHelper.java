// Stand-in for Minecraft's DismountHelper: checks for a free spot to step off a mount.
package net.minecraft.world.entity.vehicle;

import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

public class DismountHelper {
    /** A floor height found below (not infinite) that is lower than a full block step. */
    public static boolean m_38439_(double floorHeight) {
        return !Double.isInfinite(floorHeight) && floorHeight < 1.0;
    }

    /** Whether the box is clear of solid blocks. */
    public static boolean m_38456_(Level level, LivingEntity entity, AABB box) {
        for (BlockPos pos : BlockPos.m_121976_(Mth.m_14107_(box.f_82288_ + 1.0E-7), Mth.m_14107_(box.f_82289_ + 1.0E-7), Mth.m_14107_(box.f_82290_ + 1.0E-7), Mth.m_14107_(box.f_82291_ - 1.0E-7), Mth.m_14107_(box.f_82292_ - 1.0E-7), Mth.m_14107_(box.f_82293_ - 1.0E-7))) {
            if (level.m_8055_(pos).m_280555_()) {
                return false;
            }
        }
        return true;
    }
}
