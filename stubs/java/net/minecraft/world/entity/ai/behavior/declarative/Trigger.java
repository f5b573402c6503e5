// Stand-in for Minecraft's Trigger: the act of a one-shot behaviour; true when it did something.
package net.minecraft.world.entity.ai.behavior.declarative;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;

public interface Trigger<E extends LivingEntity> {
    boolean trigger(ServerLevel level, E entity, long time);
}
