/*
 * Drives the mole man's Brain and supplies the static predicates and helpers that its behaviors
 * and MoleManEntity call. makeBrain registers one behavior list per activity, and updateActivity
 * picks the running activity on each call from a fixed list. The class keeps no state of its own:
 * helpers such as admireGoldItem, eat, setAngerTarget and dontHuntForAWhile write brain memories,
 * and predicates such as isAdmiringItem, hasEatenRecently and findNearestValidAttackTarget read
 * them back. Items enter through pickUpItem or mobInteract, and stopHoldingOffHandItem or
 * stopHoldingMainHandItem then decide whether a stack is equipped, stored, thrown or bartered for
 * loot. Anger spreads from wasHurtBy to the group stored in the NEARBY_ADULT_MOLEMANS memory.
 */
package com.GARLETO.creature_compendium.server.entity.ia;

import com.GARLETO.creature_compendium.common.registry.BKEntityType;
import com.GARLETO.creature_compendium.common.registry.BKItems;
import com.GARLETO.creature_compendium.server.entity.BeastEntity;
import com.GARLETO.creature_compendium.server.entity.MoleManEntity;
import com.GARLETO.creature_compendium.server.world.level.storage.loot.LootTables;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;
import com.mojang.datafixers.util.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.RandomSource;
import net.minecraft.util.TimeUtil;
import net.minecraft.util.valueproviders.UniformInt;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.behavior.BackUpIfTooClose;
import net.minecraft.world.entity.ai.behavior.BehaviorControl;
import net.minecraft.world.entity.ai.behavior.BehaviorUtils;
import net.minecraft.world.entity.ai.behavior.DoNothing;
import net.minecraft.world.entity.ai.behavior.EraseMemoryIf;
import net.minecraft.world.entity.ai.behavior.GoToWantedItem;
import net.minecraft.world.entity.ai.behavior.InteractWith;
import net.minecraft.world.entity.ai.behavior.InteractWithDoor;
import net.minecraft.world.entity.ai.behavior.LookAtTargetSink;
import net.minecraft.world.entity.ai.behavior.MoveToTargetSink;
import net.minecraft.world.entity.ai.behavior.OneShot;
import net.minecraft.world.entity.ai.behavior.RandomStroll;
import net.minecraft.world.entity.ai.behavior.RunOne;
import net.minecraft.world.entity.ai.behavior.SetEntityLookTarget;
import net.minecraft.world.entity.ai.behavior.SetLookAndInteract;
import net.minecraft.world.entity.ai.behavior.SetWalkTargetAwayFrom;
import net.minecraft.world.entity.ai.behavior.SetWalkTargetFromAttackTargetIfTargetOutOfReach;
import net.minecraft.world.entity.ai.behavior.SetWalkTargetFromLookTarget;
import net.minecraft.world.entity.ai.behavior.StartAttacking;
import net.minecraft.world.entity.ai.behavior.StopAttackingIfTargetInvalid;
import net.minecraft.world.entity.ai.behavior.StopBeingAngryIfTargetDead;
import net.minecraft.world.entity.ai.behavior.declarative.BehaviorBuilder;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.sensing.Sensor;
import net.minecraft.world.entity.ai.util.LandRandomPos;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.piglin.StopAdmiringIfTiredOfTryingToReachItem;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.schedule.Activity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.Vec3;

/**
 * Every member is static and no instance state is kept, so each method takes the MoleManEntity it
 * acts on as an argument.
 */
public class MoleManIA {
    /**
     * Non-alpha mole men love this item. isFood and the one-argument isLovedItem test for it as
     * well, while alphas love GOLDEN_BEETROOT instead, as the two-argument isLovedItem shows.
     */
    public static final Item BARTERING_ITEM = Items.f_42732_;
    /**
     * A UniformInt built from 5 and 60 and handed only to FollowAlpha in the idle activity.
     */
    private static final UniformInt ALPHA_FOLLOW_RANGE = UniformInt.m_146622_(5, 60);
    /**
     * Drawn by both initMemories and dontHuntForAWhile to get the length stored with f_26340_. The
     * bounds 30 and 120 pass through TimeUtil.m_145020_ before use.
     */
    protected static final UniformInt TIME_BETWEEN_HUNTS = TimeUtil.m_145020_(30, 120);

    /**
     * All six activities are registered before the three closing brain calls. Those calls name
     * f_37978_, the activity initCoreActivity fills, and f_37979_, the one initIdleActivity fills.
     * The same brain object that was passed in is returned.
     */
    public static Brain<?> makeBrain(MoleManEntity moleMan, Brain<MoleManEntity> brain) {
        initCoreActivity(brain);
        initIdleActivity(brain);
        initAdmireItemActivity(brain);
        initFightActivity(moleMan, brain);
        initRetreatActivity(brain);
        initSavedActivity(moleMan, brain);
        brain.m_21930_(ImmutableSet.of(Activity.f_37978_));
        brain.m_21944_(Activity.f_37979_);
        brain.m_21962_();
        return brain;
    }

    /**
     * The hunt delay is drawn once here from the given random source.
     * dontHuntForAWhile draws it again later from the level's random.
     */
    public static void initMemories(MoleManEntity moleMan, RandomSource random) {
        int huntDelay = TIME_BETWEEN_HUNTS.m_214085_(random);
        // Uses the same memory and write form as dontHuntForAWhile, so whichever of the two runs
        // last sets the value.
        moleMan.m_6274_().m_21882_(MemoryModuleType.f_26340_, true, huntDelay);
    }

    private static void initCoreActivity(Brain<MoleManEntity> brain) {
        // Registered with 0, while every other activity here uses 10. StartAdmiringItemIfSeen gets
        // 119, the same length admireGoldItem writes to f_26336_.
        brain.m_21891_(Activity.f_37978_, 0, ImmutableList.of(new LookAtTargetSink(45, 90), new MoveToTargetSink(), InteractWithDoor.m_257893_(), StopHoldingItemIfNoLongerAdmiring.create(), StartAdmiringItemIfSeen.create(119), StopBeingAngryIfTargetDead.m_257993_()));
    }

    private static void initIdleActivity(Brain<MoleManEntity> brain) {
        // StartSaved comes before StartAttacking, and both run only for adults through
        // BeastEntity::isAdult. StartHuntingUndead runs only while MoleManEntity::canHunt lets
        // BehaviorBuilder through. The look target within 14 uses isPlayerHoldingLovedItem, which
        // tests only BARTERING_ITEM even when the mole man is an alpha.
        brain.m_21891_(Activity.f_37979_, 10, ImmutableList.of(SetEntityLookTarget.m_257836_(MoleManIA::isPlayerHoldingLovedItem, 14.0F), FollowAlpha.create(ALPHA_FOLLOW_RANGE, 1.2F), StartSaved.create(BeastEntity::isAdult, MoleManIA::findNearestValidSavedTarget), StartAttacking.m_257741_(BeastEntity::isAdult, MoleManIA::findNearestValidAttackTarget), BehaviorBuilder.m_257845_(MoleManEntity::canHunt, StartHuntingUndead.create()), avoidRepellent(), createIdleLookBehaviors(), createIdleMovementBehaviors(), SetLookAndInteract.m_257430_(EntityType.f_20532_, 4)));
    }

    private static void initSavedActivity(MoleManEntity entity, Brain<MoleManEntity> brain) {
        // Uses RegisterMemory.SAVED as the activity and requires TARGET_SAVED. StopHelping drops
        // the target once findNearestValidSavedTarget no longer returns that exact entity.
        // EraseMemoryIf clears TARGET_SAVED when isNearZombified holds, and that same condition
        // also makes findNearestValidSavedTarget return empty.
        brain.m_21895_(RegisterMemory.SAVED.get(), 10, ImmutableList.of(StopHelping.create(target -> !MoleManIA.isNearestValidSavedTarget(entity, target)), SetWalkTargetFromSavedAttackTargetIfTargetOutReach.create(1.0f), Saved.create(20), EraseMemoryIf.m_258093_(MoleManIA::isNearZombified, RegisterMemory.TARGET_SAVED.get())), RegisterMemory.TARGET_SAVED.get());
    }

    private static void initFightActivity(MoleManEntity entity, Brain<MoleManEntity> brain) {
        // Keyed on f_26372_, the memory updateActivity also passes to m_21561_. The target is
        // dropped when it stops being the entity findNearestValidAttackTarget picks.
        // BackUpIfTooClose with 5 and 0.75 runs only while hasSnowballInHand sees f_42452_ in the
        // off hand.
        brain.m_21895_(Activity.f_37988_, 10, ImmutableList.of(StopAttackingIfTargetInvalid.m_257990_(target -> !MoleManIA.isNearestValidAttackTarget(entity, target)), BehaviorBuilder.m_257845_(MoleManIA::hasSnowballInHand, BackUpIfTooClose.m_257698_(5, 0.75f)), SetWalkTargetFromAttackTargetIfTargetOutOfReach.m_257469_(1.0f), RangedAttackPatch.create(20), MeleeAttackPatch.create(20), RememberIfUndeadWasKilled.create()), MemoryModuleType.f_26372_);
    }

    private static void initAdmireItemActivity(Brain<MoleManEntity> brain) {
        // Keyed on f_26336_, the memory admireGoldItem writes. GoToWantedItem runs only while the
        // off hand lacks a loved item, and the two stop behaviors take 9 and 200 as their limits.
        brain.m_21895_(Activity.f_37990_, 10, ImmutableList.of(GoToWantedItem.m_257684_(MoleManIA::isNotHoldingLovedItemInOffHand, 1.0f, true, 9), StopAdmiringIfItemTooFarAway.create(9), StopAdmiringIfTiredOfTryingToReachItem.m_257715_(200, 200)), MemoryModuleType.f_26336_);
    }

    private static void initRetreatActivity(Brain<MoleManEntity> brain) {
        // Walks away from the f_26383_ entity at 1.8 within 12. EraseMemoryIf removes that memory
        // once wantsToStopFleeing holds, and it is the same memory this activity is registered
        // with.
        brain.m_21895_(Activity.f_37991_, 10, ImmutableList.of(SetWalkTargetAwayFrom.m_257370_(MemoryModuleType.f_26383_, 1.8f, 12, true), createIdleLookBehaviors(), createIdleMovementBehaviors(), EraseMemoryIf.m_258093_(MoleManIA::wantsToStopFleeing, MemoryModuleType.f_26383_)), MemoryModuleType.f_26383_);
    }

    private static ImmutableList<Pair<OneShot<LivingEntity>, Integer>> createLookBehaviors() {
        // Offers three choices of equal weight, all at 8: the f_20532_ type, other mole men, and
        // the untyped m_257660_ form.
        return ImmutableList.of(Pair.of(SetEntityLookTarget.m_258096_(EntityType.f_20532_, 8.0f), 1), Pair.of(SetEntityLookTarget.m_258096_(BKEntityType.MOLEMAN.get(), 8.0f), 1), Pair.of(SetEntityLookTarget.m_257660_(8.0f), 1));
    }

    private static RunOne<LivingEntity> createIdleLookBehaviors() {
        // A DoNothing with weight 1 is added to the three look choices, so each of the four has
        // weight 1 and doing nothing is picked about a quarter of the time.
        return new RunOne(ImmutableList.builder().addAll(createLookBehaviors()).add(Pair.of(new DoNothing(30, 60), 1)).build());
    }

    private static RunOne<MoleManEntity> createIdleMovementBehaviors() {
        // The weights 2, 2, 2 and 1 sum to 7. Strolling, the InteractWith on MOLEMAN within 8,
        // following the look target, and DoNothing therefore get about 2/7, 2/7, 2/7 and 1/7.
        // Following the look target is skipped while doesntSeeAnyPlayerHoldingLovedItem is false.
        return new RunOne(ImmutableList.of(Pair.of(RandomStroll.m_257965_(0.6f), 2), Pair.of(InteractWith.m_258079_(BKEntityType.MOLEMAN.get(), 8, MemoryModuleType.f_26374_, 0.6f, 2), 2), Pair.of(BehaviorBuilder.m_257845_(MoleManIA::doesntSeeAnyPlayerHoldingLovedItem, SetWalkTargetFromLookTarget.m_257764_(0.6f, 3)), 2), Pair.of(new DoNothing(30, 60), 1)));
    }

    private static BehaviorControl<PathfinderMob> avoidRepellent() {
        // Moves away from whatever f_26356_ holds, at 1.0 within 8. isNearRepellent reads the same
        // memory when choosing a sound.
        return SetWalkTargetAwayFrom.m_257620_(MemoryModuleType.f_26356_, 1.0f, 8, false);
    }

    /**
     * The activity is read before and after m_21926_ and the two are compared by identity, so a
     * sound plays only when the activity changes. With no activity both reads are null and nothing
     * plays.
     */
    public static void updateActivity(MoleManEntity moleMan) {
        Brain<MoleManEntity> brain = moleMan.m_6274_();
        Activity previousActivity = brain.m_21968_().orElse(null);
        brain.m_21926_(ImmutableList.of(RegisterMemory.SAVED.get(), Activity.f_37990_, Activity.f_37988_, Activity.f_37991_, Activity.f_37992_, Activity.f_37979_, Activity.f_219853_));
        Activity newActivity = brain.m_21968_().orElse(null);
        if (previousActivity != newActivity) {
            MoleManIA.getSoundForCurrentActivity(moleMan).ifPresent(moleMan::playSoundEvent);
        }

        // Runs on every call, not only on a change, and passes whether f_26372_ is present, the
        // memory the fight activity is keyed on.
        moleMan.m_21561_(brain.m_21874_(MemoryModuleType.f_26372_));
    }

    public static boolean canAttackSnow(MoleManEntity moleMan) {
        // All four conditions must hold. A positive snowAttackCooldown blocks this even when
        // m_20075_ returns a block that isSnow accepts.
        return moleMan.m_5912_() && moleMan.canMove() && moleMan.snowAttackCooldown <= 0 && isSnow(moleMan.m_20075_());
    }

    public static boolean isSnow(BlockState state) {
        // Exactly three block types pass; every other state gives false.
        return state.m_60713_(Blocks.f_50127_) || state.m_60713_(Blocks.f_152499_) || state.m_60713_(Blocks.f_50125_);
    }

    public static boolean hasSnowballInHand(MoleManEntity moleMan) {
        // Checks the off hand through m_21206_, not the main hand.
        return moleMan.m_21206_().m_150930_(Items.f_42452_);
    }

    /**
     * The mole man stops walking before it handles the item. It takes the whole stack of f_42733_,
     * and one item of any other stack.
     */
    public static void pickUpItem(MoleManEntity moleMan, ItemEntity itemEntity) {
        // Called first so the mole man is no longer pathing while it handles the item; mobInteract
        // calls the same helper after it starts admiring.
        stopWalking(moleMan);
        // Both branches below overwrite this value, so the empty constant is never the one used.
        ItemStack itemStack = ItemStack.f_41583_;
        if (itemEntity.m_32055_().m_150930_(Items.f_42733_)) {
            // The full count is passed to m_7938_ and the ground entity is removed at once.
            moleMan.m_7938_(itemEntity, itemEntity.m_32055_().m_41613_());
            itemStack = itemEntity.m_32055_();
            itemEntity.m_146870_();
        } else {
            moleMan.m_7938_(itemEntity, 1);
            itemStack = itemEntity.m_32055_().m_41620_(1);
            // The ground entity stays as long as anything is left in its stack after taking one.
            if (itemEntity.m_32055_().m_41619_()) itemEntity.m_146870_();
        }

        // Checks run in order: loved, then food, then equip or store. isFood tests BARTERING_ITEM,
        // which a non-alpha already loves, so the food branch is reached only by an alpha picking
        // up BARTERING_ITEM.
        if (isLovedItem(itemStack, moleMan)) {
            moleMan.m_6274_().m_21936_(MemoryModuleType.f_26337_);
            holdInOffhand(moleMan, itemStack);
            admireGoldItem(moleMan);
        } else if (isFood(itemStack) && !hasEatenRecently(moleMan)) {
            eat(moleMan);
        } else {
            // When m_255207_ returns ItemStack.f_41583_, the stack goes to putInInventory, and
            // that method throws any leftover.
            boolean equipped = !moleMan.m_255207_(itemStack).equals(ItemStack.f_41583_);
            if (!equipped) {
                putInInventory(moleMan, itemStack);
            }
        }

    }

    /**
     * True whenever f_26383_ is present. wasHurtBy uses this so that a retreating mole man does
     * not take the attacker as its own anger target.
     */
    public static boolean isRetreat(MoleManEntity moleMan) {
        return moleMan.m_6274_().m_21874_(MemoryModuleType.f_26383_);
    }

    private static void holdInOffhand(MoleManEntity moleMan, ItemStack itemStack) {
        // An occupied off hand first has its snowball flag cleared, and its stack is passed to
        // m_19983_ rather than simply overwritten by holdInOffHand.
        if (isHoldingItemInOffHand(moleMan)) {
            moleMan.setHasSnowball(false);
            moleMan.m_19983_(moleMan.m_21120_(InteractionHand.OFF_HAND));
        }
        moleMan.holdInOffHand(itemStack);
    }

    /**
     * The off hand is emptied before the code decides where the old stack goes. Adults store a
     * non-loved stack that m_255207_ does not equip, and a loved stack is neither stored nor
     * thrown. Non-adults that do not equip it move it to the main hand, first storing the current
     * main-hand stack if it is loved and throwing it otherwise.
     */
    public static void stopHoldingOffHandItem(MoleManEntity moleMan) {
        ItemStack itemStack = moleMan.m_21120_(InteractionHand.OFF_HAND);
        moleMan.m_21008_(InteractionHand.OFF_HAND, ItemStack.f_41583_);
        if (moleMan.isAdult()) {
            boolean loved = isLovedItem(itemStack, moleMan);
            if (!loved) {
                boolean equipped = !moleMan.m_255207_(itemStack).m_41619_();
                if (!equipped) {
                    putInInventory(moleMan, itemStack);
                }
            }
        } else {
            boolean equipped = !moleMan.m_255207_(itemStack).m_41619_();
            if (!equipped) {
                ItemStack itemstack1 = moleMan.m_21205_();
                if (isLovedItem(itemstack1, moleMan)) {
                    putInInventory(moleMan, itemstack1);
                } else {
                    // throwItems aims at the f_26368_ player when one is remembered, and otherwise
                    // at getRandomNearbyPos.
                    throwItems(moleMan, Collections.singletonList(itemstack1));
                }
                moleMan.holdInMainHand(itemStack);
            }
        }
    }

    /**
     * This works on the main-hand stack, not the off hand. Only an adult holding a loved
     * item with barter true throws loot; a loved item held without barter is neither stored nor
     * thrown.
     */
    public static void stopHoldingMainHandItem(MoleManEntity moleMan, boolean barter) {
        ItemStack itemStack = moleMan.m_21120_(InteractionHand.MAIN_HAND);
        moleMan.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        if (moleMan.isAdult()) {
            boolean loved = isLovedItem(itemStack, moleMan);
            // Example: a non-alpha adult holding BARTERING_ITEM with barter true throws loot
            // rolled from MOLEMAN_BARTERING, while an alpha holding GOLDEN_BEETROOT rolls
            // ALPHA_MOLEMAN_BARTERING.
            if (barter && loved) {
                throwItems(moleMan, getBarterResponseItems(moleMan));
            } else if (!loved) {
                boolean equipped = !moleMan.m_255207_(itemStack).m_41619_();
                if (!equipped) {
                    putInInventory(moleMan, itemStack);
                }
            }
        } else {
            // Non-adults ignore barter and follow the same path as in stopHoldingOffHandItem.
            boolean equipped = !moleMan.m_255207_(itemStack).m_41619_();
            if (!equipped) {
                ItemStack itemstack1 = moleMan.m_21205_();
                if (isLovedItem(itemstack1, moleMan)) {
                    putInInventory(moleMan, itemstack1);
                } else {
                    throwItems(moleMan, Collections.singletonList(itemstack1));
                }
                moleMan.holdInMainHand(itemStack);
            }
        }
    }

    /**
     * Whatever addToInventory hands back is thrown to a random nearby spot, never toward a player.
     */
    public static void putInInventory(MoleManEntity moleMan, ItemStack itemStack) {
        ItemStack leftover = moleMan.addToInventory(itemStack);
        throwItemsTowardRandomPos(moleMan, Collections.singletonList(leftover));
    }

    /**
     * The target comes from f_26368_: a remembered player's position if present, otherwise a spot
     * from getRandomNearbyPos.
     */
    private static void throwItems(MoleManEntity moleMan, List<ItemStack> list) {
        Optional<Player> optional = moleMan.m_6274_().m_21952_(MemoryModuleType.f_26368_);
        if (optional.isPresent()) {
            throwItemsTowardPlayer(moleMan, optional.get(), list);
        } else {
            throwItemsTowardRandomPos(moleMan, list);
        }

    }

    private static void throwItemsTowardRandomPos(MoleManEntity moleMan, List<ItemStack> list) {
        throwItemsTowardPos(moleMan, list, getRandomNearbyPos(moleMan));
    }

    private static void throwItemsTowardPlayer(MoleManEntity moleMan, Player player, List<ItemStack> list) {
        throwItemsTowardPos(moleMan, list, player.m_20182_());
    }

    private static void throwItemsTowardPos(MoleManEntity moleMan, List<ItemStack> stacks, Vec3 pos) {
        // An empty list does nothing at all. Otherwise m_6674_ is called once for the off hand,
        // and each stack is aimed at pos offset by (0, 1, 0).
        if (!stacks.isEmpty()) {
            moleMan.m_6674_(InteractionHand.OFF_HAND);
            for (ItemStack stack : stacks) {
                BehaviorUtils.m_22613_(moleMan, stack, pos.m_82520_(0.0, 1.0, 0.0));
            }
        }
    }

    private static List<ItemStack> getBarterResponseItems(MoleManEntity moleMan) {
        // isAlpha picks which of the two LootTables keys is looked up through the server's loot
        // data.
        LootTable lootTable = moleMan.isAlpha() ? moleMan.m_9236_().m_7654_().m_278653_().m_278676_(LootTables.ALPHA_MOLEMAN_BARTERING) : moleMan.m_9236_().m_7654_().m_278653_().m_278676_(LootTables.MOLEMAN_BARTERING);
        // The cast needs the mole man's level to be a ServerLevel, or it throws
        // ClassCastException. The mole man is given as f_81455_ and the params are built for set
        // f_81417_.
        return lootTable.m_287195_(new LootParams.Builder((ServerLevel)moleMan.m_9236_()).m_287286_(LootContextParams.f_81455_, moleMan).m_287235_(LootContextParamSets.f_81417_));
    }

    /**
     * A loved item is wanted only while the off hand holds no loved item, whatever room the
     * inventory has. Any other item is wanted only when isFood accepts it, hasEatenRecently is
     * false and canAddToInventory accepts it; everything else is refused. So an alpha wants
     * GOLDEN_BEETROOT as its loved item and BARTERING_ITEM as food.
     */
    public static boolean wantsToPickup(MoleManEntity moleMan, ItemStack itemStack) {
        if (isLovedItem(itemStack, moleMan)) {
            return isNotHoldingLovedItemInOffHand(moleMan);
        } else {
            boolean canAdd = moleMan.canAddToInventory(itemStack);
            if (isLovedItem(itemStack, moleMan)) {
                return canAdd;
            } else if (isFood(itemStack)) {
                return !hasEatenRecently(moleMan) && canAdd;
            } else {
                return false;
            }
        }
    }

    /**
     * && binds tighter than ||, so this reads as (non-alpha and BARTERING_ITEM) or (alpha and
     * GOLDEN_BEETROOT). Exactly one item type counts as loved for any given mole man.
     */
    public static boolean isLovedItem(ItemStack itemStack, MoleManEntity moleMan) {
        return !moleMan.isAlpha() && itemStack.m_150930_(BARTERING_ITEM) || moleMan.isAlpha() && itemStack.m_150930_(BKItems.GOLDEN_BEETROOT.get());
    }

    /**
     * Compares by reference, so the check passes only when the recomputed choice is this very
     * entity.
     */
    private static boolean isNearestValidAttackTarget(MoleManEntity moleMan, LivingEntity livingEntity) {
        return findNearestValidAttackTarget(moleMan).filter(nearest -> nearest == livingEntity).isPresent();
    }

    private static boolean isNearestValidSavedTarget(MoleManEntity moleMan, LivingEntity savedTarget) {
        return findNearestValidSavedTarget(moleMan).filter(nearest -> nearest == savedTarget).isPresent();
    }

    /**
     * True when the f_26351_ entity passes m_19950_ with 6.0, and false when that memory is
     * absent.
     */
    private static boolean isNearZombified(MoleManEntity moleMan) {
        Brain<MoleManEntity> brain = moleMan.m_6274_();
        if (brain.m_21874_(MemoryModuleType.f_26351_)) {
            LivingEntity livingEntity = brain.m_21952_(MemoryModuleType.f_26351_).get();
            return moleMan.m_19950_(livingEntity, 6.0);
        } else {
            return false;
        }
    }

    /**
     * The order is: empty while isNearZombified holds; otherwise the IT_FRIENDLY entity resolved
     * by m_22610_; otherwise the NEARBY_WARNING_PLAYER player; otherwise empty.
     */
    private static Optional<? extends LivingEntity> findNearestValidSavedTarget(MoleManEntity moleMan) {
        Brain<MoleManEntity> brain = moleMan.m_6274_();
        if (isNearZombified(moleMan)) {
            return Optional.empty();
        } else {
            Optional<LivingEntity> optional = BehaviorUtils.m_22610_(moleMan, RegisterMemory.IT_FRIENDLY.get());
            if (optional.isPresent()) {
                return optional;
            } else {
                Optional<Player> warningPlayer = brain.m_21952_(RegisterMemory.NEARBY_WARNING_PLAYER.get());
                return warningPlayer.isPresent() ? warningPlayer : Optional.empty();
            }
        }

    }

    /**
     * Candidates are tried in this order: the f_26334_ entity if Sensor.m_182377_ accepts it; any
     * f_26351_ entity; the f_148206_ player while f_26335_ is set; the f_26333_ mob; and the
     * f_26345_ player if Sensor.m_148312_ accepts it. Example: with no usable f_26334_ entity but
     * with both an f_26351_ entity and an f_26333_ mob remembered, the f_26351_ one is returned.
     */
    private static Optional<? extends LivingEntity> findNearestValidAttackTarget(MoleManEntity moleMan) {
        Brain<MoleManEntity> brain = moleMan.m_6274_();
        Optional<LivingEntity> optional = BehaviorUtils.m_22610_(moleMan, MemoryModuleType.f_26334_);
        if (optional.isPresent() && Sensor.m_182377_(moleMan, optional.get())) {
            return optional;
        } else if (brain.m_21874_(MemoryModuleType.f_26351_)) {
            optional = brain.m_21952_(MemoryModuleType.f_26351_);
            return optional.isPresent() ? optional : Optional.empty();
        } else {
            Optional<Player> player;
            if (brain.m_21874_(MemoryModuleType.f_26335_)) {
                player = brain.m_21952_(MemoryModuleType.f_148206_);
                if (player.isPresent()) {
                    return player;
                }
            }

            Optional<Mob> nemesis = brain.m_21952_(MemoryModuleType.f_26333_);
            if (nemesis.isPresent()) {
                return nemesis;
            } else {
                player = brain.m_21952_(MemoryModuleType.f_26345_);
                return (player.isPresent() && Sensor.m_148312_(moleMan, player.get())) ? player : Optional.empty();
            }
        }
    }

    /**
     * Only when canAdmire holds does it take a single item from the player's stack with
     * m_41620_(1), hold and admire it, stop walking, and return CONSUME. Otherwise it returns PASS
     * and the player's stack is not touched.
     */
    public static InteractionResult mobInteract(MoleManEntity moleMan, Player player, InteractionHand interactionHand) {
        ItemStack itemStack = player.m_21120_(interactionHand);
        if (MoleManIA.canAdmire(moleMan, itemStack)) {
            ItemStack single = itemStack.m_41620_(1);
            MoleManIA.holdInOffhand(moleMan, single);
            MoleManIA.admireGoldItem(moleMan);
            stopWalking(moleMan);
            return InteractionResult.CONSUME;
        } else {
            return InteractionResult.PASS;
        }
    }

    /**
     * Blocked while f_26339_ is set, which wasHurtBy writes with 400L after a player hit, and
     * while f_26336_ shows the mole man is already admiring.
     */
    public static boolean canAdmire(MoleManEntity moleMan, ItemStack itemStack) {
        return moleMan.canMove() && !isAdmiringDisabled(moleMan) && !isAdmiringItem(moleMan) && isLovedItem(itemStack, moleMan);
    }

    /**
     * A hit from another MoleManEntity changes nothing. Any other attacker empties the off hand
     * and ends admiring. A player attacker also blocks admiring for 400L. Each group member whose
     * m_5448_ is null gets the attacker as its anger target, and so does this mole man unless
     * isRetreat holds.
     */
    public static void wasHurtBy(MoleManEntity moleMan, LivingEntity livingEntity) {
        if (!(livingEntity instanceof MoleManEntity)) {
            if (isHoldingItemInOffHand(moleMan)) {
                // stopHoldingOffHandItem releases the off hand and never barters, so a loved
                // item being held yields no loot here.
                stopHoldingOffHandItem(moleMan);
            }

            Brain<MoleManEntity> brain = moleMan.m_6274_();
            brain.m_21936_(MemoryModuleType.f_26336_);
            if (livingEntity instanceof Player) {
                brain.m_21882_(MemoryModuleType.f_26339_, true, 400L);
            }

            // Each member goes through setAngerTarget on its own, so each still runs its own
            // Sensor.m_182377_ check.
            getNearbyGroupOfMoleman(moleMan).forEach(nearby -> {
                if (nearby.m_5448_() == null) {
                    setAngerTarget(nearby, livingEntity);
                }

            });
            if (!MoleManIA.isRetreat(moleMan)) {
                MoleManIA.setAngerTarget(moleMan, livingEntity);
            }

        }
    }

    /**
     * Empty only when the brain has no current activity, because getSoundForActivity returns a
     * sound for every activity.
     */
    public static Optional<SoundEvent> getSoundForCurrentActivity(MoleManEntity moleMan) {
        return moleMan.m_6274_().m_21968_().map(activity -> MoleManIA.getSoundForActivity(moleMan, activity));
    }

    /**
     * f_37988_, f_37991_ and f_37990_ each map to one sound. Every other activity, including SAVED
     * and idle, falls to a chain: a seen player with a loved item first, then a present f_26356_
     * (which shares the f_37991_ sound), and the default last.
     */
    private static SoundEvent getSoundForActivity(MoleManEntity moleMan, Activity activity) {
        if (activity == Activity.f_37988_) {
            return SoundEvents.f_12240_;
        } else if (activity == Activity.f_37991_) {
            return SoundEvents.f_12245_;
        } else if (activity == Activity.f_37990_) {
            return SoundEvents.f_12238_;
        } else {
            return MoleManIA.seesPlayerHoldingLovedItem(moleMan) ? SoundEvents.f_12243_ : (MoleManIA.isNearRepellent(moleMan) ? SoundEvents.f_12245_ : SoundEvents.f_12239_);
        }
    }

    public static boolean isWearingRotten(LivingEntity livingEntity) {
        // f_42583_ is checked in both hands, while the two chop items are checked only in the off
        // hand. Having effect f_19612_ also counts, and any one condition is enough.
        return livingEntity.m_21205_().m_150930_(Items.f_42583_) || livingEntity.m_21206_().m_150930_(Items.f_42583_) || livingEntity.m_21206_().m_150930_(BKItems.MOLEMAN_RAW_CHOP.get()) || livingEntity.m_21206_().m_150930_(BKItems.MOLEMAN_COOKED_CHOP.get()) || livingEntity.m_21023_(MobEffects.f_19612_);
    }

    public static void stopWalking(MoleManEntity moleMan) {
        // Both the f_26370_ memory and the navigation from m_21573_ are cleared.
        moleMan.m_6274_().m_21936_(MemoryModuleType.f_26370_);
        moleMan.m_21573_().m_26573_();
    }

    protected static void broadcastAngerTarget(MoleManEntity moleMan, LivingEntity livingEntity) {
        getNearbyGroupOfMoleman(moleMan).forEach(nearby -> {
            // The type check is on the target, not on the group member, so either every member is
            // considered or none is. Only f_21641_ targets are passed on.
            if (livingEntity.m_6336_() == MobType.f_21641_) {
                setAngerTargetIfCloserThanCurrent(nearby, livingEntity);
            }

        });
    }

    /**
     * Nothing happens unless Sensor.m_182377_ accepts the target. Then f_26326_ is cleared and the
     * target's m_20148_ value is stored on f_26334_ with 600L. An f_21641_ target also redraws the
     * hunt delay. f_26335_ is set with 600L for an f_20532_ target while game rule f_46127_ is on,
     * or when both this mole man and a BeastEntity target are alphas.
     */
    protected static void setAngerTarget(MoleManEntity moleMan, LivingEntity livingEntity) {
        if (Sensor.m_182377_(moleMan, livingEntity)) {
            moleMan.m_6274_().m_21936_(MemoryModuleType.f_26326_);
            moleMan.m_6274_().m_21882_(MemoryModuleType.f_26334_, livingEntity.m_20148_(), 600L);
            if (livingEntity.m_6336_() == MobType.f_21641_) {
                dontHuntForAWhile(moleMan);
            }

            if (livingEntity.m_6095_() == EntityType.f_20532_ && moleMan.m_9236_().m_46469_().m_46207_(GameRules.f_46127_)) {
                moleMan.m_6274_().m_21882_(MemoryModuleType.f_26335_, true, 600L);
            }
            if (moleMan.isAlpha() && livingEntity instanceof BeastEntity entity && entity.isAlpha()) {
                moleMan.m_6274_().m_21882_(MemoryModuleType.f_26335_, true, 600L);

            }

        }
    }

    private static void setAngerTargetIfCloserThanCurrent(MoleManEntity moleMan, LivingEntity livingEntity) {
        Optional<LivingEntity> optional = getAngerTarget(moleMan);
        // m_22625_ picks between the current target and the candidate. setAngerTarget runs when
        // there is no current target or when the pick is a different entity from it.
        LivingEntity nearer = BehaviorUtils.m_22625_(moleMan, optional, livingEntity);
        if (optional.isEmpty() || optional.get() != nearer) {
            setAngerTarget(moleMan, nearer);
        }
    }

    /**
     * Uses the same f_26334_ lookup through m_22610_ that findNearestValidAttackTarget starts
     * with.
     */
    private static Optional<LivingEntity> getAngerTarget(MoleManEntity moleMan) {
        return BehaviorUtils.m_22610_(moleMan, MemoryModuleType.f_26334_);
    }

    /**
     * True when f_26383_ is gone, when its entity's type is f_21641_, or when m_6084_ is false for
     * it.
     */
    private static boolean wantsToStopFleeing(MoleManEntity moleMan) {
        Brain<MoleManEntity> brain = moleMan.m_6274_();
        if (!brain.m_21874_(MemoryModuleType.f_26383_)) {
            return true;
        } else {
            LivingEntity livingEntity = brain.m_21952_(MemoryModuleType.f_26383_).get();
            MobType mobType = livingEntity.m_6336_();

            return mobType == MobType.f_21641_ || !livingEntity.m_6084_();
        }
    }

    public static void dontHuntForAWhile(MoleManEntity moleMan) {
        // Draws from the level's f_46441_ on each call, so repeated calls can give different
        // delays.
        moleMan.m_6274_().m_21882_(MemoryModuleType.f_26340_, true, TIME_BETWEEN_HUNTS.m_214085_(moleMan.m_9236_().f_46441_));
    }

    private static void eat(MoleManEntity moleMan) {
        // Only f_26355_ is written here. hasEatenRecently reads it, which blocks food pickups in
        // wantsToPickup and the food branch of pickUpItem while it is present.
        moleMan.m_6274_().m_21882_(MemoryModuleType.f_26355_, true, 200L);
    }

    private static Vec3 getRandomNearbyPos(MoleManEntity creature) {
        Vec3 vec3 = LandRandomPos.m_148488_(creature, 4, 2);
        // m_148488_ with 4 and 2 can return null. In that case the mole man's own position is
        // used, so a throw always has a target.
        return vec3 == null ? creature.m_20182_() : vec3;
    }

    private static boolean hasEatenRecently(MoleManEntity moleMan) {
        return moleMan.m_6274_().m_21874_(MemoryModuleType.f_26355_);
    }

    private static void admireGoldItem(LivingEntity livingEntity) {
        // The admire activity and isAdmiringItem both key on this memory, and 119 matches the
        // value given to StartAdmiringItemIfSeen.
        livingEntity.m_6274_().m_21882_(MemoryModuleType.f_26336_, true, 119L);
    }

    private static boolean isAdmiringItem(MoleManEntity moleMan) {
        return moleMan.m_6274_().m_21874_(MemoryModuleType.f_26336_);
    }

    private static boolean isFood(ItemStack itemStack) {
        // This is the same test as the one-argument isLovedItem, whatever kind of mole man is
        // asking.
        return itemStack.m_150930_(BARTERING_ITEM);
    }

    private static boolean isNearRepellent(MoleManEntity moleMan) {
        return moleMan.m_6274_().m_21874_(MemoryModuleType.f_26356_);
    }

    private static boolean seesPlayerHoldingLovedItem(LivingEntity livingEntity) {
        return livingEntity.m_6274_().m_21874_(MemoryModuleType.f_26354_);
    }

    private static boolean doesntSeeAnyPlayerHoldingLovedItem(LivingEntity livingEntity) {
        return !MoleManIA.seesPlayerHoldingLovedItem(livingEntity);
    }

    public static boolean isPlayerHoldingLovedItem(LivingEntity livingEntity) {
        // Goes through m_21093_ with the one-argument isLovedItem, so only BARTERING_ITEM matches,
        // even when the watching mole man is an alpha.
        return livingEntity.m_6095_() == EntityType.f_20532_ && livingEntity.m_21093_(MoleManIA::isLovedItem);
    }

    private static boolean isLovedItem(ItemStack itemStack) {
        return itemStack.m_150930_(BARTERING_ITEM);
    }

    private static boolean isAdmiringDisabled(MoleManEntity moleMan) {
        return moleMan.m_6274_().m_21874_(MemoryModuleType.f_26339_);
    }

    private static boolean isHoldingItemInOffHand(MoleManEntity moleMan) {
        return !moleMan.m_21206_().m_41619_();
    }

    private static boolean isNotHoldingLovedItemInOffHand(MoleManEntity moleMan) {
        // True for an empty off hand or for any non-loved stack in it. It gates GoToWantedItem and
        // loved pickups in wantsToPickup.
        return moleMan.m_21206_().m_41619_() || !isLovedItem(moleMan.m_21206_(), moleMan);
    }

    public static MoleManEntity getAlpha(MoleManEntity moleMan) {
        // Returns null, not an empty Optional, when this mole man is itself an alpha or has no
        // ALPHA memory, so callers must check for null.
        return !moleMan.isAlpha() && moleMan.m_6274_().m_21952_(RegisterMemory.ALPHA.get()).isPresent() ? moleMan.m_6274_().m_21952_(RegisterMemory.ALPHA.get()).get() : null;
    }

    public static List<MoleManEntity> getNearbyGroupOfMoleman(MoleManEntity moleMan) {
        // Returns a new empty ArrayList when NEARBY_ADULT_MOLEMANS is absent, so the forEach loops
        // in wasHurtBy and broadcastAngerTarget do nothing in that case.
        return moleMan.m_6274_().m_21952_(RegisterMemory.NEARBY_ADULT_MOLEMANS.get()).isPresent() ? moleMan.m_6274_().m_21952_(RegisterMemory.NEARBY_ADULT_MOLEMANS.get()).get() : new ArrayList<>();
    }
}
