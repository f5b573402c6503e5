/*
 * A contract for a ranged attacker: start, tick and stop a charge against a target, and perform
 * the attack.
 */
package com.GARLETO.creature_compendium.common.api;

import net.minecraft.world.entity.LivingEntity;

public interface IRangerEntity {
    void performAttack(LivingEntity attackTarget);

    void tickCharged();

    void startCharged(LivingEntity attackTarget);

    void stopCharged();
}
