/*
 * Builds a behaviour that keeps a mole man walking toward, and looking at, the entity in
 * TARGET_SAVED. When that entity's f_146808_ flag is clear and canSaved rejects it, the walk
 * target is erased instead. The float overload wraps a fixed speed into the function overload,
 * which holds the logic.
 */
package com.GARLETO.creature_compendium.server.entity.ia;

import com.GARLETO.creature_compendium.server.entity.MoleManEntity;

import java.util.function.Function;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.behavior.BehaviorControl;
import net.minecraft.world.entity.ai.behavior.EntityTracker;
import net.minecraft.world.entity.ai.behavior.declarative.BehaviorBuilder;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.WalkTarget;

public class SetWalkTargetFromSavedAttackTargetIfTargetOutReach {
    public static BehaviorControl<Mob> create(float pSpeed) {
        // The lambda ignores its argument, so every target gets the same speed.
        return create((pMob) -> pSpeed);
    }

    public static BehaviorControl<Mob> create(Function<LivingEntity, Float> pSpeedFunction) {
        // The mob is later cast to MoleManEntity, so this behaviour must only be given mole men,
        // despite the Mob type.
        return BehaviorBuilder.m_258034_((instance) -> instance.group(instance.m_257492_(MemoryModuleType.f_26370_), instance.m_257492_(MemoryModuleType.f_26371_), instance.m_257495_(RegisterMemory.TARGET_SAVED.get()), instance.m_257492_(MemoryModuleType.f_148205_)).apply(instance, (walkTarget, lookTarget, savedTarget, visibleEntities) -> (level, mob, time) -> {
            LivingEntity livingentity = instance.m_258051_(savedTarget);
            instance.m_257828_(visibleEntities);
            // stop walking once the saved target can no longer be reached or saved
            if (!livingentity.f_146808_ && !((MoleManEntity)mob).canSaved(livingentity)) {

                walkTarget.m_257971_();
            } else {
                lookTarget.m_257512_(new EntityTracker(livingentity, true));
                // The look tracker is built with true and the walk tracker with false. The speed
                // comes from pSpeedFunction applied to the mob, and 0 is the last WalkTarget
                // argument.
                walkTarget.m_257512_(new WalkTarget(new EntityTracker(livingentity, false), pSpeedFunction.apply(mob), 0));
            }

            // Returns true in both branches, so a run counts as done whether the walk target was
            // set or erased.
            return true;
        }));
    }
}
