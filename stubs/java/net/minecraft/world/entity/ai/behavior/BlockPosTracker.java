// Stand-in for Minecraft's BlockPosTracker: a fixed point (and its block) as a look or walk target.
package net.minecraft.world.entity.ai.behavior;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

public class BlockPosTracker implements PositionTracker {
    private final BlockPos pos;
    private final Vec3 centre;

    public BlockPosTracker(Vec3 point) {
        this.pos = BlockPos.m_274561_(point.f_82479_, point.f_82480_, point.f_82481_);
        this.centre = point;
    }

    @Override
    public Vec3 currentPosition() {
        return centre;
    }

    @Override
    public BlockPos currentBlockPosition() {
        return pos;
    }

    @Override
    public boolean isVisibleBy(LivingEntity observer) {
        return true;
    }
}
