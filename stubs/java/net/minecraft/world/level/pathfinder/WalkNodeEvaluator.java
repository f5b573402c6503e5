// Stand-in for Minecraft's WalkNodeEvaluator: classifies a block position for walking mobs.
package net.minecraft.world.level.pathfinder;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;

public class WalkNodeEvaluator {
    /** Water or lava here; BLOCKED when solid; WALKABLE when the block below is solid; else OPEN. */
    public static BlockPathTypes m_77604_(BlockGetter level, BlockPos.MutableBlockPos pos) {
        BlockPathTypes here = typeOf(level, pos);
        if (here != BlockPathTypes.OPEN) return here;
        BlockState below = level.m_8055_(pos.m_7495_());
        return below.m_280555_() ? BlockPathTypes.WALKABLE : BlockPathTypes.OPEN;
    }

    private static BlockPathTypes typeOf(BlockGetter level, BlockPos pos) {
        BlockState state = level.m_8055_(pos);
        if (state.m_280555_()) return BlockPathTypes.BLOCKED;
        FluidState fluid = level.m_6425_(pos);
        if (fluid.m_76178_()) return BlockPathTypes.OPEN;
        return fluid.m_205070_(FluidTags.LAVA) ? BlockPathTypes.LAVA : BlockPathTypes.WATER;
    }
}
