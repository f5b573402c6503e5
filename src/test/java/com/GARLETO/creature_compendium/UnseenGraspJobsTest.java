/*
 * Exercises the Unseen Grasp and its two hands, the Mask of Unseen that calls hands for its
 * wearer, and the Curse of Darkness, all inside this test's own area. save snapshots the world and
 * sets a flag on the shared player so grasps and hands leave it alone; tests that need the player
 * hit clear that flag again. Entities a test creates are found through saved.added(), filtered by
 * class, and for mask hands also by their body. restore puts the snapshot back and then runs one
 * tick.
 */
package com.GARLETO.creature_compendium;

import static com.GARLETO.creature_compendium.Boot.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.GARLETO.creature_compendium.common.item.MaskOfUnseenItem;
import com.GARLETO.creature_compendium.common.registry.BKItems;
import com.GARLETO.creature_compendium.server.entity.unseen_grasp.UnseenGraspEntity;
import com.GARLETO.creature_compendium.server.entity.unseen_grasp.UnseenHandEntity;
import com.mojang.authlib.GameProfile;

import host.Launch;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

/** Issue 9: the Unseen Grasp, its hands, the Mask of Unseen and the Curse of Darkness. Area x -8..8, z -22..-12. */
class UnseenGraspJobsTest {
    private final Launch host = Boot.host();
    private final ServerLevel level = host.world.level;
    private final Player player = host.world.player;
    private Boot.Saved saved;

    @BeforeEach
    void save() {
        saved = new Boot.Saved();
        player.m_150110_().f_35937_ = true; // grasps and hands leave a creative player alone
    }

    @AfterEach
    void restore() {
        saved.restore();
        host.execute("tick");
    }

    /**
     * Narrows the entities added since the snapshot to one class and casts them, so callers get a
     * typed list.
     */
    private <T extends Entity> List<T> added(Class<T> type) {
        return saved.added().stream().filter(type::isInstance).map(type::cast).toList();
    }

    /**
     * Keeps only hands whose body is the shared player, that is the ones the mask called, not a
     * grasp's own hands.
     */
    private List<UnseenHandEntity> maskHands() {
        return added(UnseenHandEntity.class).stream().filter(h -> h.getBody() == player).toList();
    }

    /**
     * Empties the head slot first so that using the mask equips it. The mask is then given, the
     * held stack is enchanted once per argument, and it is used. "holding 0 minecraft:air" shows
     * the mask left the hand, and the last check shows it reached the head.
     */
    private void wearMask(String... enchantments) {
        player.m_8061_(EquipmentSlot.HEAD, ItemStack.f_41583_);
        host.execute("give creature_compendium:mask_of_unseen");
        for (String enchantment : enchantments) {
            host.execute("enchant " + enchantment);
        }
        assertEquals("Used: holding 0 minecraft:air", host.execute("use"));
        assertTrue(player.m_6844_(EquipmentSlot.HEAD).m_150930_(BKItems.MASK_OF_UNSEEN.get()));
    }

    @Test
    void graspHandsPunchThenLiftAndSlamTheTarget() {
        UnseenGraspEntity grasp = summon("creature_compendium:unseen_grasp", "0 64 -20");
        LivingEntity first = summon("minecraft:iron_golem", "0 64 -14");
        LivingEntity second = summon("minecraft:iron_golem", "2 64 -14");
        host.execute("tick");
        // One tick after summoning, the grasp already has both its hands.
        assertEquals(2, grasp.getHands().size());
        assertWithinTicks(80, () -> grasp.getTargetGotcha() != null);
        // Whichever golem the grasp picks becomes target; the other one is nearby, and is used to
        // check the slam's splash damage.
        LivingEntity target = (LivingEntity) grasp.getTargetGotcha(), nearby = target == first ? second : first;
        // An iron golem starts at 100 health, so a punch of 4 leaves 96.
        assertEquals(96.0F, target.m_21223_(), "a punch of 4 takes hold");
        assertWithinTicks(40, () -> grasp.getHands().stream().allMatch(UnseenHandEntity::isGotcha));
        float held = target.m_21223_(), near = nearby.m_21223_();
        double top = 0;
        // Ticks until the grasp lets go, for at most 200 ticks, and keeps the highest y the target
        // reached. Starting from y 64, a 10-block lift tops out near 74, hence the window of 73.9
        // to 74.5.
        for (int i = 0; i < 200 && grasp.getTargetGotcha() != null; i++) {
            host.execute("tick");
            top = Math.max(top, target.m_20186_());
        }
        assertTrue(top > 73.9 && top < 74.5, "lifted up to 10 blocks: " + top);
        assertTrue(target.m_21223_() < held && nearby.m_21223_() < near, "the slam hurts the target and those close by");
        assertEquals(2, nearby.m_21124_(MobEffects.f_216964_).m_19564_());
        assertTrue(grasp.getHands().stream().noneMatch(UnseenHandEntity::isGotcha));
        assertFalse(grasp.canGotchaEntity(), "cooldown after the slam");
    }

    @Test
    void graspGuardSoaksHitsUntilItBreaksIntoClonesTeleportAndDarkness() {
        UnseenGraspEntity grasp = summon("creature_compendium:unseen_grasp", "0 64 -20");
        host.execute("tp 0 64 -6");
        host.execute("tick");
        // The player was moved to z -6 first, which is the attacker position the later teleport
        // check relies on.
        host.execute("attack " + grasp.m_19879_());
        assertTrue(grasp.m_21223_() < 40.0F);
        assertFalse(grasp.hasPoseDefender());
        // 21 ticks covers the 20-tick delay before the guard goes up, plus one tick for it to take
        // effect.
        host.execute("tick 21");
        assertTrue(grasp.hasPoseDefender(), "the guard is up 20 ticks after a hit");
        float healthInGuard = grasp.m_21223_();
        host.execute("attack " + grasp.m_19879_());
        assertEquals(healthInGuard, grasp.m_21223_());
        assertEquals(49.0F, grasp.getHandsLife(), "the hit comes off the hands' life");
        // Brings the hands' life just above zero, so the next hit breaks the guard and sets off
        // clones, a teleport and darkness.
        grasp.setHandsLife(0.1F);
        double z = grasp.m_20189_();
        host.execute("attack " + grasp.m_19879_());
        assertTrue(grasp.hasCutHand() && !grasp.hasPoseDefender() && grasp.getHandsLife() == 0.0F);
        // Every added grasp other than the original counts as a clone; there must be exactly four,
        // and none may claim to be original.
        List<UnseenGraspEntity> clones = added(UnseenGraspEntity.class).stream().filter(g -> g != grasp).toList();
        assertEquals(4, clones.size());
        assertTrue(clones.stream().noneMatch(UnseenGraspEntity::isOriginal));
        // The grasp started at z -20; ending past z -12 shows it moved toward the attacker at z
        // -6.
        assertTrue(grasp.m_20189_() > z + 8, "teleported toward the attacker at z -6");
        assertTrue(grasp.getHands().stream().allMatch(h -> h.m_21023_(MobEffects.f_216964_)), "darkness close by");
        host.execute("tick 20");
        host.execute("attack " + clones.get(0).m_19879_());
        assertEquals(40.0F, clones.get(0).m_21223_(), "clones take no damage");
    }

    @Test
    void aHandAtItsArmAnchorHasItsArmBottomThere() {
        UnseenGraspEntity grasp = summon("creature_compendium:unseen_grasp", "0 64 -20");
        host.execute("tick");
        UnseenHandEntity hand = grasp.getHands().get(0);
        // Anchor on the grasp's side that matches this hand; with the hand placed there, its own
        // arm bottom must land within 0.1 of it.
        Vec3 anchor = grasp.getArmBottom(1.0F, hand.isLeft());
        hand.m_6034_(anchor.f_82479_, anchor.f_82480_, anchor.f_82481_);
        assertTrue(hand.getArmBottom(1.0F).m_82554_(anchor) < 0.1, hand.getArmBottom(1.0F) + " at " + anchor);
    }

    @Test
    void graspShunsTheSunByDay() {
        // Time 1000 is daytime. A stone row at y 66 along z -22, from x -8 to 8, gives the grasp
        // cover to move under.
        host.execute("time 1000");
        for (int x = -8; x <= 8; x++) {
            host.execute("setblock " + x + " 66 -22 minecraft:stone");
        }
        // The finally block removes the stone row even when the wait fails, so later tests see an
        // open sky.
        try {
            UnseenGraspEntity grasp = summon("creature_compendium:unseen_grasp", "0 64 -16");
            // The wait ends once the level's check at the grasp's block position turns false.
            assertWithinTicks(300, () -> !level.m_45527_(grasp.m_20183_()));
        } finally {
            for (int x = -8; x <= 8; x++) {
                host.execute("setblock " + x + " 66 -22 minecraft:air");
            }
        }
    }

    @Test
    void regenerationHurtsTheGraspPoisonAndWitherDoNotTakeAndDeathDropsTheMask() {
        UnseenGraspEntity grasp = summon("creature_compendium:unseen_grasp", "0 64 -17");
        int id = grasp.m_19879_();
        host.execute("effect " + id + " minecraft:poison 10");
        host.execute("effect " + id + " minecraft:wither 10");
        host.execute("effect " + id + " minecraft:regeneration 10");
        // Poison and wither must not attach to the grasp at all, while regeneration does.
        assertFalse(grasp.m_21023_(MobEffects.f_19614_) || grasp.m_21023_(MobEffects.f_19615_));
        // Over 25 ticks regeneration deals one hurt step, which takes the full 40 health down to
        // 39.
        host.execute("tick 25");
        assertEquals(39.0F, grasp.m_21223_(), "regeneration hurts on its healing rhythm");
        grasp.m_5634_(5.0F);
        assertEquals(39.0F, grasp.m_21223_(), "no healing under regeneration");
        // With regeneration gone, healing 1 works again and takes the grasp from 39 back to its
        // 40.
        grasp.removeEffect(MobEffects.f_19605_);
        grasp.m_5634_(1.0F);
        assertEquals(40.0F, grasp.m_21223_());

        List<UnseenHandEntity> hands = grasp.getHands();
        // Guard off, so the 100 damage reaches health and does not come off the hands' life.
        grasp.setPoseDefender(false);
        grasp.m_6469_(grasp.m_269291_().m_269425_(), 100.0F);
        assertTrue(hands.size() == 2 && hands.stream().allMatch(Entity::isRemoved), "its hands die with it");
        // 36 ticks lets the death play out until the grasp is removed and its drop has spawned.
        host.execute("tick 36");
        assertTrue(grasp.isRemoved());
        // Counts live item entities within 3 blocks of the grasp's box; the mask must be the only
        // one.
        List<ItemEntity> drops = level.m_6443_(ItemEntity.class, grasp.m_20191_().m_82400_(3.0), e -> !e.isRemoved());
        assertEquals(1, drops.size());
        assertTrue(drops.get(0).m_32055_().m_150930_(BKItems.MASK_OF_UNSEEN.get()));
    }

    @Test
    void maskCallsHandsOnAHitOrAHurtThatGoForTheTargetThenGoHomeAndVanish() {
        // Clears the flag set in save so the player can be hit, and sets health to 20 so the test
        // starts from full.
        player.m_150110_().f_35937_ = false;
        player.m_21153_(20.0F);
        host.execute("tp 0 64 -17");
        wearMask();
        Mob golem = summon("minecraft:iron_golem", "0 64 -13");
        host.execute("attack " + golem.m_19879_());
        List<UnseenHandEntity> hands = maskHands();
        assertEquals(2, hands.size());
        // Hands called by a hit appear within 2.5 blocks of the player.
        assertTrue(hands.stream().allMatch(h -> h.m_20270_(player) < 2.5F), "called beside the player");
        UnseenHandEntity left = hands.stream().filter(UnseenHandEntity::isLeft).findFirst().orElseThrow();
        assertSame(golem, left.m_5448_());
        // A golem that targets a hand is immediately turned onto the player, the hand's body.
        golem.m_6710_(left);
        assertSame(player, golem.m_5448_(), "a mob that targets a hand is turned on its body");

        golem.m_146870_();
        // With the golem gone, 38 ticks sends the hands back; 3 more ticks and they are removed.
        host.execute("tick 38");
        assertEquals(2, maskHands().size());
        assertTrue(maskHands().stream().allMatch(UnseenHandEntity::isBack), "with no live target they go home");
        host.execute("tick 3");
        assertTrue(maskHands().isEmpty(), "and vanish after a while");

        Mob attacker = summon("minecraft:iron_golem", "0 64 -13");
        // The hands come back as soon as the golem strikes the player, without waiting for a tick.
        attacker.m_7327_(player);
        assertEquals(2, maskHands().size());
        assertTrue(maskHands().stream().anyMatch(h -> h.m_5448_() == attacker), "being hurt calls them on the attacker");
    }

    @Test
    void withNoMaskNoHandsComeAndHandsGoWhenTheMaskComesOff() {
        player.m_150110_().f_35937_ = false;
        host.execute("tp 0 64 -17");
        // An empty head slot means the first attack must call no hands.
        player.m_8061_(EquipmentSlot.HEAD, ItemStack.f_41583_);
        Mob golem = summon("minecraft:iron_golem", "0 64 -13");
        host.execute("attack " + golem.m_19879_());
        host.execute("tick");
        assertTrue(maskHands().isEmpty());

        wearMask();
        host.execute("attack " + golem.m_19879_());
        host.execute("tick 21");
        assertEquals(2, maskHands().size());
        // Moves the mask from the head to the main hand, which is the same as taking it off.
        player.m_21008_(InteractionHand.MAIN_HAND, player.m_6844_(EquipmentSlot.HEAD));
        player.m_8061_(EquipmentSlot.HEAD, ItemStack.f_41583_);
        host.execute("tick");
        assertTrue(maskHands().isEmpty());
        // The mask now in hand must no longer record any hands.
        assertFalse(((MaskOfUnseenItem) BKItems.MASK_OF_UNSEEN.get()).hasHands(player.m_21205_().m_41784_()));
    }

    @Test
    void maskArmourIsTwoPerEnchantmentAndNoneUnenchanted() {
        wearMask();
        host.execute("tick");
        assertEquals(0, player.getArmorValue());
        // wearMask empties the head before each use. Two enchantments at 2 armour each give 4.
        wearMask("creature_compendium:curse_of_darkness", "minecraft:efficiency");
        host.execute("tick");
        assertEquals(4, player.getArmorValue());
    }

    @Test
    void deathInTheMaskLeavesAGraspHoldingTheMaskWhereTheBlowCameFrom() {
        Player victim = victim();
        // The player attacks from here, so this is the position the grasp left by the death must
        // take.
        host.execute("tp 3.5 64 -14.5");
        player.attack(victim);
        assertTrue(victim.m_21224_());
        assertTrue(victim.m_6844_(EquipmentSlot.HEAD).m_41619_());
        UnseenGraspEntity grasp = added(UnseenGraspEntity.class).get(0);
        assertEquals(new Vec3(3.5, 64, -14.5), grasp.m_20182_());
        // The grasp is tied to the victim's UUID.
        assertEquals(victim.m_20148_(), grasp.m_21805_());
        host.execute("tick");
        assertFalse(grasp.isRemoved(), "the grasp a death leaves stays");
        assertTrue(grasp.m_6844_(EquipmentSlot.MAINHAND).m_150930_(BKItems.MASK_OF_UNSEEN.get()));
    }

    @Test
    void deathWithNoSourcePositionLeavesTheMaskOnTheBody() {
        Player victim = victim();
        // This damage source carries no position, so no grasp appears and the mask falls with the
        // body's other items.
        victim.m_6469_(victim.m_269291_().m_269425_(), 100.0F);
        assertTrue(victim.m_21224_());
        assertTrue(added(UnseenGraspEntity.class).isEmpty());
        List<ItemEntity> drops = level.m_6443_(ItemEntity.class, victim.m_20191_().m_82400_(2.0), e -> !e.isRemoved());
        assertTrue(drops.stream().anyMatch(d -> d.m_32055_().m_150930_(BKItems.MASK_OF_UNSEEN.get())), "dropped with the body's items");
    }

    /** A second player, for the death jobs (the shared player stays alive), outside the level's entity list. */
    private Player victim() {
        // A name-based UUID gives the victim the same identity on every run. At 0.1 health any hit
        // kills it, and it starts wearing the mask.
        Player victim = new Player(level, new GameProfile(UUID.nameUUIDFromBytes("Victim".getBytes()), "Victim"));
        victim.m_6034_(0.5, 64, -17.5);
        victim.m_8061_(EquipmentSlot.HEAD, new ItemStack(BKItems.MASK_OF_UNSEEN.get()));
        victim.m_21153_(0.1F);
        return victim;
    }

    @Test
    void curseOfDarknessDarkensAHitFromALivingAttackerOneTimeInFive() {
        player.m_150110_().f_35937_ = false;
        wearMask("creature_compendium:curse_of_darkness");
        Mob attacker = summon("minecraft:iron_golem", "0 64 -14");
        // Two seeds: one whose first float falls below 0.2 (darkness) and one whose first float
        // does not (no darkness).
        long dark = seed(true), light = seed(false);
        for (long seed : new long[]{dark, light}) {
            // Each round clears darkness, resets f_19802_, restores health and reseeds the level
            // random, so every hit starts from the same state.
            player.removeEffect(MobEffects.f_216964_);
            player.f_19802_ = 0;
            player.m_21153_(20.0F);
            level.f_46441_.setSeed(seed);
            attacker.m_7327_(player);
            assertEquals(seed == dark, player.m_21023_(MobEffects.f_216964_), "seed " + seed);
        }
        player.removeEffect(MobEffects.f_216964_);
        player.f_19802_ = 0;
        // Even with the darkening seed, damage from a source with no living attacker must not
        // darken the player.
        level.f_46441_.setSeed(dark);
        player.m_6469_(player.m_269291_().m_269425_(), 1.0F);
        assertFalse(player.m_21023_(MobEffects.f_216964_), "no living attacker, no curse");
    }

    /** A seed whose first float from the level random is below 0.2 (the one time in five), or not. */
    private static long seed(boolean below) {
        // Starts at 1 and steps by 1000003 until a fresh RandomSource with that seed gives a first
        // float on the wanted side of 0.2. This works only because setSeed on the level random
        // then produces the same first float.
        long seed = 1;
        while ((RandomSource.create(seed).m_188501_() < 0.2F) != below) {
            seed += 1000003L;
        }
        return seed;
    }
}
