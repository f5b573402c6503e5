// Stand-in for Minecraft's Camera: position and rotation at the viewer's eyes (4 blocks back when detached); move shifts it along its own axes.
package net.minecraft.client;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

import org.joml.Quaternionf;

public class Camera {
    private Vec3 position = Vec3.f_82478_;
    private float yaw;
    private float pitch;
    private Entity entity;
    private boolean detached;

    /** Stand-in: places the camera at the entity's eyes, looking where it looks. */
    public void setup(Entity entity, boolean detached, float partialTick) {
        this.entity = entity;
        this.detached = detached;
        this.position = new Vec3(Mth.m_14139_(partialTick, entity.f_19854_, entity.m_20185_()),
                Mth.m_14139_(partialTick, entity.f_19855_, entity.m_20186_()) + entity.getEyeHeight(),
                Mth.m_14139_(partialTick, entity.f_19856_, entity.m_20189_()));
        setRotation(entity.m_146908_(), entity.m_146909_());
        if (detached) {
            m_90568_(-4.0, 0.0, 0.0);
        }
    }

    private void setRotation(float yaw, float pitch) {
        this.yaw = yaw;
        this.pitch = pitch;
    }

    /** Moves the camera forward (along its look), up and left by the given distances. */
    public void m_90568_(double forward, double up, double left) {
        double y = Math.toRadians(yaw);
        double p = Math.toRadians(pitch);
        double fx = -Math.sin(y) * Math.cos(p), fy = -Math.sin(p), fz = Math.cos(y) * Math.cos(p);
        double ux = -Math.sin(y) * Math.sin(p), uy = Math.cos(p), uz = Math.cos(y) * Math.sin(p);
        double lx = Math.cos(y), lz = Math.sin(y);
        position = new Vec3(position.f_82479_ + fx * forward + ux * up + lx * left,
                position.f_82480_ + fy * forward + uy * up,
                position.f_82481_ + fz * forward + uz * up + lz * left);
    }

    public Vec3 position() {
        return position;
    }

    public float yaw() {
        return yaw;
    }

    public float pitch() {
        return pitch;
    }

    /** The camera's orientation (camera space to world space). */
    public Quaternionf rotation() {
        return new Quaternionf().rotationYXZ((float) -Math.toRadians(180.0F + yaw), (float) -Math.toRadians(pitch), 0.0F);
    }

    public Entity entity() {
        return entity;
    }

    public boolean isDetached() {
        return detached;
    }
}
