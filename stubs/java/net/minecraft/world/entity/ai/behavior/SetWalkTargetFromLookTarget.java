// Stand-in for Minecraft's SetWalkTargetFromLookTarget: walks toward whatever the entity is looking at.
package net.minecraft.world.entity.ai.behavior;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.behavior.declarative.BehaviorBuilder;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.WalkTarget;

public class SetWalkTargetFromLookTarget {
    public static OneShot<LivingEntity> m_257764_(float speed, int closeEnough) {
        return BehaviorBuilder.m_258034_(i -> i.group(i.m_258080_(MemoryModuleType.f_26370_), i.m_257495_(MemoryModuleType.f_26371_)).apply(i, (walk, look) -> (level, e, time) -> {
            walk.m_257512_(new WalkTarget(i.m_258051_(look), speed, closeEnough));
            return true;
        }));
    }
}
