/*
 * A goal that keeps a GolemEntity near the entity returned by its m_269323_. m_8036_ starts it
 * when that entity is non-null, fails m_5833_ and is at least startDistance away. m_8037_ looks at
 * it and re-paths on a countdown, teleporting near it instead when the golem is far enough.
 * m_8045_ ends the goal when navigation reports m_26571_ or the golem is within stopDistance. The
 * WATER path cost is saved and zeroed in m_8056_, and m_8041_ restores the saved value.
 */
package com.GARLETO.creature_compendium.server.entity.ia.goals;

import com.GARLETO.creature_compendium.server.entity.GolemEntity;
import com.GARLETO.creature_compendium.server.entity.NetheriteForgeEntity;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.navigation.FlyingPathNavigation;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.pathfinder.BlockPathTypes;
import net.minecraft.world.level.pathfinder.WalkNodeEvaluator;

public class FollowOwnerGoal extends Goal {
   private final GolemEntity tamable;
   /**
    * Set in m_8036_ and cleared in m_8041_. m_8037_ and the teleport helpers read it while the
    * goal runs.
    */
   private LivingEntity owner;
   private final LevelReader level;
   private final double speedModifier;
   private final PathNavigation navigation;
   private int timeToRecalcPath;
   /**
    * stopDistance ends the goal in m_8045_, and startDistance gates m_8036_. Both are squared
    * before comparison with m_20280_.
    */
   private final float stopDistance;
   private final float startDistance;
   /**
    * Holds the WATER cost from m_8056_ until m_8041_ puts it back.
    */
   private float oldWaterCost;
   /**
    * Only affects teleport checks: when false, spots above leaves are refused.
    */
   private final boolean canFly;

   public FollowOwnerGoal(GolemEntity reanimated, double pSpeedModifier, float pStartDistance, float pStopDistance, boolean pCanFly) {
      tamable = reanimated;
      this.level = reanimated.m_9236_();
      speedModifier = pSpeedModifier;
      navigation = reanimated.m_21573_();
      startDistance = pStartDistance;
      stopDistance = pStopDistance;
      canFly = pCanFly;
      m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
      // This check runs after the fields and flags are set, so an unsupported navigation throws
      // from the constructor. Only GroundPathNavigation and FlyingPathNavigation pass.
      if (!(reanimated.m_21573_() instanceof GroundPathNavigation) && !(reanimated.m_21573_() instanceof FlyingPathNavigation)) {
         throw new IllegalArgumentException("Unsupported mob type for FollowOwnerGoal");
      }
   }

   public boolean m_8036_() {
      LivingEntity livingentity = this.tamable.m_269323_();
      // An inactive NetheriteForgeEntity never starts following, even with its owner out of range.
      if(tamable instanceof NetheriteForgeEntity golem && golem.isInactive()){
         return false;
      }
      if (livingentity == null) {
         return false;
      } else if (livingentity.m_5833_()) {
         return false;
      } else if (tamable.m_20280_(livingentity) < (double)(startDistance * startDistance)) {
         return false;
      } else {
         owner = livingentity;
         // owner is stored before the m_5912_ check, so it can be set even when the goal does not
         // start.
         return !this.tamable.m_5912_();
      }
   }

   public boolean m_8045_() {
      if (navigation.m_26571_()) {
         return false;
      } else {
         // With stopDistance 2, the goal ends once the value drops to 4 or below.
         return !(tamable.m_20280_(owner) <= (double)(stopDistance * stopDistance));
      }
   }

   public void m_8056_() {
      this.timeToRecalcPath = 0;
      this.oldWaterCost = this.tamable.m_21439_(BlockPathTypes.WATER);
      // The current cost is saved before it is set to 0, so water adds nothing to path costs while
      // the golem follows.
      this.tamable.m_21441_(BlockPathTypes.WATER, 0.0F);
   }

   public void m_8041_() {
      this.owner = null;
      this.navigation.m_26573_();
      // Stops navigation and restores the WATER cost saved in m_8056_.
      this.tamable.m_21441_(BlockPathTypes.WATER, this.oldWaterCost);
   }

   public void m_8037_() {
      this.tamable.m_21563_().m_24960_(this.owner, 10.0F, (float)this.tamable.m_8132_());
      if (--this.timeToRecalcPath <= 0) {
         this.timeToRecalcPath = this.m_183277_(10);
         // Neither walking nor teleporting happens while m_21523_ or m_20159_ is true, though the
         // look call above still runs.
         if (!this.tamable.m_21523_() && !this.tamable.m_20159_()) {
            // The teleport threshold is 144.0 * 2 = 288 on the m_20280_ scale, independent of
            // startDistance. Below it the golem walks there with m_5624_.
            if (this.tamable.m_20280_(this.owner) >= 144.0D * 2) {
               this.teleportToOwner();
            } else {
               this.navigation.m_5624_(this.owner, this.speedModifier);
            }

         }
      }
   }

   private void teleportToOwner() {
      BlockPos blockpos = this.owner.m_20183_();

      // Makes up to ten tries, each offset by -3..3 in x and z and -1..1 in y from the owner's
      // block. The first accepted spot ends the loop. If all ten fail, the golem stays put until
      // the next recalculation.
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
      // Refuses spots whose x and z are both within 2 of the owner's coordinates. For example, an
      // offset of (1, 0, -1) fails, while (3, 0, 0) goes on to the block checks.
      if (Math.abs((double)pX - this.owner.m_20185_()) < 2.0D && Math.abs((double)pZ - this.owner.m_20189_()) < 2.0D) {
         return false;
      } else if (!this.canTeleportTo(new BlockPos(pX, pY, pZ))) {
         return false;
      } else {
         // Centres the golem in x and z, keeps its m_146908_ and m_146909_, then stops navigation
         // so the old path is not resumed.
         this.tamable.m_7678_((double)pX + 0.5D, (double)pY, (double)pZ + 0.5D, this.tamable.m_146908_(), this.tamable.m_146909_());
         this.navigation.m_26573_();
         return true;
      }
   }

   private boolean canTeleportTo(BlockPos pPos) {
      BlockPathTypes blockpathtypes = WalkNodeEvaluator.m_77604_(this.level, pPos.m_122032_());
      // Only a WALKABLE result from WalkNodeEvaluator.m_77604_ is accepted.
      if (blockpathtypes != BlockPathTypes.WALKABLE) {
         return false;
      } else {
         BlockState blockstate = this.level.m_8055_(pPos.m_7495_());
         if (!this.canFly && blockstate.m_60734_() instanceof LeavesBlock) {
            return false;
         } else {
            // The golem's box is shifted by the offset from its current block to the candidate,
            // and m_45756_ is asked about that moved box.
            BlockPos blockpos = pPos.m_121996_(this.tamable.m_20183_());
            return this.level.m_45756_(this.tamable, this.tamable.m_20191_().m_82338_(blockpos));
         }
      }
   }

   private int randomIntInclusive(int pMin, int pMax) {
      // The bound is pMax - pMin + 1, for example 7 for (-3, 3), and pMin is then added to the
      // draw to shift it into range.
      return this.tamable.m_217043_().m_188503_(pMax - pMin + 1) + pMin;
   }
}
