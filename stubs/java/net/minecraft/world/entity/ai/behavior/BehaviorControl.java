// Stand-in for Minecraft's BehaviorControl: one brain behaviour, started, ticked and stopped by the brain.
package net.minecraft.world.entity.ai.behavior;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;

public interface BehaviorControl<E extends LivingEntity> {
    Behavior.Status getStatus();

    boolean tryStart(ServerLevel level, E entity, long time);

    void tickOrStop(ServerLevel level, E entity, long time);

    void doStop(ServerLevel level, E entity, long time);
}
