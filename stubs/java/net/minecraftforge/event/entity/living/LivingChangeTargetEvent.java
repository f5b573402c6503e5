// Stand-in for Forge's LivingChangeTargetEvent: a mob or a behaviour about to take a target; listeners may replace or cancel it.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.eventbus.api.Cancelable;

@Cancelable
public class LivingChangeTargetEvent extends LivingEvent {
    private final LivingTargetType targetType;
    private final LivingEntity originalTarget;
    private LivingEntity newTarget;

    public LivingChangeTargetEvent(LivingEntity entity, LivingEntity originalTarget, LivingTargetType targetType) {
        super(entity);
        this.originalTarget = originalTarget;
        this.newTarget = originalTarget;
        this.targetType = targetType;
    }

    public LivingEntity getOriginalTarget() {
        return originalTarget;
    }

    public LivingEntity getNewTarget() {
        return newTarget;
    }

    public void setNewTarget(LivingEntity newTarget) {
        this.newTarget = newTarget;
    }

    public LivingTargetType getTargetType() {
        return targetType;
    }

    /** MOB_TARGET: Mob.setTarget; BEHAVIOR_TARGET: a brain behaviour setting the attack target memory. */
    public enum LivingTargetType {
        MOB_TARGET,
        BEHAVIOR_TARGET
    }
}
