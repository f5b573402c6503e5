/*
 * Builds a one-shot behaviour that plays the mole man's "saved" reaction toward the entity in
 * TARGET_SAVED. If that entity is in the nearby list and tryPlaySaved accepts it, the behaviour
 * points the f_26371_ memory at the entity and sets BEAST_SAVED for pMinInterval.
 */
package com.GARLETO.creature_compendium.server.entity.ia;

import com.GARLETO.creature_compendium.server.entity.MoleManEntity;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.behavior.EntityTracker;
import net.minecraft.world.entity.ai.behavior.OneShot;
import net.minecraft.world.entity.ai.behavior.declarative.BehaviorBuilder;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;

public class Saved {
    public static OneShot<MoleManEntity> create(int pMinInterval) {
        return BehaviorBuilder.m_258034_(instance -> instance.group(instance.m_257492_(MemoryModuleType.f_26371_), instance.m_257495_(RegisterMemory.TARGET_SAVED.get()), instance.m_258080_(RegisterMemory.BEAST_SAVED.get()), instance.m_257495_(MemoryModuleType.f_148204_)).apply(instance, (pathTagger, entityTagger, weAreSavedMemory, nearbysMemory) -> (level, moleMan, time) -> {
            LivingEntity livingentity = instance.m_258051_(entityTagger);

            // Short-circuiting && means tryPlaySaved is only called for an entity that is already
            // in the nearby list.
            if(instance.m_258051_(nearbysMemory).contains(livingentity) && moleMan.tryPlaySaved(livingentity)) {

                pathTagger.m_257512_(new EntityTracker(livingentity, true));
                // BEAST_SAVED is set only after tryPlaySaved has succeeded, with pMinInterval as
                // the duration argument.
                weAreSavedMemory.m_257465_(true, pMinInterval);

                return true;
            } else return false;
        }));
    }
}
