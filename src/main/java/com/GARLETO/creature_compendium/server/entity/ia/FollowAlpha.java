/*
 * Builds a one-shot brain behavior that sends a mole man toward the alpha held in its ALPHA
 * memory, setting both its look target and its walk target once it has drifted away. The float
 * overload wraps the fixed speed in a function and delegates to the function overload.
 */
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

    public static OneShot<MoleManEntity> create(UniformInt followRange, float speed) {
        return create(followRange, (entity) -> {
            return speed;
        });
    }

    public static OneShot<MoleManEntity> create(UniformInt followRange, Function<LivingEntity, Float> speedFunction) {
        return BehaviorBuilder.m_258034_((instance) -> {
            return instance.group(instance.m_257495_(RegisterMemory.ALPHA.get()), instance.m_257492_(MemoryModuleType.f_26371_), instance.m_258080_(MemoryModuleType.f_26370_)).apply(instance, (alphaMemory, lookTarget, walkTarget) -> {
                return (level, moleMan, time) -> {
                    // A mole man that reports isFree(), or for which m_5912_() is true, never
                    // follows and leaves its memories untouched.
                    if (moleMan.isFree() || moleMan.m_5912_()) {
                        return false;
                    }
                        MoleManEntity alpha = instance.m_258051_(alphaMemory);
                        // Walk towards the alpha only when it is within the follow range but not already close
                        if (moleMan.m_19950_(alpha, followRange.m_142737_() + 1) && !moleMan.m_19950_(alpha, followRange.m_142739_())) {
                            // The closeness is one less than m_142739_(): if that returns 3, the
                            // walk target has closeness 2. The mole man therefore stops inside the
                            // lower bound, and the check above fails until the alpha moves away
                            // again. The speed comes from speedFunction applied to this mole man.
                            WalkTarget walktarget = new WalkTarget(new EntityTracker(alpha, false), speedFunction.apply(moleMan), followRange.m_142739_() - 1);
                            lookTarget.m_257512_(new EntityTracker(alpha, true));
                            walkTarget.m_257512_(walktarget);
                            return true;

                    }

                    return false;
                };
            });
        });
    }
}
