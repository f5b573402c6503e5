// Stand-in for Minecraft's TargetGoal: keeps a mob's target while it stays valid, in follow range and (if it must) in sight.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;

public abstract class TargetGoal extends Goal {
    protected final Mob f_26135_;
    protected final boolean mustSee;
    protected LivingEntity f_26137_;
    protected int unseenMemoryTicks = 60;
    private int unseenTicks;

    public TargetGoal(Mob mob, boolean mustSee) {
        this(mob, mustSee, false);
    }

    /** mustReach is not kept: mobs walk straight here, so every target counts as reachable. */
    public TargetGoal(Mob mob, boolean mustSee, boolean mustReach) {
        this.f_26135_ = mob;
        this.mustSee = mustSee;
    }

    @Override
    public boolean m_8045_() {
        LivingEntity target = f_26135_.m_5448_();
        if (target == null) target = f_26137_;
        // Minecraft's TargetGoal also drops a target on the mob's own team; this stub makes no
        // team check.
        if (target == null || !target.m_6084_() || !f_26135_.m_6779_(target)) return false;
        double range = getFollowDistance();
        if (f_26135_.m_20280_(target) > range * range) return false;
        if (mustSee) {
            if (f_26135_.m_21574_().m_148306_(target)) unseenTicks = 0;
            else if (++unseenTicks > m_186073_(unseenMemoryTicks)) return false;
        }
        f_26135_.m_6710_(target);
        return true;
    }

    protected double getFollowDistance() {
        return f_26135_.m_21133_(Attributes.f_22277_);
    }

    @Override
    public void m_8056_() {
        unseenTicks = 0;
    }

    @Override
    public void m_8041_() {
        f_26135_.m_6710_(null);
        f_26137_ = null;
    }

    /**
     * Minecraft's check also fails a target outside the mob's home restriction; this stub tests
     * only the conditions.
     */
    protected boolean m_26150_(LivingEntity target, TargetingConditions conditions) {
        return target != null && conditions.test(f_26135_, target);
    }
}
