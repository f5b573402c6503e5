/*
 * Targeting goal that makes a GolemEntity target whatever its owner last attacked, once for each
 * new attack.
 */
package com.GARLETO.creature_compendium.server.entity.ia.goals;

import com.GARLETO.creature_compendium.server.entity.GolemEntity;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.target.TargetGoal;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;

public class OwnerAttacking extends TargetGoal {
    private final GolemEntity golem;
    private LivingEntity ownerLastHurt;
    private int timestamp;

    public OwnerAttacking(GolemEntity pmob) {
        super(pmob, false);
        this.golem = pmob;
        this.m_7021_(EnumSet.of(Goal.Flag.TARGET));
    }

    /**
     * Reads m_21214_ and its timestamp m_21215_ from the owner. A timestamp equal to the one saved
     * at the last start means the same attack, so the goal stays idle until the owner attacks
     * again and m_26150_ accepts the entity.
     */
    public boolean m_8036_() {
        LivingEntity livingentity = this.golem.m_269323_();
        if (livingentity == null) {
            return false;
        } else {
            this.ownerLastHurt = livingentity.m_21214_();
            int i = livingentity.m_21215_();
            return i != this.timestamp && this.m_26150_(this.ownerLastHurt, TargetingConditions.f_26872_);
        }
    }

    @Override
    public void m_8056_() {
        this.f_26135_.m_6710_(this.ownerLastHurt);
        LivingEntity livingentity = this.golem.m_269323_();
        if (livingentity != null) {
            this.timestamp = livingentity.m_21215_();
        }
        super.m_8056_();
    }
}
