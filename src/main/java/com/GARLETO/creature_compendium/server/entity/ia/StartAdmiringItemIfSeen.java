/*
 * Builds a mole man behaviour that reads the item entity bound to wantedItem and asks
 * MoleManIA.isLovedItem whether the mole man loves it. On a loved item it writes to admiringItem
 * with the given duration and reports success. Otherwise it changes no memory and fails.
 */
package com.GARLETO.creature_compendium.server.entity.ia;

import com.GARLETO.creature_compendium.server.entity.MoleManEntity;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.behavior.BehaviorControl;
import net.minecraft.world.entity.ai.behavior.declarative.BehaviorBuilder;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.item.ItemEntity;

public class StartAdmiringItemIfSeen {
    public static BehaviorControl<LivingEntity> create(int duration) {
        return BehaviorBuilder.m_258034_(
                instance -> instance.group(
                                instance.m_257495_(MemoryModuleType.f_26332_),
                                instance.m_258080_(MemoryModuleType.f_26336_),
                                instance.m_258080_(MemoryModuleType.f_26339_),
                                instance.m_258080_(MemoryModuleType.f_26338_)
                        )
                        .apply(
                                instance,
                                (wantedItem, admiringItem, disableWalkToAdmire, temptingPlayer) -> (level, entity, gameTime) -> {
                                    // Precondition: the behaviour must only be attached to
                                    // MoleManEntity brains, because this cast throws
                                    // ClassCastException for any other LivingEntity.
                                    MoleManEntity molemanEntity = (MoleManEntity)entity;
                                    ItemEntity itementity = instance.m_258051_(wantedItem);
                                    // The decision uses m_32055_ of the item entity together with
                                    // the mole man, so the same item can be accepted by one mole
                                    // man and refused by another.
                                    if (!MoleManIA.isLovedItem(itementity.m_32055_(),molemanEntity)) {
                                        return false;
                                    } else {
                                        // Duration is widened to long and passed with true, so
                                        // create(120) writes admiringItem with 120.
                                        admiringItem.m_257465_(true, (long)duration);
                                        return true;
                                    }
                                }
                        )
        );
    }
}
