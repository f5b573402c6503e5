// Stand-in for Minecraft's LookControl: turns the mob's head toward a point for a couple of ticks, else back to its body.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.Vec3;

public class LookControl {
    protected final Mob mob;
    protected float yMaxRotSpeed;
    protected float xMaxRotAngle;
    protected int lookAtCooldown;
    protected double wantedX;
    protected double wantedY;
    protected double wantedZ;

    public LookControl(Mob mob) {
        this.mob = mob;
    }

    public void m_24964_(Vec3 pos) {
        // Fixed 10 and 40; Minecraft uses the mob's own head rotation speed and maximum head pitch
        // instead.
        setLookAt(pos.f_82479_, pos.f_82480_, pos.f_82481_, 10.0F, 40.0F);
    }

    public void m_148051_(Entity entity) {
        m_24960_(entity, 10.0F, 40.0F);
    }

    public void m_24960_(Entity entity, float yMaxRotSpeed, float xMaxRotAngle) {
        setLookAt(entity.m_20185_(), entity.m_20188_(), entity.m_20189_(), yMaxRotSpeed, xMaxRotAngle);
    }

    public void setLookAt(double x, double y, double z, float yMaxRotSpeed, float xMaxRotAngle) {
        this.wantedX = x;
        this.wantedY = y;
        this.wantedZ = z;
        this.yMaxRotSpeed = yMaxRotSpeed;
        this.xMaxRotAngle = xMaxRotAngle;
        this.lookAtCooldown = 2;
    }

    public void tick() {
        if (lookAtCooldown > 0) {
            lookAtCooldown--;
            double dx = wantedX - mob.m_20185_(), dy = wantedY - mob.m_20188_(), dz = wantedZ - mob.m_20189_();
            float yaw = (float) (Math.atan2(dz, dx) * 180.0 / Math.PI) - 90.0F;
            float pitch = (float) -(Math.atan2(dy, Math.sqrt(dx * dx + dz * dz)) * 180.0 / Math.PI);
            mob.f_20885_ = MoveControl.turn(mob.f_20885_, yaw, yMaxRotSpeed);
            mob.m_146926_(MoveControl.turn(mob.m_146909_(), pitch, xMaxRotAngle));
        } else {
            mob.f_20885_ = MoveControl.turn(mob.f_20885_, mob.f_20883_, 10.0F);
        }
        clampHead();
    }

    /** The head stays within 75 degrees of the body. */
    protected void clampHead() {
        // Clamps every tick to a fixed 75; Minecraft clamps only while the mob is navigating, and
        // to its own maximum head yaw.
        mob.f_20885_ = MoveControl.turn(mob.f_20883_, mob.f_20885_, 75.0F);
    }
}
