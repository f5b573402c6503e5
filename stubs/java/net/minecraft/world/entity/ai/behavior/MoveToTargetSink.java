// Stand-in for Minecraft's MoveToTargetSink: walks the mob straight to its walk target, erasing it on arrival.
package net.minecraft.world.entity.ai.behavior;

import java.util.Map;
import java.util.Optional;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;
import net.minecraft.world.entity.ai.memory.WalkTarget;
import net.minecraft.world.phys.Vec3;

public class MoveToTargetSink extends Behavior<Mob> {
    public MoveToTargetSink() {
        this(150, 250);
    }

    public MoveToTargetSink(int minDuration, int maxDuration) {
        super(Map.of(MemoryModuleType.f_26370_, MemoryStatus.VALUE_PRESENT), minDuration, maxDuration);
    }

    /** Arrived when the block distance (summed over x, y, z) is within the walk target's close-enough distance. */
    private static boolean reached(Mob mob, WalkTarget target) {
        BlockPos a = mob.m_20183_(), b = target.getTarget().currentBlockPosition();
        int d = Math.abs(a.m_123341_() - b.m_123341_()) + Math.abs(a.m_123342_() - b.m_123342_()) + Math.abs(a.m_123343_() - b.m_123343_());
        return d <= target.getCloseEnoughDist();
    }

    @Override
    protected boolean checkExtraStartConditions(ServerLevel level, Mob mob) {
        WalkTarget target = mob.m_6274_().m_21952_(MemoryModuleType.f_26370_).get();
        if (!reached(mob, target)) return true;
        mob.m_6274_().m_21936_(MemoryModuleType.f_26370_);
        return false;
    }

    @Override
    protected boolean canStillUse(ServerLevel level, Mob mob, long time) {
        Optional<WalkTarget> target = mob.m_6274_().m_21952_(MemoryModuleType.f_26370_);
        return target.isPresent() && !reached(mob, target.get());
    }

    @Override
    protected void start(ServerLevel level, Mob mob, long time) {
        tick(level, mob, time);
    }

    @Override
    protected void tick(ServerLevel level, Mob mob, long time) {
        mob.m_6274_().m_21952_(MemoryModuleType.f_26370_).ifPresent(target -> {
            Vec3 pos = target.getTarget().currentPosition();
            // Re-aims navigation each tick; unlike Minecraft's sink, no path is stored and
            // unreachable targets are never recorded.
            mob.m_21573_().m_26519_(pos.f_82479_, pos.f_82480_, pos.f_82481_, target.getSpeedModifier());
        });
    }

    @Override
    protected void stop(ServerLevel level, Mob mob, long time) {
        Optional<WalkTarget> target = mob.m_6274_().m_21952_(MemoryModuleType.f_26370_);
        // Only a reached target is erased, so a timed-out walk keeps its target; Minecraft's sink
        // erases it on every stop.
        if (target.isPresent() && reached(mob, target.get())) mob.m_6274_().m_21936_(MemoryModuleType.f_26370_);
        mob.m_21573_().m_26573_();
    }
}
