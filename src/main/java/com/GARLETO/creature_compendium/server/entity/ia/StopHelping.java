/*
 * Builds a brain behavior for MoleManEntity over the TARGET_SAVED memory. Each run reads the saved
 * target and erases the memory when the checks below call for it.
 */
package com.GARLETO.creature_compendium.server.entity.ia;

import com.GARLETO.creature_compendium.server.entity.MoleManEntity;

import java.util.function.Predicate;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.behavior.BehaviorControl;
import net.minecraft.world.entity.ai.behavior.declarative.BehaviorBuilder;

/**
 * Ends the SAVED activity: TARGET_SAVED is erased once the target is dead or removed, or when
 * shouldStop holds for it.
 */
public class StopHelping {
    public static BehaviorControl<MoleManEntity> create(Predicate<LivingEntity> shouldStop) {
        return BehaviorBuilder.m_258034_(
                instance -> instance.group(instance.m_257495_(RegisterMemory.TARGET_SAVED.get()))
                        .apply(
                                instance,
                                targetSaved -> (level, entity, gameTime) -> {
                                    LivingEntity target = instance.m_258051_(targetSaved);
                                    // The checks short-circuit in order, so shouldStop is called
                                    // only when the first two checks pass.
                                    if (!target.m_6084_() || target.m_213877_() || shouldStop.test(target)) {
                                        targetSaved.m_257971_();
                                    }

                                    // Returns true whether or not the memory was erased, so each
                                    // run reports success.
                                    return true;
                                }
                        )
        );
    }
}
