// Stand-in for Minecraft's LookAtTargetSink: turns the mob's head to its look target while the target is visible.
package net.minecraft.world.entity.ai.behavior;

import java.util.Map;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;

public class LookAtTargetSink extends Behavior<Mob> {
    public LookAtTargetSink(int minDuration, int maxDuration) {
        super(Map.of(MemoryModuleType.f_26371_, MemoryStatus.VALUE_PRESENT), minDuration, maxDuration);
    }

    @Override
    protected boolean canStillUse(ServerLevel level, Mob mob, long time) {
        return mob.m_6274_().m_21952_(MemoryModuleType.f_26371_).filter(t -> t.isVisibleBy(mob)).isPresent();
    }

    @Override
    protected void tick(ServerLevel level, Mob mob, long time) {
        mob.m_6274_().m_21952_(MemoryModuleType.f_26371_).ifPresent(t -> mob.m_21563_().m_24964_(t.currentPosition()));
    }

    @Override
    protected void stop(ServerLevel level, Mob mob, long time) {
        mob.m_6274_().m_21936_(MemoryModuleType.f_26371_);
    }
}
