// Stand-in for Minecraft's BackUpIfTooClose: steps back from a visible attack target that is too close.
package net.minecraft.world.entity.ai.behavior;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.behavior.declarative.BehaviorBuilder;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;

public class BackUpIfTooClose {
    public static OneShot<Mob> m_257698_(int tooCloseDistance, float strafeSpeed) {
        return BehaviorBuilder.m_258034_(i -> i.group(i.m_258080_(MemoryModuleType.f_26370_), i.m_257492_(MemoryModuleType.f_26371_), i.m_257495_(MemoryModuleType.f_26372_), i.m_257495_(MemoryModuleType.f_148205_)).apply(i, (walk, look, attack, visible) -> (level, e, time) -> {
            LivingEntity target = i.m_258051_(attack);
            if (!i.m_258051_(visible).m_186107_(target) || !target.m_19950_(e, tooCloseDistance)) return false;
            look.m_257512_(new EntityTracker(target, true));
            e.m_21566_().strafe(-strafeSpeed, 0.0F);
            e.m_146922_(e.m_6080_());
            return true;
        }));
    }
}
