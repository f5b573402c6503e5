/*
 * Throwable projectile with two forms chosen by the synced IS_FRACTURED flag. On impact, the
 * fractured form scatters countFrag plain fragments in a ring and sets off the larger explosion;
 * plain fragments set off only a small one. Either form deals 5 damage to a living entity it hits
 * and calls m_20254_(3), unless the shooter is a NetheriteForgeEntity whose owner is the target
 * and BKConfig.friendlyFire is on. Each tick advances a 150-tick lifetime, a fire animation
 * counter cycling 1 to 3, and occasional client particles.
 */
package com.GARLETO.creature_compendium.server.entity.projectile;

import com.GARLETO.creature_compendium.common.BKConfig;
import com.GARLETO.creature_compendium.common.registry.BKEntityType;
import com.GARLETO.creature_compendium.server.entity.NetheriteForgeEntity;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.ForgeEventFactory;

import org.joml.Quaternionf;
import org.joml.Vector3f;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class FracturedProjectile extends ThrowableItemProjectile implements GeoEntity {
    public final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Ticks left before m_8119_ calls m_146870_. It isn't saved, so a reloaded projectile starts
     * over at 150.
     */
    int life = 150;
    /**
     * Number of fragments spawned on impact, and also the divisor for the angle between them.
     */
    private int countFrag;
    private static final EntityDataAccessor<Boolean> IS_FRACTURED = SynchedEntityData.m_135353_(FracturedProjectile.class, EntityDataSerializers.f_135035_);
    /**
     * countAnimFire counts ticks and animFire steps through 1, 2, 3 once every six ticks in
     * m_8119_. The thrower constructor leaves both at 0, so there animFire first reaches 1 after
     * one step.
     */
    public int countAnimFire;
    public int  animFire;

    public FracturedProjectile(EntityType<? extends FracturedProjectile> type, Level world) {
        super(type, world);
        // Builds a fractured projectile with three fragments.
        this.setFractured(true);
        this.countFrag = 3;
        this.countAnimFire = 0;
        this.animFire = 1;
    }

    /**
     * m_6532_ calls this with isFractured false and 3, so fragments never split any further.
     */
    public FracturedProjectile(LivingEntity thrower, Level level, boolean isFractured, int countFrag) {
        super(BKEntityType.FRACTURED.get(), thrower, level);
        this.m_20242_(false);
        this.setFractured(isFractured);
        this.countFrag = countFrag;
    }

    @Override
    protected void m_8097_() {
        // Registers IS_FRACTURED as false; the constructors then overwrite it.
        super.m_8097_();
        this.f_19804_.m_135372_(IS_FRACTURED, false);
    }

    public void setFractured(boolean pFractured) {
        this.f_19804_.m_135381_(IS_FRACTURED, pFractured);
    }

    public boolean isFractured() {
        return this.f_19804_.m_135370_(IS_FRACTURED);
    }

    public void setCountFrag(int pCount) {
        this.countFrag = pCount;
    }

    public int getCountFrag() {
        return this.countFrag;
    }

    protected Item m_7881_() {
        return Items.f_42613_;
    }

    public ItemStack m_7846_() {
        ItemStack itemstack = this.m_37454_();
        return itemstack.m_41619_() ? new ItemStack(this.m_7881_()) : itemstack;
    }

    protected void m_6532_(HitResult result) {
        super.m_6532_(result);
        // Fragments are spawned only by a fractured projectile with a living owner. The explosion
        // needs only an owner and the server side, and the projectile is removed through m_146870_
        // in every case.
        if (this.isFractured() && this.m_19749_() instanceof LivingEntity living) {
            // Spread the fragments evenly around the projectile's upward axis
            for(int i = 0; i < this.countFrag; ++i) {
                FracturedProjectile fragment = new FracturedProjectile(living, this.m_9236_(), false, 3);

                Vec3 axis = m_20289_(1.0f);

                // Fragment i is turned by i × 360/countFrag degrees, converted to radians; with 3
                // fragments the angles are 0°, 120° and 240°.
                Quaternionf quaternionf = new Quaternionf().setAngleAxis(getRotYFractured() * i * ((float)Math.PI / 180F), axis.f_82479_, axis.f_82480_, axis.f_82481_);

                Vec3 vec3 = this.m_20252_(1.0f);
                Vector3f vector3f = vec3.m_252839_().rotate(quaternionf);

                fragment.m_146884_(new Vec3(this.m_20185_(), this.m_20186_(), this.m_20189_()));
                // Adding 1 to y tilts each fragment upward; it is launched at speed 0.8 with no
                // spread.
                fragment.m_6686_((double)vector3f.x(), (double)vector3f.y() + 1D, (double)vector3f.z(),0.8f, 0f);

                this.m_9236_().m_7967_(fragment);
            }
        }

        if (!this.m_9236_().f_46443_ && this.m_19749_() != null) {
            boolean mobGriefing = ForgeEventFactory.getMobGriefingEvent(this.m_9236_(), this.m_19749_());
            // Strength is 3 for the fractured form and 1 for a fragment. The boolean argument is
            // true only for the fractured form, and only when the mob-griefing event allows it.
            this.m_9236_().m_255391_(this.m_19749_(), this.m_20185_(), this.m_20186_(), this.m_20189_(), this.isFractured() ? 3.0F : 1.0F, this.isFractured() && mobGriefing, Level.ExplosionInteraction.MOB);
        }

        this.m_146870_();
    }

    public float getRotYFractured() {
        // A countFrag of 0 gives infinity in float division, but then the loop in m_6532_ never
        // calls this.
        return 360F / this.countFrag;
    }

    protected void m_5790_(EntityHitResult result) {
        super.m_5790_(result);
        if (result.m_82443_() instanceof LivingEntity living) {
            // The target is spared only when both conditions hold. Any other living target takes 5
            // damage from a source built on the owner, or from m_269387_ when there is no owner,
            // and then m_20254_(3).
            boolean ownerSpared = false;
            if (this.m_19749_() instanceof NetheriteForgeEntity forge) {
                ownerSpared = forge.m_269323_() == living && BKConfig.friendlyFire;
            }

            if (!ownerSpared) {
                if (this.m_19749_() != null) {
                    living.m_6469_(m_269291_().m_269333_((LivingEntity)this.m_19749_()), 5F);
                } else {
                    living.m_6469_(m_269291_().m_269387_(), 5F);
                }
                living.m_20254_(3);
            }
        }
    }

    public boolean m_6128_() {
        return true;
    }

    public void m_7380_(CompoundTag pCompound) {
        // Only countFrag and fractured are saved; life and the animation counters are not.
        super.m_7380_(pCompound);
        pCompound.m_128405_("countFrag", this.getCountFrag());
        pCompound.m_128379_("fractured", this.isFractured());
    }

    public void m_7378_(CompoundTag pCompound) {
        // A tag without these keys reads as 0 and false, which gives a plain fragment that spawns
        // nothing.
        super.m_7378_(pCompound);
        this.setCountFrag(pCompound.m_128451_("countFrag"));
        this.setFractured(pCompound.m_128471_("fractured"));
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // The post-increments compare the old values: countAnimFire passes 5 on every sixth tick,
        // and animFire resets to 1 after it reaches 3.
        if (this.countAnimFire++ >= 5) {
            this.countAnimFire = 0;
            if (this.animFire++ >= 3) {
                this.animFire = 1;
            }
        }

        if (life > 0) {
            life--;
            if (life == 0) {
                this.m_146870_();
            }
        }

        // Particles appear only on the f_46443_ side, and only when m_216339_(0, 4) returns 0.
        if (this.m_9236_().f_46443_ && (this.m_9236_().m_213780_().m_216339_(0, 4) == 0)) {
            this.m_9236_().m_7106_(ParticleTypes.f_175834_, this.m_20185_(), this.m_20186_() + 0.15, this.m_20189_(), 0, 0.1,  0);
        }
    }

    protected float m_7139_() {
        // m_7139_ returns 0.05 for the fractured form and 0.08 for fragments.
        return this.isFractured() ? 0.05F : 0.08F;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {
        // A single controller with no transition ticks always loops fractured.idle, whichever form
        // the projectile has.
        controllerRegistrar.add(new AnimationController[]{new AnimationController(this, "controller", 0, state -> {
            state.getController().setAnimation(RawAnimation.begin().thenLoop("fractured.idle"));
            return PlayState.CONTINUE;
        })});
    }

    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
}
