// Stand-in for Minecraft's LandRandomPos: a random spot near the mob that it can stand on.
package net.minecraft.world.entity.ai.util;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.pathfinder.BlockPathTypes;
import net.minecraft.world.level.pathfinder.WalkNodeEvaluator;
import net.minecraft.world.phys.Vec3;

public class LandRandomPos {
    /** Up to 10 tries within the horizontal and vertical ranges; each try settles on the ground of its column. Null if none fits. */
    public static Vec3 m_148488_(PathfinderMob mob, int horizontal, int vertical) {
        Level level = mob.m_9236_();
        RandomSource random = mob.m_217043_();
        BlockPos origin = mob.m_20183_();
        for (int attempt = 0; attempt < 10; attempt++) {
            int x = origin.m_123341_() + random.m_216339_(-horizontal, horizontal);
            int z = origin.m_123343_() + random.m_216339_(-horizontal, horizontal);
            int y = origin.m_123342_() + random.m_216339_(-vertical, vertical);
            BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos(x, y, z);
            for (int up = 0; up < vertical && level.m_8055_(pos).m_280555_(); up++) pos.m_122178_(x, ++y, z);
            for (int down = 0; down < vertical && !level.m_8055_(new BlockPos(x, y - 1, z)).m_280555_(); down++) pos.m_122178_(x, --y, z);
            if (WalkNodeEvaluator.m_77604_(level, pos) == BlockPathTypes.WALKABLE) return new Vec3(x + 0.5, y, z + 0.5);
        }
        return null;
    }
}
