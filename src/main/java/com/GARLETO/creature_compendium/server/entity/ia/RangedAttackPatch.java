/*
 * Builds a one-shot brain behaviour for a mole man's snow attack on its attack target. Each run
 * either starts a charge, performs the attack and sets a cooldown memory, or does nothing. Only a
 * performed attack reports success.
 */
package com.GARLETO.creature_compendium.server.entity.ia;

import com.GARLETO.creature_compendium.server.entity.MoleManEntity;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.behavior.EntityTracker;
import net.minecraft.world.entity.ai.behavior.OneShot;
import net.minecraft.world.entity.ai.behavior.declarative.BehaviorBuilder;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.item.Items;

public class RangedAttackPatch {
    public static OneShot<MoleManEntity> create(int pMinInterval) {
        // The four accessors in group() map in order to lookTarget, attackTarget, cooldownMemory
        // and visibleEntities in the lambda.
        return BehaviorBuilder.m_258034_(instance -> instance.group(instance.m_257492_(MemoryModuleType.f_26371_), instance.m_257495_(MemoryModuleType.f_26372_), instance.m_258080_(MemoryModuleType.f_26373_), instance.m_257495_(MemoryModuleType.f_148205_)).apply(instance, (lookTarget, attackTarget, cooldownMemory, visibleEntities) -> (level, moleMan, time) -> {
            LivingEntity livingentity = instance.m_258051_(attackTarget);
            // charging does not count as a finished attack
            if (MoleManIA.canAttackSnow(moleMan) && instance.m_258051_(visibleEntities).m_186107_(livingentity)) {
                lookTarget.m_257512_(new EntityTracker(livingentity, true));
                moleMan.startCharged(livingentity);
                return false;
            } else if (MoleManIA.hasSnowballInHand(moleMan) && moleMan.m_19950_(livingentity, 8.0D) && instance.m_258051_(visibleEntities).m_186107_(livingentity)) {
                lookTarget.m_257512_(new EntityTracker(livingentity, true));
                moleMan.performAttack(livingentity);
                // Stores true with pMinInterval as the duration argument. With pMinInterval 20,
                // the value 20 is passed.
                cooldownMemory.m_257465_(true, pMinInterval);
                return true;
            } else {
                return false;
            }
        }));
    }

    private static boolean isHoldingUsableProjectileWeapon(Mob pMob) {
        return pMob.m_21206_().m_150930_(Items.f_42452_);
    }
}
