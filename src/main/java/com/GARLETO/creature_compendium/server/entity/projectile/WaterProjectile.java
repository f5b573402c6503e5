package com.GARLETO.creature_compendium.server.entity.projectile;

import com.GARLETO.creature_compendium.common.registry.BKEntityType;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.util.Mth;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.TheEndGatewayBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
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
 * Water ball whose power grows over time. Power enlarges its hitbox and adds to its damage, and
 * living entities it hurts are slowed.
 */
public class WaterProjectile extends Projectile implements GeoEntity {
    public final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    private static final EntityDataAccessor<Float> POWER = SynchedEntityData.defineId(WaterProjectile.class, EntityDataSerializers.FLOAT);

    int life;

    private int power;

    public int countAnimRot;
    public int animRot;

    public WaterProjectile(EntityType<? extends WaterProjectile> type, Level world) {
        super(type, world);
        life = 200;
        this.noPhysics = true;
        this.animRot = 1;
        this.setNoGravity(true);
    }

    public WaterProjectile(LivingEntity thrower, Level level, int power) {
        super(BKEntityType.WATER_PROJECTILE.get(), level);
        this.power = power;
        this.setOwner(thrower);
        life = 200;
        this.setNoGravity(true);
        this.setPos(thrower.getX(), thrower.getEyeY()- 0.25, thrower.getZ());
        this.animRot = 1;
    }

    public void setPower(int pSize) {
        this.entityData.set(POWER, (float) pSize);
    }

    public float getPower() {
        return this.entityData.get(POWER);
    }

    @Override
    public void handleEntityEvent(byte id) {
        // Entity event 4 forces power to 1000 before the default handling runs.
        if (id == 4) {
            this.setPower(1000);
        }
        super.handleEntityEvent(id);
    }

    @Override
    protected void onHit(HitResult hitResult) {
        super.onHit(hitResult);
    }

    @Override
    protected void onHitEntity(EntityHitResult entityHitResult) {
        super.onHitEntity(entityHitResult);
        if (entityHitResult.getEntity() instanceof LivingEntity) {
            LivingEntity impactEntity = (LivingEntity) entityHitResult.getEntity();
            // Damage is 5 plus power/10000, so power 1000 gives 5.1. The ball is removed only when
            // the hurt call succeeds, so an entity that takes no damage doesn't stop it.
            if (impactEntity.hurt(this.damageSources().generic(), 5F + 0.001f * this.getPower() / 10)) {
                if (!level().isClientSide) {
                    // Amplifier 2 is Slowness III, applied for 100 ticks (5 seconds).
                    impactEntity.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 100, 2));
                }
                this.discard();
            }
        }
    }

    @Override
    public void addAdditionalSaveData(CompoundTag pCompound) {
        super.addAdditionalSaveData(pCompound);
        pCompound.putFloat("power", this.getPower());
    }

    @Override
    public void readAdditionalSaveData(CompoundTag pCompound) {
        super.readAdditionalSaveData(pCompound);
        this.setPower(pCompound.getInt("power"));
    }

    @Override
    protected void defineSynchedData() {
        this.entityData.define(POWER, 0f);
    }

    @Override
    public void tick() {
        super.tick();

        // Post-increment means the reset fires when the counter was 3. So animRot advances every 4
        // ticks and cycles 1 through 5.
        if (countAnimRot++ > 2) {
            countAnimRot = 0;
            if (animRot++ >= 5) animRot = 1;
        }

        if (life > 0) {
            life--;
            if (life == 0) {
                this.discard();
            }
        }

        // Power grows by 1 every 5 ticks, about 40 over a full 200-tick life.
        if (this.tickCount % 5 == 0) {
            float size = this.getPower();
            this.setPower((int) (size + 1f));
        }

        // Size depends on power, so dimensions are recalculated every tick after the power update.
        this.refreshDimensions();

        // Collision is tested along this tick's motion before the move below, so hits are found on
        // the path about to be travelled.
        HitResult hitresult = ProjectileUtil.getHitResultOnMoveVector(this, this::canHitEntity);
        boolean flag = false;
        // Nether portals and end gateways set the flag, so they are handled as passages and never
        // reach onHit.
        if (hitresult.getType() == HitResult.Type.BLOCK) {
            BlockPos blockpos = ((BlockHitResult)hitresult).getBlockPos();
            BlockState blockstate = this.level().getBlockState(blockpos);
            if (blockstate.is(Blocks.NETHER_PORTAL)) {
                this.handleInsidePortal(blockpos);
                flag = true;
            } else if (blockstate.is(Blocks.END_GATEWAY)) {
                BlockEntity blockentity = this.level().getBlockEntity(blockpos);
                if (blockentity instanceof TheEndGatewayBlockEntity && TheEndGatewayBlockEntity.canEntityTeleport(this)) {
                    TheEndGatewayBlockEntity.teleportEntity(this.level(), blockpos, blockstate, this, (TheEndGatewayBlockEntity)blockentity);
                }

                flag = true;
            }
        }

        // A true result from Forge's impact event cancels the hit.
        if (hitresult.getType() != HitResult.Type.MISS && !flag && !net.minecraftforge.event.ForgeEventFactory.onProjectileImpact(this, hitresult))
        {
            this.onHit(hitresult);
        }

        if (level().isClientSide && this.isInWater() && level().getRandom().nextInt(0, 4) == 0) {
            level().addParticle(ParticleTypes.BUBBLE, getX(), getY() + 0.15, getZ(), 0, 0.1, 0);
        }

        Vec3 deltaMovement = this.getDeltaMovement();
        double movX = deltaMovement.x;
        double movY = deltaMovement.y;
        double movZ = deltaMovement.z;
        double nextX = this.getX() + movX;
        double nextY = this.getY() + movY ;
        double nextZ = this.getZ() + movZ;
        double horizontalDistance = deltaMovement.horizontalDistance();

        this.setXRot((float) (Mth.atan2(movY, horizontalDistance) * Mth.RAD_TO_DEG));
        this.setXRot(lerpRotation(this.xRotO, this.getXRot()));
        this.setYRot(lerpRotation(this.yRotO, this.getYRot()));
        // Velocity is kept unscaled, so the ball flies at constant speed with no drag.
        this.setDeltaMovement(deltaMovement);
        this.setPos(nextX, nextY, nextZ);
        this.checkInsideBlocks();
    }

    @Override
    public EntityDimensions getDimensions(Pose pPose) {
        // Above power 10 the base size is scaled by power/5. Crossing 10 therefore jumps from the
        // base size to 2.2 times it at power 11, and power 20 gives four times.
        return getPower() > 10 ? this.getType().getDimensions().scale(this.getPower() / 5f) :  super.getDimensions(pPose);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(new AnimationController<>(this, "controller", 10, state -> {
            state.getController().setAnimation(RawAnimation.begin().thenLoop("waterball.idle"));
            return PlayState.CONTINUE;
        }));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }


}
