// Stand-in for Minecraft's FleeSunGoal: by day, under open sky, walks to a nearby spot out of the sky's sight.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.pathfinder.BlockPathTypes;
import net.minecraft.world.level.pathfinder.WalkNodeEvaluator;

public class FleeSunGoal extends Goal {
    protected final PathfinderMob f_25214_;
    private double wantedX;
    private double wantedY;
    private double wantedZ;
    private final double speedModifier;
    private final Level level;

    public FleeSunGoal(PathfinderMob mob, double speedModifier) {
        this.f_25214_ = mob;
        this.speedModifier = speedModifier;
        this.level = mob.m_9236_();
        this.m_7021_(EnumSet.of(Flag.MOVE));
    }

    /** Starts, with no target, by day under open sky when a shaded spot is found. */
    @Override
    public boolean m_8036_() {
        if (f_25214_.m_5448_() != null || !level.m_46461_()) return false;
        return level.m_45527_(f_25214_.m_20183_()) && m_25226_();
    }

    protected boolean m_25226_() {
        BlockPos hide = getHidePos();
        if (hide == null) return false;
        wantedX = hide.m_123341_() + 0.5;
        wantedY = hide.m_123342_();
        wantedZ = hide.m_123343_() + 0.5;
        return true;
    }

    /** Ten random tries within 10 blocks across and 3 up or down for a standable spot the sky cannot see. */
    private BlockPos getHidePos() {
        RandomSource random = f_25214_.m_217043_();
        BlockPos origin = f_25214_.m_20183_();
        for (int i = 0; i < 10; i++) {
            BlockPos pos = origin.offset(random.m_188503_(20) - 10, random.m_188503_(6) - 3, random.m_188503_(20) - 10);
            if (!level.m_45527_(pos) && WalkNodeEvaluator.m_77604_(level, pos.m_122032_()) == BlockPathTypes.WALKABLE) return pos;
        }
        return null;
    }

    @Override
    public boolean m_8045_() {
        return !f_25214_.m_21573_().m_26571_();
    }

    @Override
    public void m_8056_() {
        f_25214_.m_21573_().m_26519_(wantedX, wantedY, wantedZ, speedModifier);
    }
}
