/*
 * Refreshes a mole man's brain memories from what it currently sees and what is near it. m_5578_
 * first stores the nearest repellent block. It then sorts the visible-entity memory into undead,
 * mole men and players, and walks the nearby-entity memory to collect adults, followers, an alpha
 * to follow and a warning player. Every finding is kept in a local variable and written to the
 * brain at the end, so nothing is published halfway through a tick. m_7163_ lists the memory types
 * this sensor declares.
 */
package com.GARLETO.creature_compendium.server.entity.ia;

import com.GARLETO.creature_compendium.server.entity.MoleManEntity;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Lists;

import java.util.List;
import java.util.Optional;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.NearestVisibleLivingEntities;
import net.minecraft.world.entity.ai.sensing.Sensor;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CampfireBlock;
import net.minecraft.world.level.block.state.BlockState;

public class MoleManSpecificSensor extends Sensor<MoleManEntity> {
    /**
     * Builds a new immutable set on each call, mixing vanilla memory types with those from
     * RegisterMemory. Each RegistryObject is resolved with get(), so this depends on the deferred
     * registers in RegisterMemory already being registered.
     */
    public Set<MemoryModuleType<?>> m_7163_() {
        return ImmutableSet.of(
                RegisterMemory.NEARBY_GROUP_MOLEMANS.get(),
                RegisterMemory.ALPHA.get(),
                MemoryModuleType.f_148205_,
                MemoryModuleType.f_148204_,
                MemoryModuleType.f_26333_,
                MemoryModuleType.f_26345_,
                MemoryModuleType.f_26354_,
                MemoryModuleType.f_26343_,
                MemoryModuleType.f_26344_,
                RegisterMemory.NEAREST_VISIBLE_ADULT_MOLEMANS.get(),
                RegisterMemory.NEARBY_ADULT_MOLEMANS.get(),
                RegisterMemory.VISIBLE_ADULT_MOLEMAN_COUNT.get(),
                RegisterMemory.VISIBLE_ADULT_UNDEAD_COUNT.get(),
                MemoryModuleType.f_26356_,
                RegisterMemory.NEARBY_WARNING_PLAYER.get());
    }

    @Override
    protected void m_5578_(ServerLevel pLevel, MoleManEntity moleman) {
        // The brain is fetched once, and every read and write below goes through it.
        Brain<?> brain = moleman.m_6274_();
        // The repellent search does not depend on the entity scans, so its result is stored before
        // them.
        brain.m_21886_(MemoryModuleType.f_26356_, findNearestRepellent(pLevel, moleman));

        // Every result starts empty or zero and is written back unconditionally. An entity that is
        // no longer seen therefore leaves no result from this tick.
        Optional<Mob> nemesis = Optional.empty();
        Optional<LivingEntity> nearestUndead = Optional.empty();
        Optional<MoleManEntity> nearestBaby = Optional.empty();
        Optional<Player> targetablePlayer = Optional.empty();
        Optional<Player> playerHoldingLovedItem = Optional.empty();
        Optional<Player> warningPlayer = Optional.empty();
        Optional<MoleManEntity> alpha = Optional.empty();
        int undeadCount = 0;
        List<MoleManEntity> visibleAdults = Lists.newArrayList();
        List<MoleManEntity> nearbyAdults = Lists.newArrayList();
        List<MoleManEntity> groupMembers = Lists.newArrayList();
        // Falls back to NearestVisibleLivingEntities.m_186106_() so the loop below still runs when
        // the visible-entity memory is absent.
        NearestVisibleLivingEntities nearestvisiblelivingentities = brain.m_21952_(MemoryModuleType.f_148205_).orElse(NearestVisibleLivingEntities.m_186106_());

        // The predicate accepts every entity, and the else-if chain sends each one into at most
        // one of the three branches.
        for(LivingEntity livingentity : nearestvisiblelivingentities.m_186123_(entity -> true)) {
            // undead are counted, the first one seen is remembered
            if (livingentity.m_6336_() == MobType.f_21641_) {
                ++undeadCount;
                if (nearestUndead.isEmpty()) {
                    nearestUndead = Optional.of(livingentity);
                }
            }
            else if (livingentity instanceof MoleManEntity moleman1) {
                if(moleman1.m_6162_() && nearestBaby.isEmpty()) {
                    nearestBaby = Optional.of(moleman1);
                }
                else if(moleman1.isAdult()) {
                    visibleAdults.add(moleman1);
                }

                // a rival alpha becomes the nemesis of an alpha without a target
                if(moleman.isAlpha() && moleman1.isAlpha() && moleman.m_5448_() == null) {
                    nemesis = Optional.of(moleman1);
                }
            }
            else if(livingentity instanceof Player player) {
                // Only the first player that is wearing rotten gear (as checked by MoleManIA) and
                // passes moleman.m_6779_ is kept.
                if(targetablePlayer.isEmpty() && MoleManIA.isWearingRotten(player) && moleman.m_6779_(livingentity)) {
                    targetablePlayer = Optional.of(player);
                }
                // This is a separate if, not else, so one player can fill both the targetable slot
                // and the loved-item slot.
                if (playerHoldingLovedItem.isEmpty() && !player.m_5833_() && MoleManIA.isPlayerHoldingLovedItem(player)) {
                    playerHoldingLovedItem = Optional.of(player);
                }
            }
        }

        // This second pass reads a different memory, f_148204_, and defaults to an empty list, so
        // a missing memory leaves the three lists and the alpha empty.
        for(LivingEntity livingentity1 : brain.m_21952_(MemoryModuleType.f_148204_).orElse(ImmutableList.of())) {
            if(livingentity1 instanceof MoleManEntity moleManEntity1) {
                // Only the adult mole men from this memory are added.
                if(moleManEntity1.isAdult()) {
                    nearbyAdults.add(moleManEntity1);
                }
                // members following this mole man as their alpha
                if(moleManEntity1.getAlpha() == moleman) {
                    groupMembers.add(moleManEntity1);
                }
                // a free non-alpha picks up a nearby alpha to follow
                if(moleman.isFree() && moleManEntity1.isAlpha() && !moleman.isAlpha()) {
                    alpha = Optional.of(moleManEntity1);
                }
            }
            // Players are tested outside the mole man branch. The first player whose f_146808_
            // flag is set is kept.
            if(livingentity1 instanceof Player player && (livingentity1.f_146808_ && warningPlayer.isEmpty())) {
                warningPlayer = Optional.of(player);
            }
        }

        // Empty Optionals are passed along with full ones, so this tick's findings replace the
        // previous ones for every memory set here.
        brain.m_21886_(MemoryModuleType.f_26333_, nemesis);
        brain.m_21886_(MemoryModuleType.f_26351_, nearestUndead);
        brain.m_21886_(MemoryModuleType.f_26345_, targetablePlayer);
        brain.m_21886_(MemoryModuleType.f_26354_, playerHoldingLovedItem);
        brain.m_21886_(RegisterMemory.NEARBY_WARNING_PLAYER.get(), warningPlayer);
        brain.m_21886_(RegisterMemory.ALPHA.get(), alpha);
        brain.m_21879_(RegisterMemory.NEARBY_GROUP_MOLEMANS.get(), groupMembers);
        brain.m_21879_(RegisterMemory.NEARBY_ADULT_MOLEMANS.get(), nearbyAdults);
        brain.m_21879_(RegisterMemory.NEAREST_VISIBLE_ADULT_MOLEMANS.get(), visibleAdults);
        // The count comes from the same list. Three visible adults store a three-element list and
        // the value 3.
        brain.m_21879_(RegisterMemory.VISIBLE_ADULT_MOLEMAN_COUNT.get(), visibleAdults.size());
        // Counts every undead seen, not only the stored one. Three undead give 3, while the undead
        // memory holds only the first of them.
        brain.m_21879_(RegisterMemory.VISIBLE_ADULT_UNDEAD_COUNT.get(), undeadCount);
    }

    /**
     * Passes the entity's block position, 8 and 4 to BlockPos.m_121930_, with isValidRepellent as
     * the predicate. The Optional it returns is what gets stored.
     */
    private static Optional<BlockPos> findNearestRepellent(ServerLevel pLevel, LivingEntity pEntity) {
        BlockPos blockpos = pEntity.m_20183_();
        return BlockPos.m_121930_(blockpos, 8, 4, pos -> isValidRepellent(pLevel, pos));
    }

    // repellent-tagged blocks count, campfires only while lit
    private static boolean isValidRepellent(ServerLevel pLevel, BlockPos pPos) {
        BlockState blockstate = pLevel.m_8055_(pPos);
        boolean flag = blockstate.m_204336_(BlockTags.f_13042_);
        // && binds tighter than ?:, so this reads (flag && campfire) ? lit : flag. A tagged
        // campfire counts only when CampfireBlock.m_51319_ holds, any other tagged block counts,
        // and an untagged block never counts.
        return flag && blockstate.m_60713_(Blocks.f_50684_) ? CampfireBlock.m_51319_(blockstate) : flag;
    }
}
