/*
 * A projectile whose float "power" is held in synced entity data. Power rises by 1 whenever
 * f_19797_ is a multiple of 5, sets the hit damage, and, above 10, enlarges the entity's
 * dimensions. Each tick runs m_278158_ to find a hit. Two specific block types are handled in
 * place; any other non-miss hit that Forge's onProjectileImpact does not cancel goes to m_6532_. A
 * living entity that accepts the m_6469_ damage gets a 100-tick effect at amplifier 2 when
 * f_46443_ is false, and the projectile calls m_146870_.
 */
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

public class WaterProjectile extends Projectile implements GeoEntity {
    public final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    /**
     * Backs getPower/setPower through f_19804_ and is registered with a default of 0 in m_8097_.
     * setPower takes an int, so every value stored here is whole.
     */
    private static final EntityDataAccessor<Float> POWER = SynchedEntityData.m_135353_(WaterProjectile.class, EntityDataSerializers.f_135029_);

    int life;

    private int power;

    /**
     * animRot cycles through 1–5, advancing once every four ticks. countAnimRot counts 0,1,2,3,
     * and the post-increment test 3 > 2 resets it to 0 and advances animRot; when animRot is 5,
     * the post-increment test returns it to 1.
     */
    public int countAnimRot;
    public int animRot;

    public WaterProjectile(EntityType<? extends WaterProjectile> type, Level world) {
        super(type, world);
        life = 200;
        // Only this constructor sets f_19794_; the thrower constructor does not.
        this.f_19794_ = true;
        this.animRot = 1;
        this.m_20242_(true);
    }

    public WaterProjectile(LivingEntity thrower, Level level, int power) {
        super(BKEntityType.WATER_PROJECTILE.get(), level);
        this.setPower(power);
        this.m_5602_(thrower);
        life = 200;
        this.m_20242_(true);
        // The spawn point is 0.25 below the thrower's m_20188_ height. Power is set before the
        // owner and position.
        this.m_6034_(thrower.m_20185_(), thrower.m_20188_()- 0.25, thrower.m_20189_());
        this.animRot = 1;
    }

    public void setPower(int pPower) {
        this.f_19804_.m_135381_(POWER, (float) pPower);
    }

    public float getPower() {
        return this.f_19804_.m_135370_(POWER);
    }

    @Override
    public void m_7822_(byte id) {
        // Event byte 4 forces power to 1000. Hit damage then becomes 5 + 0.001·1000/10 = 5.1, and
        // m_6972_ would scale the base dimensions by 1000/5 = 200.
        if (id == 4) {
            this.setPower(1000);
        }
        super.m_7822_(id);
    }

    @Override
    protected void m_6532_(HitResult hitResult) {
        super.m_6532_(hitResult);
    }

    @Override
    protected void m_5790_(EntityHitResult entityHitResult) {
        super.m_5790_(entityHitResult);
        if (entityHitResult.m_82443_() instanceof LivingEntity impactEntity) {
            // Damage is 5 + (0.001·power)/10, so power 100 gives 5.01. The effect and m_146870_
            // happen only if m_6469_ returns true, so a rejected hit leaves the projectile in
            // play.
            if (impactEntity.m_6469_(this.m_269291_().m_269264_(), 5F + 0.001f * this.getPower() / 10)) {
                if (!m_9236_().f_46443_) {
                    impactEntity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 100, 2));
                }
                this.m_146870_();
            }
        }
    }

    @Override
    public void m_7380_(CompoundTag pCompound) {
        super.m_7380_(pCompound);
        // Written with m_128350_ and read back with m_128451_ into the int setter. The life
        // counter is not stored, so a reloaded projectile gets 200 ticks again.
        pCompound.m_128350_("power", this.getPower());
    }

    @Override
    public void m_7378_(CompoundTag pCompound) {
        super.m_7378_(pCompound);
        this.setPower(pCompound.m_128451_("power"));
    }

    @Override
    protected void m_8097_() {
        // A projectile made through the type constructor keeps power 0 until setPower or a load
        // changes it.
        this.f_19804_.m_135372_(POWER, 0f);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();

        if (countAnimRot++ > 2) {
            countAnimRot = 0;
            if (animRot++ >= 5) animRot = 1;
        }

        if (life > 0) {
            life--;
            if (life == 0) {
                this.m_146870_();
            }
        }

        // Power is read as a float and written back as (int)(power + 1). Starting from 0, it takes
        // eleven increments to pass 10 in m_6972_, at which point the size jumps to 11/5 = 2.2
        // times the base.
        if (this.f_19797_ % 5 == 0) {
            float power = this.getPower();
            this.setPower((int) (power + 1f));
        }

        this.m_6210_();

        HitResult hitresult = ProjectileUtil.m_278158_(this, this::m_5603_);
        boolean flag = false;
        // flag marks the two block cases handled in place so that the generic impact call below
        // skips them.
        if (hitresult.m_6662_() == HitResult.Type.BLOCK) {
            BlockPos blockpos = ((BlockHitResult)hitresult).m_82425_();
            BlockState blockstate = this.m_9236_().m_8055_(blockpos);
            // For the Blocks.f_50142_ type, the block position is passed to m_20221_ instead of
            // going through m_6532_.
            if (blockstate.m_60713_(Blocks.f_50142_)) {
                this.m_20221_(blockpos);
                flag = true;
            } else if (blockstate.m_60713_(Blocks.f_50446_)) {
                BlockEntity blockentity = this.m_9236_().m_7702_(blockpos);
                // The gateway call runs only when the block entity is a TheEndGatewayBlockEntity
                // and m_59940_(this) is true. flag is set either way, so this block type never
                // reaches m_6532_.
                if (blockentity instanceof TheEndGatewayBlockEntity gateway && TheEndGatewayBlockEntity.m_59940_(this)) {
                    TheEndGatewayBlockEntity.m_155828_(this.m_9236_(), blockpos, blockstate, this, gateway);
                }

                flag = true;
            }
        }

        // Misses, the two blocks handled above, and impacts for which onProjectileImpact returns
        // true never reach m_6532_.
        if (hitresult.m_6662_() != HitResult.Type.MISS && !flag && !net.minecraftforge.event.ForgeEventFactory.onProjectileImpact(this, hitresult))
        {
            this.m_6532_(hitresult);
        }

        if (m_9236_().f_46443_ && this.m_20069_() && m_9236_().m_213780_().m_216339_(0, 4) == 0) {
            m_9236_().m_7106_(ParticleTypes.f_123795_, m_20185_(), m_20186_() + 0.15, m_20189_(), 0, 0.1, 0);
        }

        Vec3 deltaMovement = this.m_20184_();
        double movX = deltaMovement.f_82479_;
        double movY = deltaMovement.f_82480_;
        double movZ = deltaMovement.f_82481_;
        double nextX = this.m_20185_() + movX;
        double nextY = this.m_20186_() + movY ;
        double nextZ = this.m_20189_() + movZ;
        double horizontalDistance = deltaMovement.m_165924_();

        this.m_146926_((float) (Mth.m_14136_(movY, horizontalDistance) * Mth.f_144851_));
        this.m_146926_(m_37273_(this.f_19860_, this.m_146909_()));
        this.m_146922_(m_37273_(this.f_19859_, this.m_146908_()));
        // Unlike the vortex, no drag is applied: the motion is stored back unchanged, so the
        // projectile keeps a constant velocity.
        this.m_20256_(deltaMovement);
        this.m_6034_(nextX, nextY, nextZ);
        this.m_20101_();
    }

    @Override
    public EntityDimensions m_6972_(Pose pPose) {
        // Above power 10, the type's base dimensions are scaled through m_20388_ by power/5 (power
        // 20 gives a factor of 4). At 10 or below, the super result is used.
        return getPower() > 10 ? this.m_6095_().m_20680_().m_20388_(this.getPower() / 5f) :  super.m_6972_(pPose);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // A 10-tick transition time, compared with 0 for the vortex, before looping
        // "waterball.idle".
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
