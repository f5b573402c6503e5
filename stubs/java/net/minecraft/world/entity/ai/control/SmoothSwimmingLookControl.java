// Stand-in for Minecraft's SmoothSwimmingLookControl: a look control whose head turns at most a set angle from the body.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Mob;

public class SmoothSwimmingLookControl extends LookControl {
    private final int maxYRotFromCenter;

    public SmoothSwimmingLookControl(Mob mob, int maxYRotFromCenter) {
        super(mob);
        this.maxYRotFromCenter = maxYRotFromCenter;
    }

    @Override
    protected void clampHead() {
        mob.f_20885_ = MoveControl.turn(mob.f_20883_, mob.f_20885_, maxYRotFromCenter);
    }
}
