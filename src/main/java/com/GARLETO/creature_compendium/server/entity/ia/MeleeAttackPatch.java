/*
 * Builds a one-shot brain behavior in which a beast melee-strikes its current attack target. It
 * fires only when the beast is not a mole man able to throw snow, m_217066_ accepts the target and
 * the visible-entities memory contains it. When it fires, it looks at the target, calls playAttack
 * and sets the cooldown memory for duration ticks. A player struck by a non-alpha beast is put in
 * the avoid memory and cleared as the attack target.
 */
package com.GARLETO.creature_compendium.server.entity.ia;

import com.GARLETO.creature_compendium.server.entity.BeastEntity;
import com.GARLETO.creature_compendium.server.entity.MoleManEntity;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.behavior.EntityTracker;
import net.minecraft.world.entity.ai.behavior.OneShot;
import net.minecraft.world.entity.ai.behavior.declarative.BehaviorBuilder;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.player.Player;

public class MeleeAttackPatch {

    public static OneShot<BeastEntity> create(int duration) {
        return BehaviorBuilder.m_258034_((instance) -> {
            return instance.group(
                    instance.m_257492_(MemoryModuleType.f_26371_),
                    instance.m_257495_(MemoryModuleType.f_26372_),
                    instance.m_258080_(MemoryModuleType.f_26373_),
                    instance.m_257495_(MemoryModuleType.f_148205_),
                    instance.m_258080_(MemoryModuleType.f_26383_)).apply(instance, (lookTarget, attackTarget, cooldownMemory, visibleEntities, avoidTarget) -> {
                return (level, beast, time) -> {
                    LivingEntity target = instance.m_258051_(attackTarget);
                    if (!isHoldingUsableProjectileWeapon(beast) && beast.m_217066_(target) && instance.m_258051_(visibleEntities).m_186107_(target)) {
                        lookTarget.m_257512_(new EntityTracker(target, true));
                        beast.playAttack(target);
                        // The cooldown value is true and expires after duration ticks; for
                        // example, 20 gives one second at the game's 20 ticks per second.
                        cooldownMemory.m_257465_(true, duration);
                        // Non-alpha beasts drop a player target after one hit
                        if (!beast.isAlpha() && target instanceof Player) {
                            // The avoid entry expires after 30 ticks, and the attack target is
                            // erased in the same step.
                            avoidTarget.m_257465_(target, 30L);
                            attackTarget.m_257971_();
                        }

                        return true;
                    } else {
                        return false;
                    }
                };
            });
        });
    }

    /**
     * True only for a MoleManEntity for which MoleManIA.canAttackSnow returns true. Every other
     * mob counts as not holding one, so its melee check goes ahead.
     */
    private static boolean isHoldingUsableProjectileWeapon(Mob pMob) {
        return pMob instanceof MoleManEntity moleMan && MoleManIA.canAttackSnow(moleMan);
    }
}
