// Stand-in for Forge's LivingDrownEvent: posted when an entity's air runs out; canceling spares it the damage.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.eventbus.api.Cancelable;

@Cancelable
public class LivingDrownEvent extends LivingEvent {
    private final boolean isDrowning;
    private final float damageAmount;
    private final int bubbleCount;

    public LivingDrownEvent(LivingEntity entity, boolean isDrowning, float damageAmount, int bubbleCount) {
        super(entity);
        this.isDrowning = isDrowning;
        this.damageAmount = damageAmount;
        this.bubbleCount = bubbleCount;
    }

    /** Drowning with the game's usual 2 damage and 8 bubbles. */
    public LivingDrownEvent(LivingEntity entity) {
        this(entity, true, 2.0F, 8);
    }

    public boolean isDrowning() {
        return isDrowning;
    }

    public float getDamageAmount() {
        return damageAmount;
    }

    public int getBubbleCount() {
        return bubbleCount;
    }
}
