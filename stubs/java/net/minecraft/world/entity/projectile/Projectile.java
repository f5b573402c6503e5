// Stand-in for Minecraft's Projectile: an entity with an owner that is shot in a direction and reacts to what it hits.
package net.minecraft.world.entity.projectile;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class Projectile extends Entity {
    private UUID ownerUUID;
    private int ownerId;
    private Entity cachedOwner;
    private boolean leftOwner;
    private boolean hasBeenShot;

    protected Projectile(EntityType<? extends Projectile> type, Level level) {
        super(type, level);
    }

    public void m_5602_(Entity owner) {
        if (owner != null) {
            ownerUUID = owner.m_20148_();
            ownerId = owner.m_19879_();
            cachedOwner = owner;
        }
    }

    /** The owner: the cached entity, else the one with the saved UUID on the server (by id on a client). */
    public Entity m_19749_() {
        if (cachedOwner != null && !cachedOwner.isRemoved()) {
            return cachedOwner;
        }
        if (ownerUUID != null && m_9236_() instanceof ServerLevel serverLevel) {
            cachedOwner = serverLevel.m_8791_(ownerUUID);
            return cachedOwner;
        }
        if (ownerId != 0 && m_9236_().f_46443_) {
            cachedOwner = m_9236_().m_6815_(ownerId);
            return cachedOwner;
        }
        return null;
    }

    @Override
    public void m_8119_() {
        hasBeenShot = true;
        if (!leftOwner) {
            Entity owner = m_19749_();
            leftOwner = owner == null || !owner.m_20191_().intersects(m_20191_().m_82400_(1.0));
        }
        super.m_8119_();
    }

    /** Sets off along (x, y, z) at the velocity, spread a little by the inaccuracy, facing its motion. */
    public void m_6686_(double x, double y, double z, float velocity, float inaccuracy) {
        Vec3 motion = new Vec3(x, y, z).m_82541_().m_82520_(f_19796_.m_188583_() * 0.0075 * inaccuracy, f_19796_.m_188583_() * 0.0075 * inaccuracy, f_19796_.m_188583_() * 0.0075 * inaccuracy).m_82490_(velocity);
        m_20256_(motion);
        m_146922_((float) (Mth.m_14136_(motion.f_82479_, motion.f_82481_) * Mth.f_144851_));
        m_146926_((float) (Mth.m_14136_(motion.f_82480_, motion.m_165924_()) * Mth.f_144851_));
        f_19859_ = m_146908_();
        f_19860_ = m_146909_();
    }

    protected void m_6532_(HitResult result) {
        if (result.m_6662_() == HitResult.Type.ENTITY) {
            m_5790_((EntityHitResult) result);
        } else if (result.m_6662_() == HitResult.Type.BLOCK) {
            m_8060_((BlockHitResult) result);
        }
    }

    protected void m_5790_(EntityHitResult result) {
    }

    protected void m_8060_(BlockHitResult result) {
    }

    /** Living, pickable entities other than the owner (until the projectile has left it). */
    protected boolean m_5603_(Entity target) {
        if (target.m_5833_() || !target.m_6084_() || !target.isPickable()) {
            return false;
        }
        Entity owner = m_19749_();
        return owner == null || leftOwner || !owner.isPassengerOfSameVehicle(target);
    }

    /** Eases the old angle a fifth of the way toward the new one, going the short way round. */
    protected static float m_37273_(float from, float to) {
        while (to - from < -180.0F) {
            from -= 360.0F;
        }
        while (to - from >= 180.0F) {
            from += 360.0F;
        }
        return Mth.m_14179_(0.2F, from, to);
    }

    /** Faces the direction of motion. */
    protected void updateRotation() {
        Vec3 motion = m_20184_();
        m_146926_(m_37273_(f_19860_, (float) (Mth.m_14136_(motion.f_82480_, motion.m_165924_()) * Mth.f_144851_)));
        m_146922_(m_37273_(f_19859_, (float) (Mth.m_14136_(motion.f_82479_, motion.f_82481_) * Mth.f_144851_)));
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        if (ownerUUID != null) {
            tag.m_128362_("Owner", ownerUUID);
        }
        if (leftOwner) {
            tag.m_128379_("LeftOwner", true);
        }
        tag.m_128379_("HasBeenShot", hasBeenShot);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        if (tag.m_128403_("Owner")) {
            ownerUUID = tag.m_128342_("Owner");
            cachedOwner = null;
        }
        leftOwner = tag.m_128471_("LeftOwner");
        hasBeenShot = tag.m_128471_("HasBeenShot");
    }

    @Override
    public void syncFrom(Entity server) {
        super.syncFrom(server);
        if (server instanceof Projectile projectile) {
            ownerId = projectile.ownerId;
            leftOwner = projectile.leftOwner;
        }
    }
}
