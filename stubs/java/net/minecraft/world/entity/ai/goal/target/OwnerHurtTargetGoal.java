// Stand-in for Minecraft's OwnerHurtTargetGoal: a tame animal targets whatever its owner last hurt.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;

public class OwnerHurtTargetGoal extends OwnerHurtByTargetGoal {
    public OwnerHurtTargetGoal(TamableAnimal tameAnimal) {
        super(tameAnimal);
    }

    @Override
    protected LivingEntity fightOf(LivingEntity owner) {
        return owner.m_21214_();
    }

    @Override
    protected int timestampOf(LivingEntity owner) {
        return owner.m_21215_();
    }
}
