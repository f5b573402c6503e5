/*
 * Builds a behaviour that picks a target for a non-alpha mole man through a finder supplied by the
 * caller. Forge's LivingChangeTargetEvent can then cancel or replace that target. The result is
 * stored in the TARGET_SAVED memory and m_257971_ is applied to hurtBy. The one-argument overload
 * passes a predicate that accepts every entity, so only the finder and the alpha check gate the
 * result.
 */
package com.GARLETO.creature_compendium.server.entity.ia;

import com.GARLETO.creature_compendium.server.entity.MoleManEntity;

import java.util.Optional;
import java.util.function.Function;
import java.util.function.Predicate;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.behavior.BehaviorControl;
import net.minecraft.world.entity.ai.behavior.declarative.BehaviorBuilder;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.event.entity.living.LivingChangeTargetEvent;

public class StartSaved {
    public static <E extends MoleManEntity> BehaviorControl<E> create(Function<E, Optional<? extends LivingEntity>> targetFinderFunction) {
        return create(entity -> true, targetFinderFunction);
    }

    public static <E extends MoleManEntity> BehaviorControl<E> create(
            Predicate<E> canAttackPredicate, Function<E, Optional<? extends LivingEntity>> targetFinderFunction
    ) {
        return BehaviorBuilder.m_258034_(
                instance -> instance.group(
                                instance.m_258080_(RegisterMemory.TARGET_SAVED.get()), instance.m_257492_(MemoryModuleType.f_26326_)
                        )
                        .apply(
                                instance,
                                (targetSaved, hurtBy) -> (level, molemanEntity, gameTime) -> {
                                    // An alpha mole man never picks a target here, whatever the
                                    // predicate returns. The predicate is still tested first, so
                                    // it runs even for an alpha.
                                    if (canAttackPredicate.test(molemanEntity) && !molemanEntity.isAlpha()) {
                                        Optional<? extends LivingEntity> optional = targetFinderFunction.apply(molemanEntity);
                                        // An empty Optional from the finder ends the behaviour
                                        // without raising any event.
                                        if (optional.isEmpty()) {
                                            return false;
                                        } else {
                                            LivingEntity livingentity = optional.get();
                                            // Declines when the found entity's f_146808_ is false
                                            // and the mole man's m_5912_ is true. When f_146808_
                                            // is true it proceeds whatever m_5912_ returns.
                                            if (!livingentity.f_146808_ && molemanEntity.m_5912_()) {
                                                return false;
                                            } else {
                                                // Listeners may cancel the change or set a different
                                                // target. On a cancelled event the method returns
                                                // false and leaves both memories untouched.
                                                LivingChangeTargetEvent changeTargetEvent = ForgeHooks.onLivingChangeTarget(molemanEntity, livingentity, LivingChangeTargetEvent.LivingTargetType.BEHAVIOR_TARGET);
                                                if (changeTargetEvent.isCanceled()) return false;
                                                // getNewTarget is stored rather than livingentity,
                                                // so a replacement set by a listener is what ends up
                                                // in TARGET_SAVED.
                                                targetSaved.m_257512_(changeTargetEvent.getNewTarget());
                                                // hurtBy is changed only on this success path, after
                                                // the target has been stored.
                                                hurtBy.m_257971_();
                                                return true;
                                            }
                                        }
                                    } else {
                                        return false;
                                    }
                                }
                        )
        );
    }
}
