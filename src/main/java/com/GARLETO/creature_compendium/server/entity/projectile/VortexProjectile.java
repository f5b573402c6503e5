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

/**
 * Projectile that flies, slows down, then holds still and drags nearby living entities toward its
 * center until its 200-tick life runs out.
 */
public class VortexProjectile extends Projectile implements GeoEntity {
    public final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    int life;

    public VortexProjectile(EntityType<? extends VortexProjectile> type, Level world) {
        super(type, world);
        life = 200;
        this.setNoGravity(true);
    }

    public VortexProjectile(LivingEntity thrower, Level level) {
        super(BKEntityType.VORTEX.get(), level);
        this.setOwner(thrower);
        life = 200;
        this.setNoGravity(true);
        this.setPos(thrower.getX(), thrower.getEyeY(), thrower.getZ());
    }

    @Override
    protected void onHit(HitResult hitResult) {
        super.onHit(hitResult);
    }

    @Override
    protected void onHitEntity(EntityHitResult entityHitResult) {
        super.onHitEntity(entityHitResult);
    }

    @Override
    public void addAdditionalSaveData(CompoundTag pCompound) {
        super.addAdditionalSaveData(pCompound);
    }

    @Override
    public void readAdditionalSaveData(CompoundTag pCompound) {
        super.readAdditionalSaveData(pCompound);
    }

    @Override
    protected void defineSynchedData() {

    }

    @Override
    public void tick() {
        // After 50 ticks (life below 150), velocity is zeroed every tick. This runs before the
        // move further down, so the vortex stays fixed in place.
        if (this.life < 150) {
            this.setDeltaMovement(Vec3.ZERO);
        }
        super.tick();
        if (life > 0) {
            life--;
            if (life == 0) {
                this.discard();
            }
        }

        // Pull nearby living entities (except the owner) toward the vortex
        List<LivingEntity> livings = level().getEntitiesOfClass(LivingEntity.class, this.getBoundingBox().inflate(2), entity-> entity != getOwner());

        if (!livings.isEmpty()) {
            // Velocity is replaced, not added to, so each caught entity moves 0.5 blocks per tick
            // straight at the center whatever its own motion. The search box is the bounding box
            // grown by 2 blocks on each side. Without an owner, every living entity in range
            // qualifies.
            livings.forEach(entity-> entity.setDeltaMovement(this.position().subtract(entity.position()).normalize().scale(0.5)));
        }

        // Client side only. nextInt(0, 4) yields 0 to 3, so about one tick in four spawns a
        // bubble.
        if (level().isClientSide && this.isInWater() && level().getRandom().nextInt(0, 4) == 0) {
            level().addParticle(ParticleTypes.BUBBLE, getX(), getY() + 0.15, getZ(), 0, 0.1, 0);
        }

        Vec3 deltaMovement = this.getDeltaMovement();
        double movX = deltaMovement.x;
        double movY = deltaMovement.y;
        double movZ = deltaMovement.z;
        double nextX = this.getX() + movX;
        double nextY = this.getY() + movY;
        double nextZ = this.getZ() + movZ;
        double horizontalDistance = deltaMovement.horizontalDistance();

        float tickAmount = 0.99F;
        this.setXRot((float) (Mth.atan2(movY, horizontalDistance) * Mth.RAD_TO_DEG));
        this.setXRot(lerpRotation(this.xRotO, this.getXRot()));
        this.setYRot(lerpRotation(this.yRotO, this.getYRot()));
        // Drag of 0.99 per tick. After the first 50 ticks the launch speed is down to about 0.6 of
        // its start (0.99^50 ≈ 0.605).
        this.setDeltaMovement(deltaMovement.scale(tickAmount));
        this.setPos(nextX, nextY, nextZ);
        this.checkInsideBlocks();
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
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
