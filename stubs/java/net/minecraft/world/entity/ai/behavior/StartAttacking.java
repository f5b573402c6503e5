// Stand-in for Minecraft's StartAttacking: picks an attack target from the finder and remembers it (Forge may change it).
package net.minecraft.world.entity.ai.behavior;

import java.util.Optional;
import java.util.function.Function;
import java.util.function.Predicate;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.behavior.declarative.BehaviorBuilder;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.event.entity.living.LivingChangeTargetEvent;

public class StartAttacking {
    public static <E extends Mob> BehaviorControl<E> m_257741_(Predicate<E> canAttack, Function<E, Optional<? extends LivingEntity>> targetFinder) {
        return BehaviorBuilder.m_258034_(i -> i.group(i.m_258080_(MemoryModuleType.f_26372_), i.m_257492_(MemoryModuleType.f_26326_)).apply(i, (attackTarget, cantReach) -> (level, e, time) -> {
            if (!canAttack.test(e)) return false;
            Optional<? extends LivingEntity> found = targetFinder.apply(e);
            if (found.isEmpty() || !e.m_6779_(found.get())) return false;
            LivingChangeTargetEvent event = ForgeHooks.onLivingChangeTarget(e, found.get(), LivingChangeTargetEvent.LivingTargetType.BEHAVIOR_TARGET);
            if (event.isCanceled()) return false;
            attackTarget.m_257512_(event.getNewTarget());
            cantReach.m_257971_();
            return true;
        }));
    }
}
