/*
 * Defines a hostile mob that chases and melee-strikes nearby living entities, with its strike
 * animation synced through entity event 4. Its attack goal decides when a hit lands and calls
 * m_25563_, whose override sends event 4 where f_46443_ is false. It then calls m_7327_, which
 * sends event 4 again and plays a sound, and the goal adds a slam sound of its own. On receivers,
 * m_7822_ restarts attackState from the current tick count. Most other overrides simply delegate
 * to Monster.
 */
package com.GARLETO.creature_compendium.server.entity;

import com.GARLETO.creature_compendium.common.registry.BKSounds;

import java.util.EnumSet;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AnimationState;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PaloEntity extends Monster {

    /**
     * Restarted in m_7822_ with f_19797_ each time event 4 arrives; nothing else in this class
     * starts or stops it.
     */
    public AnimationState attackState = new AnimationState();

    public PaloEntity(EntityType<? extends Monster> entityType, Level world) {
        super(entityType, world);
    }

    @Nullable
    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor serverWorldAccess, DifficultyInstance localDifficulty, MobSpawnType mobSpawnType, @Nullable SpawnGroupData entityData, @Nullable CompoundTag entityNbt) {
        return super.m_6518_(serverWorldAccess, localDifficulty, mobSpawnType, entityData, entityNbt);
    }

    @Override
    protected void m_8099_() {
        super.m_8099_();
        // The attack goal at priority 0 and the stroll at priority 2 go into one selector, both
        // with speed 2.0, and false leaves useLongMemory off. The target goal goes into a separate
        // selector at priority 3, matches any LivingEntity and passes false as its mustSee flag.
        this.f_21345_.m_25352_(0, new PaloEntity.AttackGoal(this, 2.0D, false));
        this.f_21345_.m_25352_(2, new RandomStrollGoal(this, 2.0D));
        this.f_21346_.m_25352_(3, new NearestAttackableTargetGoal(this, LivingEntity.class, false));
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        return super.m_6469_(source, amount);
    }

    @Override
    public void m_8119_(){
        super.m_8119_();
    }


    @Override
    public boolean m_7327_(Entity entityIn) {
        // Event 4 is sent before delegating, so the animation starts even if super returns false
        // for this hit. The sound plays at volume 10 with m_6100_() as pitch.
        this.m_9236_().m_7605_(this, (byte)4);
        this.m_5496_(SoundEvents.f_215778_, 10.0F, this.m_6100_());
        return super.m_7327_(entityIn);
    }


    protected void m_267689_(float limbSwingAmount) {
        float f;
        // Only the STANDING pose drives limb animation: limbSwingAmount 0.1 gives 0.6, while 0.2
        // gives 1.2, which is clamped to 1.0. Any other pose passes 0. The 0.2F is the second
        // argument to m_267566_.
        if (this.m_20089_() == Pose.STANDING) {
            f = Math.min(limbSwingAmount * 6.0F, 1.0F);
        } else {
            f = 0.0F;
        }

        this.f_267362_.m_267566_(f, 0.2F);
    }

    @Override
    public void m_7822_(byte id) {
        // Event 4 starts the attack animation on the client
        if (id == 4) {
            this.attackState.m_216977_(this.f_19797_);
        } else {
            super.m_7822_(id);
        }

    }


    /**
     * Melee goal that also claims the MOVE, JUMP and LOOK flags, so goals needing any of those
     * flags cannot run alongside it.
     */
    static class AttackGoal extends MeleeAttackGoal {
        private final PaloEntity goalOwner;

        public AttackGoal(PaloEntity entity, double speed, boolean useLongMemory) {
            super(entity, speed, useLongMemory);
            this.goalOwner = entity;
            this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.JUMP, Goal.Flag.LOOK));
        }

        protected void m_6739_(@NotNull LivingEntity entity, double squaredDistance) {
            // The 5.0 is added to a squared-distance threshold, not to a length: if m_6639_
            // returns 4.0, a hit lands at squaredDistance up to 9.0, about 3 blocks. m_25564_ must
            // also return true before anything happens.
            double d0 = this.m_6639_(entity) + 5.0;
            if (squaredDistance <= d0 && this.m_25564_()) {
                // m_25563_ runs first, so its override broadcasts event 4 before damage is dealt
                // through m_7327_. The owner then looks at the target and copies m_6080_ into
                // m_5618_.
                this.m_25563_();
                this.goalOwner.m_7327_(entity);
                goalOwner.m_9236_().m_6269_(null, goalOwner, BKSounds.NETHERFORGE_SLAM.get(), SoundSource.HOSTILE, 1.5f, 1f);
                this.goalOwner.m_21563_().m_24960_(entity, 30.0F, 30.0F);
                this.goalOwner.m_5618_(this.goalOwner.m_6080_());
            }

        }

        @Override
        protected void m_25563_() {
            // The broadcast is limited to the side where f_46443_ is false, but super is called
            // either way.
            if (!this.goalOwner.m_9236_().f_46443_) {
                this.goalOwner.m_9236_().m_7605_(this.goalOwner, (byte)4);
            }

            super.m_25563_();
        }
    }
}
