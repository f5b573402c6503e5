/*
 * Builds a behaviour that reacts when the entity held in the f_26372_ memory is undead and
 * m_21224_ is true for it. In that case it stores true in the f_26340_ memory for a random
 * duration drawn from MoleManIA.TIME_BETWEEN_HUNTS and erases the f_26383_ memory. It reports
 * success whether or not anything changed.
 */
package com.GARLETO.creature_compendium.server.entity.ia;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.ai.behavior.BehaviorControl;
import net.minecraft.world.entity.ai.behavior.declarative.BehaviorBuilder;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;

public class RememberIfUndeadWasKilled {
    public static BehaviorControl<LivingEntity> create() {
        return BehaviorBuilder.m_258034_(instance -> instance.group(instance.m_257495_(MemoryModuleType.f_26372_), instance.m_257492_(MemoryModuleType.f_26340_), instance.m_257495_(MemoryModuleType.f_26383_)).apply(
                instance, (entityTagger, aggroTimeMemory, entityDeathTag) -> (level, entity, time) -> {
                    LivingEntity livingentity = instance.m_258051_(entityTagger);

                    if(livingentity.m_6336_() == MobType.f_21641_ && livingentity.m_21224_()) {
                        // A new duration is sampled from the level's random source on each
                        // trigger, so two kills can give different durations.
                        aggroTimeMemory.m_257465_(true, MoleManIA.TIME_BETWEEN_HUNTS.m_214085_(entity.m_9236_().f_46441_));
                        entityDeathTag.m_257971_();
                    }

                    // Returns true even when the entity is not undead, so the behaviour counts as
                    // run either way.
                    return true;
                }));
    }
}
