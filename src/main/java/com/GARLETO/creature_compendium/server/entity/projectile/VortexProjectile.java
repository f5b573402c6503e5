/*
 * A projectile with a GeckoLib animation that counts down a 200-tick life and, on each tick,
 * applies a motion to nearby living entities other than whatever m_19749_ returns. Both
 * constructors set the same life and make the same m_20242_(true) call. The thrower constructor
 * also passes the thrower to m_5602_ and starts at the thrower's m_20185_/m_20188_/m_20189_
 * coordinates. The tick method then steps the position by the current motion and stores that
 * motion scaled by a 0.99 drag.
 */
package com.GARLETO.creature_compendium.server.entity.projectile;

import com.GARLETO.creature_compendium.common.registry.BKEntityType;

import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class VortexProjectile extends Projectile implements GeoEntity {
    public final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    /**
     * Remaining ticks. It starts at 200 in both constructors and is counted down in m_8119_. This
     * class's m_7380_ and m_7378_ only call super, so a reloaded vortex starts again at 200.
     */
    int life;

    public VortexProjectile(EntityType<? extends VortexProjectile> type, Level world) {
        super(type, world);
        life = 200;
        this.m_20242_(true);
    }

    public VortexProjectile(LivingEntity thrower, Level level) {
        super(BKEntityType.VORTEX.get(), level);
        this.m_5602_(thrower);
        life = 200;
        this.m_20242_(true);
        this.m_6034_(thrower.m_20185_(), thrower.m_20188_(), thrower.m_20189_());
    }

    @Override
    protected void m_6532_(HitResult hitResult) {
        super.m_6532_(hitResult);
    }

    @Override
    protected void m_5790_(EntityHitResult entityHitResult) {
        super.m_5790_(entityHitResult);
    }

    @Override
    public void m_7380_(CompoundTag pCompound) {
        super.m_7380_(pCompound);
    }

    @Override
    public void m_7378_(CompoundTag pCompound) {
        super.m_7378_(pCompound);
    }

    @Override
    protected void m_8097_() {

    }

    @Override
    public void m_8119_() {
        // Life starts at 200 and is decremented after this check, so the check first passes on the
        // 52nd tick (life 149). From then on, each tick begins by replacing the motion with
        // Vec3.f_82478_.
        if (this.life < 150) {
            this.m_20256_(Vec3.f_82478_);
        }
        super.m_8119_();
        // The guard stops the counter from going below zero, so m_146870_ is called only on the
        // tick that life reaches exactly 0.
        if (life > 0) {
            life--;
            if (life == 0) {
                this.m_146870_();
            }
        }

        // Pull nearby living entities (except the owner) toward the vortex
        List<LivingEntity> livings = m_9236_().m_6443_(LivingEntity.class, this.m_20191_().m_82400_(2), entity-> entity != m_19749_());

        if (!livings.isEmpty()) {
            // The new motion is built from the vortex position minus the entity position, passed
            // through m_82541_ and then m_82490_(0.5), so the 0.5 factor is applied to that result
            // for every entity in the box.
            livings.forEach(entity-> entity.m_20256_(this.m_20182_().m_82546_(entity.m_20182_()).m_82541_().m_82490_(0.5)));
        }

        // The particle needs m_9236_().f_46443_ and m_20069_ to be true, and also a draw from
        // m_216339_(0, 4) equal to 0.
        if (m_9236_().f_46443_ && this.m_20069_() && m_9236_().m_213780_().m_216339_(0, 4) == 0) {
            m_9236_().m_7106_(ParticleTypes.f_123795_, m_20185_(), m_20186_() + 0.15, m_20189_(), 0, 0.1, 0);
        }

        // Motion is read once here, so the position step below uses the value from before drag.
        // The 0.99 scaling only affects what the next tick reads: a motion of 1.0 moves the vortex
        // 1.0 now and 0.99 on the next tick.
        Vec3 deltaMovement = this.m_20184_();
        double movX = deltaMovement.f_82479_;
        double movY = deltaMovement.f_82480_;
        double movZ = deltaMovement.f_82481_;
        double nextX = this.m_20185_() + movX;
        double nextY = this.m_20186_() + movY;
        double nextZ = this.m_20189_() + movZ;
        double horizontalDistance = deltaMovement.m_165924_();

        float drag = 0.99F;
        // The first pitch value from movY and horizontalDistance is immediately overwritten by
        // m_37273_ of the previous f_19860_ and that value; yaw is treated the same way with
        // f_19859_.
        this.m_146926_((float) (Mth.m_14136_(movY, horizontalDistance) * Mth.f_144851_));
        this.m_146926_(m_37273_(this.f_19860_, this.m_146909_()));
        this.m_146922_(m_37273_(this.f_19859_, this.m_146908_()));
        this.m_20256_(deltaMovement.m_82490_(drag));
        this.m_6034_(nextX, nextY, nextZ);
        this.m_20101_();
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // One controller named "controller", with a transition time of 0, loops "vortex.idle"
        // whatever the state.
        controllers.add(new AnimationController<>(this, "controller", 0, state -> {
            state.getController().setAnimation(RawAnimation.begin().thenLoop("vortex.idle"));
            return PlayState.CONTINUE;
        }));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }


}
