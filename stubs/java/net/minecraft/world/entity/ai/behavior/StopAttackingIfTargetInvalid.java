// Stand-in for Minecraft's StopAttackingIfTargetInvalid: forgets the attack target once it is dead, gone, unattackable or unwanted.
package net.minecraft.world.entity.ai.behavior;

import java.util.function.Predicate;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.behavior.declarative.BehaviorBuilder;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;

public class StopAttackingIfTargetInvalid {
    private static final int TIMEOUT_TO_GET_WITHIN_ATTACK_RANGE = 200;

    public static <E extends Mob> BehaviorControl<E> m_257990_(Predicate<LivingEntity> stopAttackingWhen) {
        return BehaviorBuilder.m_258034_(i -> i.group(i.m_257495_(MemoryModuleType.f_26372_), i.m_257492_(MemoryModuleType.f_26326_)).apply(i, (attackTarget, cantReach) -> (level, e, time) -> {
            LivingEntity target = i.m_258051_(attackTarget);
            boolean tired = i.m_257828_(cantReach).map(since -> time - since > TIMEOUT_TO_GET_WITHIN_ATTACK_RANGE).orElse(false);
            if (e.m_6779_(target) && !tired && target.m_6084_() && target.m_9236_() == e.m_9236_() && !stopAttackingWhen.test(target)) return true;
            attackTarget.m_257971_();
            return true;
        }));
    }
}
