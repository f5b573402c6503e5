package com.GARLETO.creature_compendium.server.entity.ia;

import com.GARLETO.creature_compendium.server.entity.MoleManEntity;

import java.util.function.Function;

import net.minecraft.util.valueproviders.UniformInt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.behavior.EntityTracker;
import net.minecraft.world.entity.ai.behavior.OneShot;
import net.minecraft.world.entity.ai.behavior.declarative.BehaviorBuilder;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.WalkTarget;

public class FollowAlpha {

    /**
     * Same behaviour with a fixed speed for every entity.
     */
    public static OneShot<MoleManEntity> create(UniformInt p_26367_, float p_26368_) {
        return create(p_26367_, (p_26363_) -> {
            return p_26368_;
        });
    }

    public static OneShot<MoleManEntity> create(UniformInt p_147810_, Function<LivingEntity, Float> p_147811_) {
        return BehaviorBuilder.m_258034_((p_258595_) -> {
            return p_258595_.group(p_258595_.m_257495_(RegisterMemory.ALPHA.get()), p_258595_.m_257492_(MemoryModuleType.f_26371_), p_258595_.m_258080_(MemoryModuleType.f_26370_)).apply(p_258595_, (p_258618_, p_258619_, p_258620_) -> {
                return (p_258607_, p_258608_, p_258609_) -> {
                    // The behaviour fails when the mole man isFree() or m_5912_ is true.
                    if (p_258608_.isFree() || p_258608_.m_5912_()) {
                        return false;
                    }
                        // The ALPHA memory is expected to hold a MoleManEntity.
                        MoleManEntity moleManEntity = (MoleManEntity) p_258595_.m_258051_(p_258618_);
                        // Walk towards the alpha only when it is within the follow range but not already close
                        if (p_258608_.m_19950_(moleManEntity, p_147810_.m_142737_() + 1) && !p_258608_.m_19950_(moleManEntity, p_147810_.m_142739_())) {
                            // The walk stops min - 1 blocks from the alpha (4 for a minimum of 5),
                            // inside the distance where this stops firing.
                            WalkTarget walktarget = new WalkTarget(new EntityTracker(moleManEntity, false), p_147811_.apply(p_258608_), p_147810_.m_142739_() - 1);
                            p_258619_.m_257512_(new EntityTracker(moleManEntity, true));
                            p_258620_.m_257512_(walktarget);
                            return true;

                    }

                    return false;
                };
            });
        });
    }
}
