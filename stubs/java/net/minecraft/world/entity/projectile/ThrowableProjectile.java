// Stand-in for Minecraft's ThrowableProjectile: flies by its motion with drag and gravity, hitting what lies on its path.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.ForgeEventFactory;

public abstract class ThrowableProjectile extends Projectile {
    protected ThrowableProjectile(EntityType<? extends ThrowableProjectile> type, Level level) {
        super(type, level);
    }

    protected ThrowableProjectile(EntityType<? extends ThrowableProjectile> type, double x, double y, double z, Level level) {
        this(type, level);
        m_6034_(x, y, z);
    }

    protected ThrowableProjectile(EntityType<? extends ThrowableProjectile> type, LivingEntity shooter, Level level) {
        this(type, shooter.m_20185_(), shooter.m_20188_() - 0.1, shooter.m_20189_(), level);
        m_5602_(shooter);
    }

    /** Checks the path for a hit (ProjectileImpactEvent may cancel it), then moves, with drag 0.99 (0.8 in water) and gravity. */
    @Override
    public void m_8119_() {
        super.m_8119_();
        HitResult hit = ProjectileUtil.m_278158_(this, this::m_5603_);
        if (hit.m_6662_() != HitResult.Type.MISS && !ForgeEventFactory.onProjectileImpact(this, hit)) {
            m_6532_(hit);
        }
        m_20101_();
        Vec3 motion = m_20184_();
        double x = m_20185_() + motion.f_82479_, y = m_20186_() + motion.f_82480_, z = m_20189_() + motion.f_82481_;
        updateRotation();
        Vec3 next = motion.m_82490_(m_20069_() ? 0.8 : 0.99);
        if (!m_20068_()) {
            next = next.m_82520_(0.0, -m_7139_(), 0.0);
        }
        m_20256_(next);
        m_6034_(x, y, z);
    }

    protected float m_7139_() {
        return 0.03F;
    }
}
