/*
 * A timed entity that keeps two values in synced entity data, a detonate flag and an optional
 * owner UUID, and drives the flag from two counters. Each m_8119_ call resets both rotations to 0
 * and counts duration down. The flag turns on partway through and turns off at the end, and the
 * end also starts discardTimer, whose expiry removes the entity. Both counters, the flag and the
 * owner are written to the tag and read back, so a reloaded entity resumes from where it stopped.
 */
package com.GARLETO.creature_compendium.server.entity;

import java.util.Optional;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.players.OldUsersConverter;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.OwnableEntity;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class ExplosionEntity extends Entity implements GeoEntity, OwnableEntity {
    public final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Synced flag that is true while duration runs from 70 down to 1; with the default 120 it
     * turns on at the 50th call.
     */
    private static final EntityDataAccessor<Boolean> DETONATE = SynchedEntityData.m_135353_(ExplosionEntity.class, EntityDataSerializers.f_135035_);
    protected static final EntityDataAccessor<Optional<UUID>> DATA_OWNERUUID_ID = SynchedEntityData.m_135353_(ExplosionEntity.class, EntityDataSerializers.f_135041_);

    /**
     * discardTimer stays 0 until duration runs out, then counts 30 more calls before the entity
     * removes itself with m_146870_. It is written to the tag as "discardTimer".
     */
    private int discardTimer = 0;
    /**
     * Calls left before the flag turns off and discardTimer starts; from 120 the off step happens
     * at the 120th call.
     */
    private int duration = 120;

    public ExplosionEntity(EntityType<ExplosionEntity> explosionEntityType, Level level) {
        super(explosionEntityType, level);
    }

    @Override
    protected void m_8097_() {
        // Both entries are registered here with their starting values, before setDetonate or
        // setOwnerUUID can write them.
        this.f_19804_.m_135372_(DETONATE, false);
        this.f_19804_.m_135372_(DATA_OWNERUUID_ID, Optional.empty());
    }

    @Override
    protected void m_7378_(CompoundTag compound) {
        this.setDetonate(compound.m_128471_("isDetonate"));
        this.duration = compound.m_128451_("duration");
        this.discardTimer = compound.m_128451_("discardTimer");
        UUID uuid;
        // A UUID-typed Owner tag is used directly; otherwise the string form goes through
        // OldUsersConverter, and a null result leaves the owner unset.
        if (compound.m_128403_("Owner")) {
            uuid = compound.m_128342_("Owner");
        } else {
            String s = compound.m_128461_("Owner");
            uuid = OldUsersConverter.m_11083_(this.m_20194_(), s);
        }
        if (uuid != null) {
            try {
                this.setOwnerUUID(uuid);
            } catch (Throwable e) {
                // A throw while setting the owner is printed, and loading carries on with no owner
                // set.
                System.out.print(e);
            }
        }
    }

    @Override
    protected void m_7380_(CompoundTag compound) {
        compound.m_128379_("isDetonate", this.isDetonate());
        compound.m_128405_("duration", this.duration);
        compound.m_128405_("discardTimer", this.discardTimer);
        if (this.m_21805_() != null) {
            compound.m_128362_("Owner", this.m_21805_());
        }
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {
        controllerRegistrar.add(new AnimationController<>(this, "controller", 0, state -> PlayState.CONTINUE));
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Both rotation values are forced to 0 on every call, so the entity never keeps a facing.
        this.m_5618_(0.0F);
        this.m_5616_(0.0F);
        if (duration > 0) {
            duration--;
            // The checks see the value after the decrement, so from 120 the flag turns on when 50
            // calls are done and turns off when 120 are done.
            if (duration == 70) {
                setDetonate(true);
            } else if (duration == 0) {
                discardTimer = 30;
                setDetonate(false);
            }
        }
        // This block also runs in the same call that set discardTimer to 30 and takes it to 29, so
        // with default values the entity removes itself on the 149th call. A loaded duration and
        // discardTimer of 0 skip both blocks.
        if (discardTimer > 0) {
            discardTimer--;
            if (discardTimer == 0) {
                this.m_146870_();
            }
        }
    }

    @OnlyIn(Dist.CLIENT)
    public int getDiscardTimer() {
        return discardTimer;
    }

    private boolean isDetonate() {
        return this.f_19804_.m_135370_(DETONATE);
    }

    public void setDetonate(boolean isDetonate) {
        this.f_19804_.m_135381_(DETONATE, isDetonate);
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    public void setOwnerUUID(@Nullable UUID pUuid) {
        this.f_19804_.m_135381_(DATA_OWNERUUID_ID, Optional.ofNullable(pUuid));
    }

    @Nullable
    public UUID m_21805_() {
        return this.f_19804_.m_135370_(DATA_OWNERUUID_ID).orElse(null);
    }
}
