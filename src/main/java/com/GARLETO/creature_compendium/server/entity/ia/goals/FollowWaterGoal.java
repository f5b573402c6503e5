/*
 * Moves a PrismarineShellEntity toward its owner while the two are far apart, steering it with a
 * direct movement vector and teleporting it beside the owner when the gap grows too large. m_8036_
 * looks up the owner through m_269323_ and caches it once the squared distance reaches
 * startDistance². m_8056_ zeroes the recalc counter. m_8037_ then runs each tick to face the owner
 * and, every few ticks, either teleports or hands a scaled vector to setMovementVector. m_8041_
 * clears the owner and calls the navigation's m_26573_. Teleporting runs teleportToOwner, then
 * maybeTeleportTo, then canTeleportTo, trying up to ten random spots around the owner.
 */
package com.GARLETO.creature_compendium.server.entity.ia.goals;

import com.GARLETO.creature_compendium.server.entity.PrismarineShellEntity;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.navigation.FlyingPathNavigation;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.pathfinder.BlockPathTypes;
import net.minecraft.world.level.pathfinder.WalkNodeEvaluator;
import net.minecraft.world.phys.Vec3;

public class FollowWaterGoal extends Goal {
    private final PrismarineShellEntity tamable;
    private LivingEntity owner;
    private final LevelReader level;
    private final double speedModifier;
    private final PathNavigation navigation;
    /**
     * Countdown in ticks; m_8037_ recomputes movement only when it drops to zero or below.
     */
    private int timeToRecalcPath;
    /**
     * Both distances are squared before being compared with m_20280_: the goal starts at or beyond
     * startDistance and keeps running while the mob is beyond stopDistance.
     */
    private final float stopDistance;
    private final float startDistance;
    private float oldWaterCost;
    /**
     * When false, canTeleportTo refuses spots that stand on leaves.
     */
    private final boolean canFly;

    public FollowWaterGoal(PrismarineShellEntity pMob, double pSpeedModifier, float pStartDistance, float pStopDistance, boolean pCanFly) {
        this.tamable = pMob;
        this.level = pMob.m_9236_();
        this.speedModifier = pSpeedModifier;
        this.navigation = pMob.m_21573_();
        this.startDistance = pStartDistance;
        this.stopDistance = pStopDistance;
        this.canFly = pCanFly;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
        // The check runs after the fields are set, so construction fails with
        // IllegalArgumentException for any navigation other than ground or flying navigation.
        if (!(pMob.m_21573_() instanceof GroundPathNavigation) && !(pMob.m_21573_() instanceof FlyingPathNavigation)) {
            throw new IllegalArgumentException("Unsupported mob type for FollowOwnerGoal");
        }
    }

    @Override
    public boolean m_8036_() {
        LivingEntity livingentity = this.tamable.m_269323_();
        if (livingentity == null) {
            return false;
        } else if (livingentity.m_5833_()) {
            return false;
        } else if (this.tamable.m_20280_(livingentity) < (double)(this.startDistance * this.startDistance)) {
            return false;
        } else {
            this.owner = livingentity;
            return !this.tamable.m_5912_();
        }
    }

    @Override
    public boolean m_8045_() {
        if (this.navigation.m_26571_()) {
            return false;
        } else {
            return !(this.tamable.m_20280_(this.owner) <= (double)(this.stopDistance * this.stopDistance));
        }
    }

    @Override
    public void m_8056_() {
        this.timeToRecalcPath = 0;
    }

    @Override
    public void m_8041_() {
        this.owner = null;
        this.navigation.m_26573_();
    }

    /**
     * Faces the owner every tick, but movement is refreshed only when the countdown expires and
     * the mob's m_21523_ and m_20159_ are both false.
     */
    public void m_8037_() {
        tamable.m_21563_().m_24960_(this.owner, 10.0F, (float)this.tamable.m_8132_());
        if (--this.timeToRecalcPath <= 0) {
            this.timeToRecalcPath = this.m_183277_(10);
            if (!this.tamable.m_21523_() && !this.tamable.m_20159_()) {
                // 144 × 2 = 288 is compared with the squared distance, so teleporting begins at
                // about 16.97 blocks.
                if (this.tamable.m_20280_(this.owner) >= 144.0D * 2) {
                    this.teleportToOwner();
                } else {
                    // Swim towards the owner only while the target spot is water or air
                    Vec3 vec3 = new Vec3(owner.m_20185_() - tamable.m_20185_(), owner.m_20186_() - tamable.m_20186_(), owner.m_20189_() - tamable.m_20189_());
                    // Adding the offset back onto the mob's position gives the owner's
                    // coordinates, so the block and fluid tested are the ones at the owner's spot.
                    BlockState blockstate = this.tamable.m_9236_().m_8055_(BlockPos.m_274561_(this.tamable.m_20185_() + vec3.f_82479_, this.tamable.m_20186_() + vec3.f_82480_, this.tamable.m_20189_() + vec3.f_82481_));
                    FluidState fluidstate = this.tamable.m_9236_().m_6425_(BlockPos.m_274561_(this.tamable.m_20185_() + vec3.f_82479_, this.tamable.m_20186_() + vec3.f_82480_, this.tamable.m_20189_() + vec3.f_82481_));

                    double distance = vec3.m_82553_();
                    if (fluidstate.m_205070_(FluidTags.f_13131_) || blockstate.m_60795_()) {
                        // Only a nonzero offset is normalized and scaled; a zero offset passes
                        // through unchanged.
                        if (distance > 0.0D) {
                            vec3 = vec3.m_82541_();
                            double speed = 0.25D;
                            // Speed starts at 0.25 and falls by 0.2 per block past 5: at distance
                            // 6 it is 0.05. From 6.25 on it is zero or negative, the scaling is
                            // skipped, and the unit-length direction is used as it is.
                            if (distance > 5D) {
                                speed -= (distance - 5D) / 5D;
                            }
                            if (speed > 0.0D) {
                                vec3 = vec3.m_82490_(speed);
                            }
                        }

                        // When the owner's spot is air, the vector's own y is subtracted from it,
                        // which leaves only horizontal movement.
                        if (blockstate.m_60795_()) {
                            vec3 = vec3.m_82492_(0.0D, vec3.f_82480_, 0.0D);
                        }
                        // Each component is divided by 20 before it is handed to
                        // setMovementVector; a speed of 0.05 along x, for example, becomes 0.0025.
                        tamable.setMovementVector((float) vec3.f_82479_ / 20F, (float) vec3.f_82480_ / 20F, (float) vec3.f_82481_ / 20F);
                    }
                }
            }
        }
    }

    /**
     * Tries up to ten random spots, each within 3 blocks horizontally and 1 block vertically of
     * the owner's block, and stops at the first one accepted; if all ten fail, the mob stays where
     * it is.
     */
    private void teleportToOwner() {
        BlockPos blockpos = this.owner.m_20183_();

        for(int i = 0; i < 10; ++i) {
            int j = this.randomIntInclusive(-3, 3);
            int k = this.randomIntInclusive(-1, 1);
            int l = this.randomIntInclusive(-3, 3);
            boolean flag = this.maybeTeleportTo(blockpos.m_123341_() + j, blockpos.m_123342_() + k, blockpos.m_123343_() + l);
            if (flag) {
                return;
            }
        }

    }

    private boolean maybeTeleportTo(int pX, int pY, int pZ) {
        // Rejects spots whose x and z are both within 2 of the owner's exact position; an owner at
        // x 10.5 and a pX of 11 differ by only 0.5 on x. An accepted spot gets the mob placed at
        // the block's centre through m_7678_, keeping its rotation.
        if (Math.abs((double)pX - this.owner.m_20185_()) < 2.0D && Math.abs((double)pZ - this.owner.m_20189_()) < 2.0D) {
            return false;
        } else if (!this.canTeleportTo(new BlockPos(pX, pY, pZ))) {
            return false;
        } else {
            this.tamable.m_7678_((double)pX + 0.5D, (double)pY, (double)pZ + 0.5D, this.tamable.m_146908_(), this.tamable.m_146909_());
            this.navigation.m_26573_();
            return true;
        }
    }

    /**
     * Requires a WALKABLE path type at the spot, no leaves underneath unless canFly is set, and
     * m_45756_ accepting the mob's bounding box shifted by the offset from its current block to
     * pPos.
     */
    private boolean canTeleportTo(BlockPos pPos) {
        BlockPathTypes blockpathtypes = WalkNodeEvaluator.m_77604_(this.level, pPos.m_122032_());
        if (blockpathtypes != BlockPathTypes.WALKABLE) {
            return false;
        } else {
            BlockState blockstate = this.level.m_8055_(pPos.m_7495_());
            if (!this.canFly && blockstate.m_60734_() instanceof LeavesBlock) {
                return false;
            } else {
                BlockPos blockpos = pPos.m_121996_(this.tamable.m_20183_());
                return this.level.m_45756_(this.tamable, this.tamable.m_20191_().m_82338_(blockpos));
            }
        }
    }

    private int randomIntInclusive(int pMin, int pMax) {
        // For the range -3..3 the bound is 3 - (-3) + 1 = 7, so m_188503_ yields 0..6 before -3 is
        // added.
        return this.tamable.m_217043_().m_188503_(pMax - pMin + 1) + pMin;
    }
}
