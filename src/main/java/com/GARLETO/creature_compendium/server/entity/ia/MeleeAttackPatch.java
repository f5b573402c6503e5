package com.GARLETO.creature_compendium.server.entity.ia;

import com.GARLETO.creature_compendium.server.entity.BeastEntity;
import com.GARLETO.creature_compendium.server.entity.MoleManEntity;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.behavior.EntityTracker;
import net.minecraft.world.entity.ai.behavior.OneShot;
import net.minecraft.world.entity.ai.behavior.declarative.BehaviorBuilder;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.NearestVisibleLivingEntities;
import net.minecraft.world.entity.player.Player;

public class MeleeAttackPatch {

    public static OneShot<BeastEntity> create(int duration) {
        return BehaviorBuilder.m_258034_((p_258042_) -> {
            return p_258042_.group(
                    p_258042_.m_257492_(MemoryModuleType.f_26371_),
                    p_258042_.m_257495_(MemoryModuleType.f_26372_),
                    p_258042_.m_258080_(MemoryModuleType.f_26373_),
                    p_258042_.m_257495_(MemoryModuleType.f_148205_),
                    p_258042_.m_258080_(MemoryModuleType.f_26383_)).apply(p_258042_, (p_258055_, p_258056_, p_258057_, p_258058_, p_258059_) -> {
                return (p_258051_, p_258049_, p_258050_) -> {
                    LivingEntity livingentity = p_258042_.m_258051_(p_258056_);
                    // All three must hold: no usable projectile weapon, the target within
                    // m_217066_ reach, and the target present in the visible-entities memory.
                    if (!isHoldingUsableProjectileWeapon(p_258049_) && p_258049_.m_217066_(livingentity) && ((NearestVisibleLivingEntities) p_258042_.m_258051_(p_258058_)).m_186107_(livingentity)) {
                        p_258055_.m_257512_(new EntityTracker(livingentity, true));
                        p_258049_.playAttack(livingentity);
                        // duration sets how long the true flag stays in this memory.
                        p_258057_.m_257465_(true, duration);
                        // Non-alpha beasts drop a player target after one hit
                        if (!p_258049_.isAlpha() && livingentity instanceof Player) {
                            // The player is stored in this memory for 30 ticks, then the attack
                            // target memory is erased.
                            p_258059_.m_257465_(livingentity, 30L);
                            p_258056_.m_257971_();
                        }

                        return true;
                    } else {
                        return false;
                    }
                };
            });
        });
    }

    private static boolean isHoldingUsableProjectileWeapon(Mob pMob) {
        // Only a MoleManEntity can count as holding a usable projectile weapon, and then only when
        // MoleManIA.canAttackSnow returns true. For any other beast this is false.
        return pMob instanceof MoleManEntity moleMan && MoleManIA.canAttackSnow(moleMan);
    }
}
