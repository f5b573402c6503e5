// Stand-in for Minecraft's MoveControl: steers the mob straight at its wanted position (or strafes) by setting its velocity.
package net.minecraft.world.entity.ai.control;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.Vec3;

/**
 * A wanted position lasts one tick: navigation sets it again every tick while it walks. The mob
 * turns to face it and its horizontal velocity becomes speed modifier x movement speed (never more
 * than the distance left); it also moves vertically while in water or without gravity, and jumps
 * when it walks into a wall on the ground.
 */
public class MoveControl {
    protected final Mob mob;
    protected double f_24975_;
    protected double f_24976_;
    protected double f_24977_;
    protected double f_24978_;
    protected float strafeForwards;
    protected float strafeRight;
    protected Operation f_24981_ = Operation.WAIT;

    public MoveControl(Mob mob) {
        this.mob = mob;
    }

    public void setWantedPosition(double x, double y, double z, double speed) {
        this.f_24975_ = x;
        this.f_24976_ = y;
        this.f_24977_ = z;
        this.f_24978_ = speed;
        this.f_24981_ = Operation.MOVE_TO;
    }

    public void strafe(float forwards, float right) {
        this.f_24981_ = Operation.STRAFE;
        this.strafeForwards = forwards;
        this.strafeRight = right;
        this.f_24978_ = 0.25;
    }

    private double speed() {
        return f_24978_ * mob.m_21133_(Attributes.f_22279_);
    }

    public void m_8126_() {
        Vec3 motion = mob.m_20184_();
        if (f_24981_ == Operation.STRAFE) {
            f_24981_ = Operation.WAIT;
            float yaw = mob.m_146908_() * ((float) Math.PI / 180F);
            double sin = Math.sin(yaw), cos = Math.cos(yaw);
            Vec3 dir = new Vec3(strafeRight * cos - strafeForwards * sin, 0.0, strafeForwards * cos + strafeRight * sin);
            Vec3 step = dir.m_82541_().m_82490_(speed());
            mob.m_20256_(new Vec3(step.f_82479_, motion.f_82480_, step.f_82481_));
        } else if (f_24981_ == Operation.MOVE_TO) {
            f_24981_ = Operation.WAIT;
            boolean vertical = mob.m_20068_() || mob.m_20069_();
            double dx = f_24975_ - mob.m_20185_(), dy = f_24976_ - mob.m_20186_(), dz = f_24977_ - mob.m_20189_();
            Vec3 dir = new Vec3(dx, vertical ? dy : 0.0, dz);
            double dist = dir.m_82553_();
            if (dist < 1.0E-4) return;
            if (dx * dx + dz * dz > 1.0E-4) {
                float yaw = (float) (Math.atan2(dz, dx) * 180.0 / Math.PI) - 90.0F;
                mob.m_146922_(turn(mob.m_146908_(), yaw, 90.0F));
                mob.f_20883_ = mob.m_146908_();
            }
            Vec3 step = dir.m_82490_(Math.min(speed(), dist) / dist);
            double vy = vertical ? step.f_82480_ : motion.f_82480_;
            if (!vertical && mob.f_19862_ && mob.m_20096_() && dy > 0.0) vy = 0.42;
            mob.m_20256_(new Vec3(step.f_82479_, vy, step.f_82481_));
        }
    }

    /** The angle moved from one toward another by at most max degrees. */
    public static float turn(float from, float to, float max) {
        return from + Mth.m_14036_(Mth.wrapDegrees(to - from), -max, max);
    }

    public enum Operation { WAIT, MOVE_TO, STRAFE }
}
