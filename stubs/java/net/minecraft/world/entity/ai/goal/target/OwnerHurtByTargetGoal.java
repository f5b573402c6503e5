// Stand-in for Minecraft's OwnerHurtByTargetGoal: a tame animal targets whatever last hurt its owner.
package net.minecraft.world.entity.ai.goal.target;

import java.util.EnumSet;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;

public class OwnerHurtByTargetGoal extends TargetGoal {
    private final TamableAnimal tameAnimal;
    private LivingEntity ownerLastHurtBy;
    private int timestamp;

    public OwnerHurtByTargetGoal(TamableAnimal tameAnimal) {
        super(tameAnimal, false);
        this.tameAnimal = tameAnimal;
        this.m_7021_(EnumSet.of(Flag.TARGET));
    }

    /** Tame and not sitting, and the owner's fight is new (its timestamp changed) and with an attackable entity. */
    @Override
    public boolean m_8036_() {
        if (!tameAnimal.m_21824_() || tameAnimal.m_21827_()) return false;
        LivingEntity owner = tameAnimal.m_269323_();
        if (owner == null) return false;
        ownerLastHurtBy = fightOf(owner);
        return timestampOf(owner) != timestamp && m_26150_(ownerLastHurtBy, TargetingConditions.f_26872_);
    }

    @Override
    public void m_8056_() {
        f_26135_.m_6710_(ownerLastHurtBy);
        LivingEntity owner = tameAnimal.m_269323_();
        if (owner != null) timestamp = timestampOf(owner);
        super.m_8056_();
    }

    /** The entity of the owner's fight this goal answers: the one that last hurt it. */
    protected LivingEntity fightOf(LivingEntity owner) {
        return owner.m_21188_();
    }

    protected int timestampOf(LivingEntity owner) {
        return owner.m_21213_();
    }
}
