// Stand-in for Minecraft's OneShot: a behaviour that acts once when triggered and stops at once.
package net.minecraft.world.entity.ai.behavior;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.behavior.declarative.Trigger;

public abstract class OneShot<E extends LivingEntity> implements BehaviorControl<E>, Trigger<E> {
    private Behavior.Status status = Behavior.Status.STOPPED;

    @Override
    public Behavior.Status getStatus() {
        return status;
    }

    @Override
    public boolean tryStart(ServerLevel level, E entity, long time) {
        if (!trigger(level, entity, time)) return false;
        status = Behavior.Status.RUNNING;
        return true;
    }

    @Override
    public void tickOrStop(ServerLevel level, E entity, long time) {
        doStop(level, entity, time);
    }

    @Override
    public void doStop(ServerLevel level, E entity, long time) {
        status = Behavior.Status.STOPPED;
    }
}
