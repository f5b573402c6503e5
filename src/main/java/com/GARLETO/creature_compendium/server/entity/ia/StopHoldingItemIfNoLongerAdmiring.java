/*
 * Builds a behaviour that runs when m_41619_ is false for the mole man's m_21206_ stack and the
 * mole man holds no snowball. If MoleManIA.isSnow rejects m_20075_, the behaviour plays a neutral
 * sound, sends byte 12 through m_7605_ and calls stopHoldingOffHandItem. If isSnow accepts it, the
 * behaviour only calls playDig.
 */
package com.GARLETO.creature_compendium.server.entity.ia;

import com.GARLETO.creature_compendium.server.entity.MoleManEntity;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.ai.behavior.BehaviorControl;
import net.minecraft.world.entity.ai.behavior.declarative.BehaviorBuilder;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;

public class StopHoldingItemIfNoLongerAdmiring {
    public static BehaviorControl<MoleManEntity> create() {
        return BehaviorBuilder.m_258034_(
                instance -> instance.group(instance.m_258080_(MemoryModuleType.f_26336_))
                        .apply(
                                instance,
                                admiringItem -> (level, entity, gameTime) -> {
                                    // A snowball in hand stops the behaviour before any sound or
                                    // item change, so that item stays where it is.
                                    if (!entity.m_21206_().m_41619_() && !MoleManIA.hasSnowballInHand(entity)) {
                                        if (!MoleManIA.isSnow(entity.m_20075_())) {
                                            level.m_6269_(null, entity, SoundEvents.f_12240_, SoundSource.NEUTRAL, 1.0F, 1.0F);
                                            // The event byte is sent after the sound and before
                                            // the off-hand item is handled.
                                            level.m_7605_(entity, (byte) 12);
                                            MoleManIA.stopHoldingOffHandItem(entity);
                                        } else {
                                            // On this branch the off-hand item is not released,
                                            // yet the behaviour still reports success below.
                                            entity.playDig();
                                        }

                                        return true;
                                    } else {
                                        return false;
                                    }
                                }
                        )
        );
    }
}
