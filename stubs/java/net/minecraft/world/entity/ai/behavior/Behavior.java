// Stand-in for Minecraft's Behavior: a brain behaviour that runs for a while once its memory needs hold.
package net.minecraft.world.entity.ai.behavior;

import java.util.Map;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;

public abstract class Behavior<E extends LivingEntity> implements BehaviorControl<E> {
    public enum Status { STOPPED, RUNNING }

    private final Map<MemoryModuleType<?>, MemoryStatus> entryCondition;
    private final int minDuration;
    private final int maxDuration;
    private Status status = Status.STOPPED;
    private long endTime;

    public Behavior(Map<MemoryModuleType<?>, MemoryStatus> entryCondition, int minDuration, int maxDuration) {
        this.entryCondition = entryCondition;
        this.minDuration = minDuration;
        this.maxDuration = maxDuration;
    }

    @Override
    public Status getStatus() {
        return status;
    }

    /** Starts when every entry memory holds and the extra check passes; runs for min..max ticks. */
    @Override
    public final boolean tryStart(ServerLevel level, E entity, long time) {
        if (!entity.m_6274_().checkMemories(entryCondition) || !checkExtraStartConditions(level, entity)) return false;
        status = Status.RUNNING;
        // A maximum below the minimum gives exactly the minimum here, whereas Minecraft draws with
        // a non-positive bound and throws.
        endTime = time + minDuration + (maxDuration > minDuration ? level.f_46441_.m_188503_(maxDuration - minDuration + 1) : 0);
        start(level, entity, time);
        return true;
    }

    @Override
    public final void tickOrStop(ServerLevel level, E entity, long time) {
        if (time <= endTime && canStillUse(level, entity, time)) tick(level, entity, time);
        else doStop(level, entity, time);
    }

    @Override
    public final void doStop(ServerLevel level, E entity, long time) {
        status = Status.STOPPED;
        stop(level, entity, time);
    }

    protected boolean checkExtraStartConditions(ServerLevel level, E entity) {
        return true;
    }

    protected boolean canStillUse(ServerLevel level, E entity, long time) {
        return false;
    }

    protected void start(ServerLevel level, E entity, long time) {
    }

    protected void tick(ServerLevel level, E entity, long time) {
    }

    protected void stop(ServerLevel level, E entity, long time) {
    }
}
