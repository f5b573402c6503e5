// Stand-in for Minecraft's WalkAnimationState: the limb-swing position and speed renderers read.
package net.minecraft.world.entity;

import net.minecraft.util.Mth;

public class WalkAnimationState {
    private float speedOld;
    private float speed;
    private float position;

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    /** Eases the speed toward the target and advances the position by it. */
    public void update(float target, float factor) {
        speedOld = speed;
        speed += (target - speed) * factor;
        position += speed;
    }

    public float m_267731_() {
        return speed;
    }

    public float m_267711_(float partial) {
        return Mth.m_14179_(partial, speedOld, speed);
    }

    public float m_267756_() {
        return position;
    }
}
