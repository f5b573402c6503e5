/*
 * Drives the MoleMan through one shared host and player using text commands passed to run, with
 * Boot helpers for summon, reload and tickUntil. Each test summons mole men on the floor at fixed
 * coordinates and forces the alpha flag. It then acts through the player with commands such as
 * give, useon, attack and tick, and checks health, equipment, flags and brain memories. A
 * Boot.Saved snapshot is taken before each test and restored after it. Before that restore, every
 * block of the floor between y 63 and 66 that differs from grass at 63 or air above is rewritten,
 * so blocks placed by one test do not leak into the next.
 */
package com.GARLETO.creature_compendium;

import static com.GARLETO.creature_compendium.Boot.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import com.GARLETO.creature_compendium.common.registry.BKItems;
import com.GARLETO.creature_compendium.server.entity.MoleManEntity;
import com.GARLETO.creature_compendium.server.entity.ia.RegisterMemory;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import host.Launch;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.behavior.EntityTracker;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;

/** Issue 7, the MoleMan's jobs, on the floor x -22..-10, z -22..22. */
class MoleManJobsTest {
    /**
     * Both fields come from the same host object, so every test in the class acts as the same
     * player in the same level.
     */
    private final Launch host = Boot.host();
    private final Player player = host.world.player;
    /**
     * This is replaced in each BeforeEach. AfterEach restores the snapshot taken for the test that
     * just ran.
     */
    private Boot.Saved saved;

    @BeforeEach
    void daylight() {
        // The player is reset with m_20334_ before the snapshot is taken, so what the snapshot
        // records starts from these zeros.
        player.m_20334_(0.0, 0.0, 0.0);
        saved = new Boot.Saved();
        // Running time 1000 gives every test the same time value, whatever earlier tests left.
        run("time 1000");
    }

    @AfterEach
    void restore() {
        // This scans 13 × 45 × 4 = 2340 positions but issues setblock only where a block differs.
        // That keeps cleanup cheap when a test touched just a few blocks.
        for (int x = -22; x <= -10; x++) {
            for (int z = -22; z <= 22; z++) {
                for (int y = 63; y <= 66; y++) {
                    // Layer 63 must be grass_block and layers 64 to 66 must be the block the
                    // command writes as minecraft:air. Snow floors, powder snow and soul campfires
                    // placed by tests are all covered by this range.
                    if (!host.world.level.m_8055_(new BlockPos(x, y, z)).m_60713_(y == 63 ? Blocks.GRASS_BLOCK : Blocks.f_50016_)) {
                        run("setblock " + x + " " + y + " " + z + (y == 63 ? " minecraft:grass_block" : " minecraft:air"));
                    }
                }
            }
        }
        // Sneaking is switched off before the snapshot is restored, so a test that fails while
        // sneaking does not leave the player sneaking.
        run("sneak off");
        saved.restore();
    }

    /**
     * The y coordinate is always 64, so the text becomes, for example, "-15.0 64 12.0". The
     * unchecked generic means a wrong expected type fails with ClassCastException at the caller.
     */
    private <T extends Entity> T summon(String type, double x, double z) {
        return Boot.summon(type, x + " 64 " + z);
    }

    /** Summoning rolls a 5% alpha; the test says which it wants. */
    private MoleManEntity moleMan(double x, double z, boolean alpha) {
        // setIsAlpha runs after the summon, so the flag the test passes replaces whatever the
        // summon rolled.
        MoleManEntity moleMan = summon("creature_compendium:moleman", x, z);
        moleMan.setIsAlpha(alpha);
        return moleMan;
    }

    /**
     * Both bounds are inclusive and only layer 63 changes. For example, (-17, -2, -11, 2) places 7
     * × 5 = 35 snow blocks.
     */
    private void snowFloor(int x0, int z0, int x1, int z1) {
        for (int x = x0; x <= x1; x++) {
            for (int z = z0; z <= z1; z++) {
                run("setblock " + x + " 63 " + z + " minecraft:snow_block");
            }
        }
    }

    private List<Item> droppedItems() {
        // The x < -8 filter keeps only items on this class's floor. Items lying in the forge area
        // at x -8 and above are not counted.
        return host.world.level.allEntities().stream().filter(e -> e instanceof ItemEntity && e.m_20185_() < -8).map(e -> ((ItemEntity) e).m_32055_().m_41720_()).toList();
    }

    private static <U> U memory(LivingEntity entity, MemoryModuleType<U> type) {
        // An absent memory comes back as null, so tests can compare directly with
        // assertEquals(null, ...).
        return entity.m_6274_().m_21952_(type).orElse(null);
    }

    @Test
    void goldenBeetrootTamesAndTheOwnerTendsThePet() {
        MoleManEntity moleMan = moleMan(-15, 12, false);
        // The id keeps a leading space, so "useon" + id and "attack" + id form valid commands
        // without another separator.
        String id = " " + moleMan.m_19879_();
        // Health is first set to 5.0F, below the moleman value of 15.0 that ModLoadingTest pins.
        // The equality with m_21233_ after feeding therefore shows the feed itself changed it.
        moleMan.m_21153_(5.0F);
        assertTrue(run("tp -15 64 9", "give creature_compendium:golden_beetroot", "useon" + id).endsWith("CONSUME"));
        assertTrue(moleMan.m_21824_());
        assertEquals(player.m_20148_(), moleMan.m_21805_());
        assertEquals(moleMan.m_21233_(), moleMan.m_21223_());
        assertTrue(player.m_21205_().m_41619_());

        // The sneaking useon sets m_21827_ and the next plain useon clears it. The order matters,
        // since sneak is switched off only after that second use.
        run("sneak on", "useon" + id);
        assertTrue(moleMan.m_21827_());
        run("useon" + id, "sneak off");
        assertFalse(moleMan.m_21827_());
        run("give minecraft:shears", "useon" + id);
        assertTrue(moleMan.isCut());
        assertEquals(1200, moleMan.growFurTimer);
        run("give creature_compendium:mask_of_unseen", "useon" + id);
        assertEquals(BKItems.MASK_OF_UNSEEN.get(), moleMan.m_6844_(EquipmentSlot.HEAD).m_41720_());
        assertEquals(((ArmorItem) BKItems.MASK_OF_UNSEEN.get()).m_40404_() + 2, moleMan.m_21133_(Attributes.f_22284_), "the helmet's defence + 2");
        // The reloaded copy must carry the same value: 2 above the helmet's m_40404_.
        assertEquals(moleMan.m_21133_(Attributes.f_22284_), reloaded(moleMan).m_21133_(Attributes.f_22284_), "and after a reload");

        // With 15.0 as m_21233_ this sets 10.0. After 40 ticks, m_21223_ must be above 10.0.
        moleMan.m_21153_(moleMan.m_21233_() - 5.0F);
        run("tick 40");
        assertTrue(moleMan.m_21223_() > moleMan.m_21233_() - 5.0F);
        // The player moves from z 9 to z -22, about 31 blocks from the pet. Getting within 5
        // blocks in 40 ticks is the check the message describes.
        run("tp -15 64 -22");
        assertTrue(tickUntil(40, () -> moleMan.m_20270_(player) < 5.0F), "teleported to its far owner");

        // With 0.5 health, a single attack is enough. The extra tick gives the drop time to appear
        // before droppedItems is read.
        moleMan.m_21153_(0.5F);
        run("attack" + id, "tick");
        assertTrue(droppedItems().contains(BKItems.MASK_OF_UNSEEN.get()), "the helmet drops on death");
    }

    @Test
    void theWrongItemOrAnAlphaIsNotTamed() {
        MoleManEntity moleMan = moleMan(-15, 8, false);
        MoleManEntity alpha = moleMan(-12, 8, true);
        // Both wrong cases run in one command chain: plain beetroot on a non-alpha, and golden
        // beetroot on an alpha.
        run("tp -14 64 6", "give minecraft:beetroot", "useon " + moleMan.m_19879_(), "give creature_compendium:golden_beetroot", "useon " + alpha.m_19879_());
        assertFalse(moleMan.m_21824_());
        assertFalse(alpha.m_21824_());
    }

    @Test
    void aTameMoleManFightsWhatItsOwnerHitsAndWhatHurtsItsOwner() {
        MoleManEntity pet = moleMan(-15, 3, false);
        LivingEntity golem = (LivingEntity) summon("minecraft:iron_golem", -12, 0);
        // The golden beetroot is used up, so the owner's attack is made with an empty hand. The
        // golem must drop below 99 from its 100, which means the pet's hits count on top of the
        // owner's.
        run("tp -15 64 0", "give creature_compendium:golden_beetroot", "useon " + pet.m_19879_(), "tick 20", "attack " + golem.m_19879_(), "tick 40");
        assertTrue(golem.m_21223_() < 99.0F, "the pet hit the golem its owner hit");
        golem.m_146870_();

        MoleManEntity wild = moleMan(-15, -4, false);
        // Holding rotten flesh makes the wild mole man attack the player. The pet's target is
        // checked only after the player has been hurt.
        run("give minecraft:rotten_flesh");
        assertTrue(tickUntil(40, () -> player.m_21223_() < 20.0F));
        assertTrue(tickUntil(3, () -> pet.m_5448_() == wild), "the pet fights what hurt its owner");
    }

    @Test
    void bartersOnSnowWithItsLootTableAlphaOrNot() {
        // The 7 × 5 snow patch lies under both mole men, at x -16 and x -12.
        snowFloor(-17, -2, -11, 2);
        MoleManEntity moleMan = moleMan(-16, 0, false);
        MoleManEntity alpha = moleMan(-12, 0, true);
        // Of the two beetroot given, one is taken, which the count of 1 on the next line checks.
        // The taken beetroot ends up in the mole man's offhand.
        assertTrue(run("tp -14 64 6", "give minecraft:beetroot 2", "useon " + moleMan.m_19879_()).endsWith("CONSUME"));
        assertEquals(1, player.m_21205_().m_41613_());
        assertTrue(moleMan.m_21206_().m_150930_(Items.f_42732_));
        assertTrue(run("give creature_compendium:golden_beetroot", "useon " + alpha.m_19879_()).endsWith("CONSUME"));
        run("tick 130");
        assertTrue(moleMan.isDigging() && alpha.isDigging());
        // reload is called about 130 ticks in, while both are digging, so the loaded copy starts
        // from a dig already under way.
        MoleManEntity loaded = reload(moleMan);
        run("tick 60");
        List<Item> loot = droppedItems();
        assertTrue(loot.contains(BKItems.GOLDEN_BEETROOT_SEEDS.get()) && loot.contains(BKItems.GOLDEN_CARROT_SEEDS.get()), loot.toString());
        // The barter loot must still have dropped, while the reloaded copy ends the dig and
        // empties both hands.
        assertTrue(!loaded.isDigging() && loaded.m_21205_().m_41619_() && loaded.m_21206_().m_41619_(), "a dig saved midway ends after the reload");
    }

    @Test
    void offSnowTheBarterItemIsEatenAndAnAlphaOrAHitMoleManRefusesBeetroot() {
        MoleManEntity moleMan = moleMan(-15, 0, false);
        MoleManEntity alpha = moleMan(-12, 4, true);
        MoleManEntity hit = moleMan(-18, 4, false);
        // There is no snow here, so after 130 ticks the held beetroot is gone from both hands and
        // no item lands. The barter item is eaten instead.
        run("tp -15 64 2", "give minecraft:beetroot 3", "useon " + moleMan.m_19879_(), "tick 130");
        assertTrue(moleMan.m_21206_().m_41619_() && moleMan.m_21205_().m_41619_());
        assertTrue(droppedItems().isEmpty());

        assertTrue(run("useon " + alpha.m_19879_()).endsWith("PASS"));
        // The second give refills the player's hand before the useon on the mole man that was just
        // hit. A PASS result therefore comes from the hit, not from an empty hand.
        run("give minecraft:beetroot", "attack " + hit.m_19879_(), "give minecraft:beetroot");
        assertTrue(run("useon " + hit.m_19879_()).endsWith("PASS"));
    }

    @Test
    void aLovedItemDroppedNearIsWalkedToPickedUpAndAdmired() {
        MoleManEntity moleMan = moleMan(-15, 6, false);
        // The yaw is set to 0 before the drop so the thrown stack goes the same way in every run,
        // toward the mole man at z 6.
        player.m_146922_(0.0F);
        run("tp -15 64 0", "give minecraft:beetroot 2", "drop");
        assertTrue(tickUntil(80, () -> moleMan.m_21206_().m_150930_(Items.f_42732_)));
        assertTrue(droppedItems().isEmpty());
        assertEquals(Boolean.TRUE, memory(moleMan, MemoryModuleType.f_26336_));
    }

    @Test
    void hitWhileAdmiringOnSnowItLetsTheItemGoUnbartered() {
        snowFloor(-18, 4, -12, 12);
        MoleManEntity moleMan = moleMan(-15, 8, false);
        String id = " " + moleMan.m_19879_();
        // The attack follows the feed in the same chain, so it lands while the beetroot is held.
        // After 70 ticks there is neither digging nor loot.
        run("tp -15 64 11", "give minecraft:beetroot", "useon" + id, "attack" + id, "tick 70");
        assertFalse(moleMan.isDigging());
        assertTrue(droppedItems().isEmpty(), "no barter loot");
    }

    @Test
    void aPlayerInPowderSnowIsDugOutOnlyThen() {
        MoleManEntity moleMan = moleMan(-15, 6, false);
        // This is the control case: with the player on plain ground, 40 ticks pass without a dig
        // and TARGET_SAVED stays empty.
        run("tp -15 64 0", "tick 40");
        assertFalse(moleMan.isDigging());
        assertEquals(null, memory(moleMan, RegisterMemory.TARGET_SAVED.get()));

        // Powder snow fills both the feet and the head block of the player at -15, 0. The rescue
        // starts only after this.
        run("setblock -15 64 0 minecraft:powder_snow", "setblock -15 65 0 minecraft:powder_snow");
        assertTrue(tickUntil(40, () -> memory(moleMan, RegisterMemory.TARGET_SAVED.get()) == player));
        assertTrue(tickUntil(40, moleMan::isDigging));
        assertTrue(tickUntil(61, () -> !moleMan.isDigging()));
        // Both blocks the dig cleared must read as f_50016_, the same check restore uses for air.
        assertTrue(host.world.level.m_8055_(new BlockPos(-15, 64, 0)).m_60713_(Blocks.f_50016_));
        assertTrue(host.world.level.m_8055_(new BlockPos(-15, 65, 0)).m_60713_(Blocks.f_50016_));
        assertTrue(tickUntil(40, () -> memory(moleMan, RegisterMemory.TARGET_SAVED.get()) == null), "StopHelping ended it");
    }

    @Test
    void adultsAttackUndeadAndRottenFleshCarriersThenANonAlphaRunsAway() {
        MoleManEntity moleMan = moleMan(-15, 3, false);
        LivingEntity zombie = (LivingEntity) summon("minecraft:zombie", -15, -3);
        // The player is moved to the far corner, so the only nearby target is the zombie.
        run("tp -22 64 20");
        assertTrue(tickUntil(60, () -> zombie.m_21223_() < 20.0F));
        // The zombie goes from 20 to exactly 16, one hit of 4.
        assertEquals(16.0F, zombie.m_21223_(), "hit for its attack damage");
        zombie.m_146870_();

        run("tp -15 64 0", "give minecraft:rotten_flesh");
        assertTrue(tickUntil(60, () -> player.m_21223_() < 20.0F));
        // The player takes the same 4-point hit, from 20 to 16, before the mole man records the
        // player in f_26383_.
        assertEquals(16.0F, player.m_21223_());
        assertEquals(player, memory(moleMan, MemoryModuleType.f_26383_), "it runs from the player it hit");
    }

    @Test
    void noHuntStartsWhileANearbyMoleManHuntedRecently() {
        MoleManEntity hunter = moleMan(-15, -12, false);
        MoleManEntity member = moleMan(-12, -12, false);
        // The member's f_26340_ is already TRUE at spawn. Clearing it on the hunter leaves only
        // the member, 3 blocks away, flagged.
        assertEquals(Boolean.TRUE, memory(member, MemoryModuleType.f_26340_), "set at its spawn");
        hunter.m_6274_().m_21936_(MemoryModuleType.f_26340_);
        run("tp -22 64 20");
        LivingEntity zombie = summon("minecraft:zombie", -15, -18);
        assertTrue(tickUntil(40, () -> hunter.m_5448_() == zombie));
        // The hunter still targets the zombie, but its own f_26340_ stays empty. The nearby
        // flagged member is what prevents the hunt from starting.
        assertEquals(null, memory(hunter, MemoryModuleType.f_26340_), "no hunt started");
    }

    @Test
    void onSnowItThrowsAGiantSnowballThatFreezesAndLeavesPowderSnow() {
        snowFloor(-18, 2, -12, 8);
        moleMan(-15, 6, false);
        run("tp -15 64 0", "give minecraft:rotten_flesh");
        assertTrue(tickUntil(60, () -> player.m_21223_() < 20.0F));
        // The snowball hit takes the player from 20 to 15, 5 points.
        assertEquals(15.0F, player.m_21223_());
        assertTrue(player.getTicksFrozen() > 0);
        assertTrue(host.world.level.m_8055_(new BlockPos(-15, 64, 0)).m_60713_(Blocks.f_152499_));
    }

    @Test
    void aGiantSnowballLandingAtNegativeCoordinatesCoversTheBlockItHit() {
        // The snowball is summoned directly, with no mole man, at -15.5, 66, -5.5.
        Entity snowball = Boot.summon("creature_compendium:giant_snow", "-15.5 66 -5.5");
        assertTrue(tickUntil(40, snowball::m_213877_));
        // Flooring gives block -16, 64, -6. Truncating toward zero would give -15, -5, which is
        // the case this test rules out.
        assertTrue(host.world.level.m_8055_(new BlockPos(-16, 64, -6)).m_60713_(Blocks.f_152499_));
    }

    @Test
    void aMoleManReloadedWhileGrabbingSnowEndsTheGrab() {
        snowFloor(-18, 2, -12, 8);
        MoleManEntity moleMan = moleMan(-15, 6, false);
        // After 5 ticks of rotten flesh on snow the grab is under way. That lets the reload below
        // catch it mid-grab.
        run("tp -15 64 0", "give minecraft:rotten_flesh", "tick 5");
        assertTrue(moleMan.isGrabSnow());
        MoleManEntity loaded = reload(moleMan);
        assertTrue(loaded.isGrabSnow());
        // The reloaded copy keeps the flag and then clears it within 35 ticks, not immediately.
        assertTrue(tickUntil(35, () -> !loaded.isGrabSnow()), "the grab's countdown goes on");
    }

    @Test
    void alphasAreNemesesAndAHitMoleManBringsItsGroup() {
        MoleManEntity alpha = moleMan(-15, 3, true);
        MoleManEntity rival = moleMan(-15, -5, true);
        run("tp -22 64 20");
        // The two alphas spawn 8 blocks apart on z, and each must target the other.
        assertTrue(tickUntil(30, () -> alpha.m_5448_() == rival && rival.m_5448_() == alpha));
        rival.m_146870_();

        MoleManEntity member = moleMan(-12, 3, false);
        // The 25 ticks let the member settle beside the alpha before the player hits the alpha.
        // The member must then target the player within 3 ticks.
        run("tp -15 64 0", "tick 25", "attack " + alpha.m_19879_());
        assertTrue(tickUntil(3, () -> member.m_5448_() == player));
    }

    @Test
    void packLifeFollowsTheAlphaWatchesBeetrootAndShunsSoulFire() {
        MoleManEntity alpha = moleMan(-20, -18, true);
        alpha.m_21837_(true);
        MoleManEntity follower = moleMan(-12, -8, false);
        run("tp -22 64 20");
        // The follower starts 8 blocks along x and 10 along z from the alpha, about 12.8 apart,
        // and must close to under 6.
        assertTrue(tickUntil(200, () -> follower.m_20270_(alpha) < 6.0F), "followed the alpha");
        alpha.m_146870_();
        follower.m_146870_();

        MoleManEntity moleMan = moleMan(-15, 0, false);
        run("setblock -15 64 3 minecraft:soul_campfire");
        // The campfire block is at -15, 64, 3 and the distance is measured to its centre -14.5,
        // 64, 3.5. The check reads m_20275_ against 56.
        assertTrue(tickUntil(60, () -> moleMan.m_20275_(-14.5, 64, 3.5) >= 56.0), "walks 8 blocks from soul fire");

        // Beetroot in hand 16 blocks away must set both f_26354_ and the f_26371_ tracker to the
        // player.
        run("tp -15 64 -16", "give minecraft:beetroot", "tick 20");
        assertEquals(player, memory(moleMan, MemoryModuleType.f_26354_));
        assertEquals(player, ((EntityTracker) memory(moleMan, MemoryModuleType.f_26371_)).getEntity());
    }
}
