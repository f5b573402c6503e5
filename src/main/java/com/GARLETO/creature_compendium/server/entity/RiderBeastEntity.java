/*
 * A tameable beast that its owner can mount by interacting with it and that only that owner steers
 * while riding. m_6071_ routes the owner to doPlayerRide, which on the server copies the beast's
 * yaw and pitch to the player before mounting. m_6688_ and getRotY then take control and heading
 * from that rider. On dismount, m_7688_ asks getDismountLocationInDirection for a free spot on one
 * side, then the other, then falls back to the beast's own position. The jump hooks are empty,
 * m_7132_ returns false and no animation controllers are registered.
 */
package com.GARLETO.creature_compendium.server.entity;

import com.google.common.collect.UnmodifiableIterator;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PlayerRideableJumping;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.RiderShieldingMount;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.vehicle.DismountHelper;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

public class RiderBeastEntity extends BeastEntity implements PlayerRideableJumping, RiderShieldingMount {

    /**
     * One GeckoLib instance cache per entity, handed out by getAnimatableInstanceCache.
     */
    public final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    protected RiderBeastEntity(EntityType<? extends BeastEntity> entityType, Level world) {
        super(entityType, world);
    }


    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {

    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
    }

    @Override
    public void m_7380_(CompoundTag compound) {
        super.m_7380_(compound);
    }

    @Override
    public void m_7378_(CompoundTag compound) {
        super.m_7378_(compound);
    }

    @Override
    public void m_7888_(int jumpPower) {

    }

    @Override
    public boolean m_7132_() {
        return false;
    }

    @Override
    public void m_7199_(int jumpPower) {

    }

    @Override
    public void m_8012_() {

    }

    @Override
    public void m_19956_(Entity passenger, Entity.MoveFunction moveFunction) {

        super.m_19956_(passenger, moveFunction);
    }

    public float getRotY() {
        // Uses the rider's m_146908_ only while m_20160_ is true and m_6688_ finds the owner among
        // the passengers; otherwise it falls back to f_20883_.
        return this.m_20160_() && this.m_6688_() != null ? this.m_6688_().m_146908_() : this.f_20883_;
    }

    public double m_262813_() {
        return 0.5D;
    }

    // Only the owner of a tamed beast can control it
    @Nullable
    public LivingEntity m_6688_() {
        // Untamed beasts, and tamed ones whose owner is not aboard, both yield null. The match is
        // by identity with m_269323_(), and the first matching passenger is returned.
        if (this.m_21824_()) {
            for (Entity passenger : this.m_20197_()) {
                if (passenger == this.m_269323_()) {
                    return (LivingEntity) passenger;
                }
            }
        }

        return null;
    }

    @Nullable
    private Vec3 getDismountLocationInDirection(Vec3 pDirection, LivingEntity pPassenger) {
        double d0 = this.m_20185_() + pDirection.f_82479_;
        double d1 = this.m_20191_().f_82289_;
        double d2 = this.m_20189_() + pDirection.f_82481_;
        BlockPos.MutableBlockPos mutablePos = new BlockPos.MutableBlockPos();
        UnmodifiableIterator poseIterator = pPassenger.m_7431_().iterator();

        while(poseIterator.hasNext()) {
            Pose pose = (Pose)poseIterator.next();
            // The scan restarts at the starting block for every pose, because the previous pose
            // moved mutablePos upward.
            mutablePos.m_122169_(d0, d1, d2);
            // Ceiling for the scan: with the box's f_82292_ at 65.5 it is 66.25. Starting at block
            // 64, blocks 64, 65 and 66 are checked, and the loop exits after moving to 67.
            double d3 = this.m_20191_().f_82292_ + 0.75D;

            do {
                double d4 = this.m_9236_().m_45573_(mutablePos);
                // Ends this pose's scan once the standing height, block y plus d4, rises above the
                // ceiling.
                if ((double)mutablePos.m_123342_() + d4 > d3) {
                    break;
                }

                // Only heights accepted by m_38439_ are tried. The passenger's box for this pose
                // is placed at the candidate point and tested with m_38456_.
                if (DismountHelper.m_38439_(d4)) {
                    AABB aabb = pPassenger.m_21270_(pose);
                    Vec3 vec3 = new Vec3(d0, (double)mutablePos.m_123342_() + d4, d2);
                    if (DismountHelper.m_38456_(this.m_9236_(), pPassenger, aabb.m_82383_(vec3))) {
                        pPassenger.m_20124_(pose);
                        return vec3;
                    }
                }

                mutablePos.m_122173_(Direction.UP);
            } while((double)mutablePos.m_123342_() < d3);
        }

        return null;
    }

    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        // The owner mounts, but super's interaction still runs, and its result is returned for
        // every player.
        if (this.m_21824_() && player == this.m_269323_()) {
            this.doPlayerRide(player);
        }

        return super.m_6071_(player, hand);
    }

    public Vec3 m_7688_(LivingEntity pPassenger) {
        // The first side depends on the rider's m_5737_: RIGHT adds 90 degrees to the beast's yaw
        // and any other arm subtracts 90. The second try uses the opposite sign.
        Vec3 vec3 = m_19903_(this.m_20205_(), pPassenger.m_20205_(), this.m_146908_() + (pPassenger.m_5737_() == HumanoidArm.RIGHT ? 90.0F : -90.0F));
        Vec3 vec31 = this.getDismountLocationInDirection(vec3, pPassenger);
        if (vec31 != null) {
            return vec31;
        } else {
            Vec3 vec32 = m_19903_(this.m_20205_(), pPassenger.m_20205_(), this.m_146908_() + (pPassenger.m_5737_() == HumanoidArm.LEFT ? 90.0F : -90.0F));
            Vec3 vec33 = this.getDismountLocationInDirection(vec32, pPassenger);
            // When neither side has room, the rider is placed at the beast's m_20182_ position.
            return vec33 != null ? vec33 : this.m_20182_();
        }
    }

    protected void doPlayerRide(Player player) {
        // Mounting happens only where f_46443_ is false. The rider's yaw and pitch are set before
        // m_20329_ so the player boards facing the beast's heading.
        if (!this.m_9236_().f_46443_) {
            player.m_146922_(this.m_146908_());
            player.m_146926_(this.m_146909_());
            player.m_20329_(this);
        }
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }

    @Override
    public float[] getParticleColorShiny() {
        // A new white array is built on each call.
        return new float[] { 1f, 1f, 1f };
    }

    @Override
    public void m_8119_(){
        super.m_8119_();
    }

    @Override
    public double getExtraScale() {
        return 1.0d;
    }
}
