/*
 * Builds a behaviour that ends the admiring state once the wanted item is gone or out of range. It
 * acts only when m_41619_ holds for the entity's m_21206_ stack, and then checks the item entity
 * bound to wantedItem against the given distance.
 */
package com.GARLETO.creature_compendium.server.entity.ia;

import java.util.Optional;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.behavior.BehaviorControl;
import net.minecraft.world.entity.ai.behavior.declarative.BehaviorBuilder;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.item.ItemEntity;

public class StopAdmiringIfItemTooFarAway {
    public static BehaviorControl<LivingEntity> create(int distance) {
        return BehaviorBuilder.m_258034_(
                instance -> instance.group(
                                instance.m_257495_(MemoryModuleType.f_26336_), instance.m_257492_(MemoryModuleType.f_26332_)
                        )
                        .apply(
                                instance,
                                (admiringItem, wantedItem) -> (level, entity, gameTime) -> {
                                    // When m_41619_ is false for the m_21206_ stack, the behaviour
                                    // fails at once and admiringItem is left as it is.
                                    if (!entity.m_21206_().m_41619_()) {
                                        return false;
                                    } else {
                                        Optional<ItemEntity> optional = instance.m_257828_(wantedItem);
                                        // Admiring continues only when the wanted item is present
                                        // and m_19950_ holds for it, with distance widened to
                                        // double. An absent wanted item counts the same as a far
                                        // one: with distance 9 and no item, admiringItem is still
                                        // changed.
                                        if (optional.isPresent() && optional.get().m_19950_(entity, (double)distance)) {
                                            return false;
                                        } else {
                                            // This is the only memory the behaviour touches, and
                                            // reaching it reports success.
                                            admiringItem.m_257971_();
                                            return true;
                                        }
                                    }
                                }
                        )
        );
    }
}
