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

/**
 * Fills the mole-man memories from what the entity already sees and has nearby, once per sensor
 * tick.
 */
public class MoleManSpecificSensor extends Sensor<MoleManEntity> {
    /**
     * Lists the memory types this sensor declares as its outputs.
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
        // Every memory below is written on each tick, so an empty result replaces whatever the
        // previous tick stored.
        Brain<?> brain = moleman.m_6274_();
        brain.m_21886_(MemoryModuleType.f_26356_, findNearestRepellent(pLevel, moleman));

        Optional<Mob> optional = Optional.empty();
        Optional<LivingEntity> optional1 = Optional.empty();
        Optional<MoleManEntity> optional2 = Optional.empty();
        Optional<MoleManEntity> optional3 = Optional.empty();
        Optional<Player> optional4 = Optional.empty();
        Optional<Player> optional5 = Optional.empty();
        Optional<Player> optional6 = Optional.empty();
        Optional<MoleManEntity> optional7 = Optional.empty();
        int i = 0;
        List<MoleManEntity> list = Lists.newArrayList();
        List<MoleManEntity> list1 = Lists.newArrayList();
        List<MoleManEntity> list2 = Lists.newArrayList();
        NearestVisibleLivingEntities nearestvisiblelivingentities = brain.m_21952_(MemoryModuleType.f_148205_).orElse(NearestVisibleLivingEntities.m_186106_());

        // The first matching branch wins: an entity that passes the type check is only counted and
        // never reaches the mole-man or player branches.
        for(LivingEntity livingentity : nearestvisiblelivingentities.m_186123_(entity -> true)) {
            // undead are counted, the first one seen is remembered
            if (livingentity.m_6336_() == MobType.f_21641_) {
                ++i;
                if (optional1.isEmpty()) {
                    optional1 = Optional.of(livingentity);
                }
            }
            else if (livingentity instanceof MoleManEntity) {
                MoleManEntity moleman1 = (MoleManEntity)livingentity;
                // Only the first mole man passing this check is kept here; any later one falls
                // through to the adult check instead.
                if(moleman1.m_6162_() && optional3.isEmpty()) {
                    optional3 = Optional.of(moleman1);
                }
                else if(moleman1.isAdult()) {
                    list.add(moleman1);
                }

                // a rival alpha becomes the nemesis of an alpha without a target
                if(moleman.isAlpha() && moleman1.isAlpha() && moleman.m_5448_() == null) {
                    optional = Optional.of((Mob) livingentity);
                }
            }
            else if(livingentity instanceof Player) {
                Player player = (Player) livingentity;
                // Only the first player matching all three checks is kept.
                if(optional4.isEmpty() && MoleManIA.isWearingRotten(player) && moleman.m_6779_(livingentity)) {
                    optional4 = Optional.of(player);
                }
                if (optional5.isEmpty() && !player.m_5833_() && MoleManIA.isPlayerHoldingLovedItem(player)) {
                    optional5 = Optional.of(player);
                }
            }
        }

        // This second pass reads a separate memory from the visible set above; an empty memory
        // gives empty lists.
        for(LivingEntity livingentity1 : brain.m_21952_(MemoryModuleType.f_148204_).orElse(ImmutableList.of())) {
            if(livingentity1 instanceof MoleManEntity moleManEntity1) {
                // Only the adult mole men from this memory are added.
                if(moleManEntity1.isAdult()) {
                    list1.add(moleManEntity1);
                }
                // members following this mole man as their alpha
                if(moleManEntity1.getAlpha() == moleman) {
                    list2.add(moleManEntity1);
                }
                // a free non-alpha picks up a nearby alpha to follow
                if(moleman.isFree() && moleManEntity1.isAlpha() && !moleman.isAlpha()) {
                    optional7 = Optional.of(moleManEntity1);
                }
            }
            // Only the first player with this flag set is kept.
            if(livingentity1 instanceof Player player && (livingentity1.f_146808_ && optional6.isEmpty())) {
                optional6 = Optional.of(player);
            }
        }

        brain.m_21886_(MemoryModuleType.f_26333_, optional);
        brain.m_21886_(MemoryModuleType.f_26351_, optional1);
        brain.m_21886_(MemoryModuleType.f_26345_, optional4);
        brain.m_21886_(MemoryModuleType.f_26354_, optional5);
        brain.m_21886_(RegisterMemory.NEARBY_WARNING_PLAYER.get(), optional6);
        brain.m_21886_(RegisterMemory.ALPHA.get(), optional7);
        // The lists and counts are stored even when empty, so a count of zero is written as 0
        // rather than left absent.
        brain.m_21879_(RegisterMemory.NEARBY_GROUP_MOLEMANS.get(), list2);
        brain.m_21879_(RegisterMemory.NEARBY_ADULT_MOLEMANS.get(), list1);
        brain.m_21879_(RegisterMemory.NEAREST_VISIBLE_ADULT_MOLEMANS.get(), list);
        // For example, three adults seen gives a count of 3, the same size as the list stored just
        // above.
        brain.m_21879_(RegisterMemory.VISIBLE_ADULT_MOLEMAN_COUNT.get(), list.size());
        brain.m_21879_(RegisterMemory.VISIBLE_ADULT_UNDEAD_COUNT.get(), i);
    }

    private static Optional<BlockPos> findNearestRepellent(ServerLevel pLevel, LivingEntity pEntity) {
        BlockPos blockpos = pEntity.m_20183_();
        // Searches around the entity's own block position and returns the match the call reports,
        // or empty if none.
        return BlockPos.m_121930_(blockpos, 8, 4, pos -> isValidRepellent(pLevel, pos));
    }

    // repellent-tagged blocks count, campfires only while lit
    private static boolean isValidRepellent(ServerLevel pLevel, BlockPos pPos) {
        BlockState blockstate = pLevel.m_8055_(pPos);
        boolean flag = blockstate.m_204336_(BlockTags.f_13042_);
        // This parses as (flag && isCampfire) ? lit : flag, so non-campfire blocks with the tag
        // always count.
        return flag && blockstate.m_60713_(Blocks.f_50684_) ? CampfireBlock.m_51319_(blockstate) : flag;
    }
}
