/*
 * Fires only when the list bound to nearbyMolemans is present and none of its members passes
 * hasHuntedRecently. It then gives the hunter huntTarget as its anger target through MoleManIA,
 * broadcasts that target, and calls dontHuntForAWhile on the hunter and on every listed mole man.
 * The stream tests only the listed members, so the hunter's own memory counts only if it is in the
 * list.
 */
package com.GARLETO.creature_compendium.server.entity.ia;

import com.GARLETO.creature_compendium.server.entity.MoleManEntity;

import java.util.List;
import java.util.Optional;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.behavior.OneShot;
import net.minecraft.world.entity.ai.behavior.declarative.BehaviorBuilder;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;

/**
 * This is a one-shot behaviour that makes a mole man angry at its hunt target and puts the hunter
 * and its nearby group on the hunt cooldown.
 */
public class StartHuntingUndead {
    public static OneShot<MoleManEntity> create() {
        return BehaviorBuilder.m_258034_(
                instance -> instance.group(
                                instance.m_257495_(MemoryModuleType.f_26351_),
                                instance.m_258080_(MemoryModuleType.f_26334_),
                                instance.m_258080_(MemoryModuleType.f_26340_),
                                instance.m_257492_(RegisterMemory.NEARBY_ADULT_MOLEMANS.get())
                        )
                        .apply(
                                instance,
                                (huntTarget, attackTarget, huntedRecently, nearbyMolemans) -> (level, molemanEntity, gameTime) -> {
                                    // An absent list falls through to orElse(false) below, so the
                                    // behaviour never fires without this memory. An empty but
                                    // present list passes, because noneMatch on an empty stream is
                                    // true.
                                    Optional<List<MoleManEntity>> optional = instance.m_257828_(nearbyMolemans);
                                    // Triggers only when no nearby mole man has hunted recently
                                    if (optional.map(molemans -> molemans.stream().noneMatch(StartHuntingUndead::hasHuntedRecently)).orElse(false)) {
                                        // huntTarget is read only after the group check passes, so
                                        // a blocked call leaves every memory unchanged.
                                        LivingEntity livingentity = instance.m_258051_(huntTarget);
                                        MoleManIA.setAngerTarget(molemanEntity, livingentity);
                                        // The hunter gets its own cooldown before the target is
                                        // broadcast and before the group loop runs.
                                        MoleManIA.dontHuntForAWhile(molemanEntity);
                                        MoleManIA.broadcastAngerTarget(molemanEntity, livingentity);
                                        // The list is read again here rather than reused from
                                        // optional, and dontHuntForAWhile is applied to each
                                        // member, so the cooldown covers the whole group and not
                                        // just the hunter.
                                        instance.m_257828_(nearbyMolemans).ifPresent(molemans -> molemans.forEach(MoleManIA::dontHuntForAWhile));
                                        return true;
                                    } else {
                                        return false;
                                    }
                                }
                        )
        );
    }

    /**
     * Reads the mole man's m_6274_ and asks m_21874_ about the same memory type that
     * huntedRecently is bound to. Its result is the only per-member test in the noneMatch gate.
     */
    private static boolean hasHuntedRecently(MoleManEntity molemanEntity) {
        return molemanEntity.m_6274_().m_21874_(MemoryModuleType.f_26340_);
    }
}
