// Stand-in for Minecraft's SetWalkTargetFromAttackTargetIfTargetOutOfReach: walks to the attack target until in melee reach.
package net.minecraft.world.entity.ai.behavior;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.behavior.declarative.BehaviorBuilder;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.WalkTarget;

public class SetWalkTargetFromAttackTargetIfTargetOutOfReach {
    public static BehaviorControl<Mob> m_257469_(float speed) {
        return BehaviorBuilder.m_258034_(i -> i.group(i.m_257492_(MemoryModuleType.f_26370_), i.m_257492_(MemoryModuleType.f_26371_), i.m_257495_(MemoryModuleType.f_26372_), i.m_257492_(MemoryModuleType.f_148205_)).apply(i, (walk, look, attack, visible) -> (level, e, time) -> {
            LivingEntity target = i.m_258051_(attack);
            boolean seen = i.m_257828_(visible).map(v -> v.m_186107_(target)).orElse(false);
            if (seen && e.m_217066_(target)) {
                walk.m_257971_();
            } else {
                look.m_257512_(new EntityTracker(target, true));
                walk.m_257512_(new WalkTarget(new EntityTracker(target, false), speed, 0));
            }
            return true;
        }));
    }
}
