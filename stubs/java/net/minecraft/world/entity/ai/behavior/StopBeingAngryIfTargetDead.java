// Stand-in for Minecraft's StopBeingAngryIfTargetDead: forgets the anger once the entity it names is dead.
package net.minecraft.world.entity.ai.behavior;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.behavior.declarative.BehaviorBuilder;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;

public class StopBeingAngryIfTargetDead {
    public static <E extends LivingEntity> BehaviorControl<E> m_257993_() {
        return BehaviorBuilder.m_258034_(i -> i.group(i.m_257495_(MemoryModuleType.f_26334_)).apply(i, angryAt -> (level, e, time) -> {
            Entity target = level.m_8791_(i.m_258051_(angryAt));
            // This ignores the forgiveDeadPlayers game rule and gives false when nothing is
            // erased; Minecraft checks that rule for players and always returns true.
            if (!(target instanceof LivingEntity living) || !living.m_21224_()) return false;
            angryAt.m_257971_();
            return true;
        }));
    }
}
