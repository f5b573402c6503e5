/*
 * Exercises the Netherite Forge in the area x -8..8, z 12..22, through the shared host and player
 * and text commands sent with run. Helpers build a forge at each stage: summoned asleep, woken
 * with a lava bucket, tamed through Boot.tameForge, or tamed and mounted by the owner. shots
 * collects the projectiles in the level. Tests read the level's text log for explosion lines and
 * wait with assertWithinTicks. A Boot.Saved snapshot is taken before each test, and cleanup
 * dismounts, resets the floor and restores it, so riding, sneaking or invisibility from one test
 * does not carry into the next.
 */
package com.GARLETO.creature_compendium;

import static com.GARLETO.creature_compendium.Boot.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.GARLETO.creature_compendium.server.entity.NetheriteForgeEntity;
import com.GARLETO.creature_compendium.server.entity.projectile.FracturedProjectile;

import host.Launch;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.Vec3;

/** Netherite Forge jobs (issue 8), run in the area x -8..8, z 12..22. */
class NetheriteForgeJobsTest {
    private final Launch host = Boot.host();
    private final Player player = host.world.player;
    private Boot.Saved saved;

    /**
     * y is fixed at 64, so only x and z vary. The generic return is cast unchecked at the caller.
     */
    private <T extends Entity> T summon(String type, double x, double z) {
        return Boot.summon(type, x + " 64 " + z);
    }

    private NetheriteForgeEntity forge(double x, double z) {
        return summon("creature_compendium:netherite_forge", x, z);
    }

    /** Woken as the job does: right-clicked with a lava bucket. */
    private NetheriteForgeEntity awake(double x, double z) {
        // useon goes through the same path as a player right-click. The lava bucket is therefore
        // consumed exactly as in play.
        NetheriteForgeEntity forge = forge(x, z);
        run("give minecraft:lava_bucket");
        run("useon " + forge.m_19879_());
        return forge;
    }

    private Mob golem(double x, double z) {
        return summon("minecraft:iron_golem", x, z);
    }

    /** A tame forge its owner has right-clicked (empty hand) to ride. */
    private NetheriteForgeEntity ridden(double x, double z) {
        // The player stands 2 blocks further along z and waits 30 ticks before mounting. Giving
        // minecraft:air empties the hand, since ridden mounts with an empty hand.
        NetheriteForgeEntity forge = tameForge(x, z);
        run("tp " + x + " 64 " + (z + 2));
        run("tick 30");
        run("give minecraft:air");
        run("useon " + forge.m_19879_());
        // This fails the calling test right away if the mount did not happen, before any riding
        // checks run.
        assertSame(forge, player.m_20202_());
        return forge;
    }

    private List<FracturedProjectile> shots() {
        // Every FracturedProjectile in the level is returned, fragments included. Callers filter
        // with isFractured where the difference matters.
        return host.world.level.allEntities().stream().filter(e -> e instanceof FracturedProjectile).map(e -> (FracturedProjectile) e).toList();
    }

    @BeforeEach
    void save() {
        saved = new Boot.Saved();
    }

    @AfterEach
    void cleanUp() {
        run("sneak off");
        // m_8127_ runs first, before the floor and the snapshot are reset.
        player.m_8127_();
        // All 17 × 11 = 187 floor blocks at y 63 are set back to grass without first checking what
        // is there.
        for (int x = -8; x <= 8; x++) {
            for (int z = 12; z <= 22; z++) {
                run("setblock " + x + " 63 " + z + " minecraft:grass_block");
            }
        }
        saved.restore();
        // m_6842_(false) and f_20902_ are reset after the restore. The closing tick then lets the
        // level apply them.
        player.m_6842_(false);
        player.f_20902_ = 0.0F;
        run("tick");
    }

    @Test
    void waterDoesNotWakeItLavaDoesAndItFightsAtRangeAndUpClose() {
        NetheriteForgeEntity forge = forge(-6, 21);
        Mob golem = golem(5, 15);
        // A freshly summoned forge must be both inactive and invulnerable before anything is used
        // on it.
        assertTrue(forge.isInactive() && forge.isInvulnerable());
        run("give minecraft:water_bucket");
        // Water returns PASS and leaves the forge asleep. Only the lava use below returns CONSUME.
        assertTrue(run("useon " + forge.m_19879_()).endsWith("PASS"));
        assertTrue(forge.isInactive());
        run("give minecraft:lava_bucket");
        assertTrue(run("useon " + forge.m_19879_()).endsWith("CONSUME"));
        assertTrue(forge.isActive() && !forge.isInvulnerable());
        // The lava bucket is replaced by an empty bucket in the main hand.
        assertEquals("1 minecraft:bucket", player.m_21205_().toString());

        // About 12.5 blocks away: the fire caster's shot explodes on the golem and splits into 3 fragments.
        host.world.level.takeLog();
        assertWithinTicks(200, () -> golem.m_21223_() < 100.0F);
        assertSame(golem, forge.m_5448_());
        assertTrue(golem.isOnFire());
        // This counts only shots that are not fragments.
        assertEquals(3, shots().stream().filter(s -> !s.isFractured()).count());
        List<String> blasts = new ArrayList<>();
        // addAll returns false when a poll adds nothing. The && then skips blasts.get, which would
        // otherwise be called with index -1 on an empty list. Polling stops once the last line
        // collected is a radius 1.0 blast.
        assertWithinTicks(100, () -> blasts.addAll(host.world.level.takeLog().stream().filter(l -> l.startsWith("explosion")).toList())
                && blasts.get(blasts.size() - 1).startsWith("explosion radius 1.0"));
        // The first blast collected must be radius 3.0, so the shot's own blast comes before the
        // smaller fragment blasts.
        assertTrue(blasts.get(0).startsWith("explosion radius 3.0"), blasts.toString());

        // Up close: the slam hurts by the attack damage (20), sets alight for 5 s and knocks up.
        golem.m_6034_(forge.m_20185_(), 64, forge.m_20189_() - 3);
        // The fire from the ranged phase is cleared, so the fire ticks read below come only from
        // the slam.
        golem.clearFire();
        float health = golem.m_21223_();
        assertWithinTicks(100, () -> golem.m_21223_() < health);
        assertTrue(forge.isAttacking());
        // The delta of 0.01 allows for float rounding on the 20-point drop.
        assertEquals(health - 20.0F, golem.m_21223_(), 0.01F);
        assertEquals(99, golem.getRemainingFireTicks());
        assertTrue(golem.m_20184_().f_82480_ > 0.5);
    }

    @Test
    void lavaFromTheOffHandLeavesTheEmptyBucketThereAndTheMainHandAlone() {
        NetheriteForgeEntity forge = forge(4, 13);
        run("give minecraft:iron_pickaxe");
        // The main hand holds the pickaxe while the lava bucket is put in the offhand. interactOn
        // is called with OFF_HAND directly, not through useon.
        player.m_21008_(InteractionHand.OFF_HAND, new ItemStack(Items.f_42448_));
        assertEquals(InteractionResult.CONSUME, player.interactOn(forge, InteractionHand.OFF_HAND));
        assertTrue(forge.isActive());
        assertEquals("1 minecraft:iron_pickaxe", player.m_21205_().toString());
        assertEquals("1 minecraft:bucket", player.m_21206_().toString());
    }

    @Test
    void anOwnerlessForgeTurnsOnWhoeverHitsIt() {
        // The player waits at the far corner, about 16.6 blocks from the forge, so the golem 3
        // blocks away is its first target.
        run("tp 8 64 12");
        NetheriteForgeEntity forge = awake(-6, 21);
        Mob golem = golem(-3, 21);
        assertWithinTicks(40, () -> forge.m_5448_() == golem);
        // Giving minecraft:air empties the hand, so the player's hit is bare-handed. It must pull
        // the forge's target off the golem within 70 ticks.
        run("give minecraft:air", "attack " + forge.m_19879_());
        assertWithinTicks(70, () -> forge.m_5448_() == player);
    }

    @Test
    void aForgeReloadedWhileCastingFireEndsTheCast() {
        NetheriteForgeEntity forge = awake(-6, 21);
        Mob golem = golem(5, 15);
        assertWithinTicks(100, forge::isFireCaster);
        // The golem is removed before the reload, leaving the reloaded forge mid-cast with nothing
        // to aim at. The cast must then end on its own within 65 ticks.
        golem.m_146870_();
        NetheriteForgeEntity loaded = reload(forge);
        assertTrue(loaded.isFireCaster());
        assertWithinTicks(65, () -> !loaded.isFireCaster());
    }

    @Test
    void hitsHeatItAndFullHeatDetonatesAfterTheCharge() {
        NetheriteForgeEntity forge = awake(-2, 17);
        Mob golem = golem(1, 17);
        run("tick 30");
        float health = forge.m_21223_();
        // m_20254_(1) on the forge must raise its hot level to 10 after 20 ticks while its health
        // stays unchanged.
        forge.m_20254_(1);
        run("tick 20");
        assertEquals(10, forge.getHotLevel());
        assertEquals(health, forge.m_21223_());
        // A 1-point m_269109_ hit drops the heat to 0, while one golem hit adds 5.
        forge.m_6469_(forge.m_269291_().m_269109_(), 1.0F);
        assertEquals(0, forge.getHotLevel());
        golem.m_7327_(forge);
        assertEquals(5, forge.getHotLevel());

        // The level starts at 95, so one golem hit adding 5 reaches 100. That hit starts the
        // detonation and sets the heat back to 0.
        forge.setHotLevel(95);
        run("tick 11");
        golem.m_7327_(forge);
        assertTrue(forge.isDetonate());
        assertEquals(0, forge.getHotLevel());
        // During the charge a hit does a fifth of its damage and sets the attacker alight.
        run("tick 11");
        golem.clearFire();
        float before = forge.m_21223_();
        golem.m_7327_(forge);
        // The expected loss works out to 15 × 0.2 × 0.2 = 0.6 health.
        assertEquals(15.0F * 0.2F * 0.2F, before - forge.m_21223_(), 0.01F);
        assertTrue(golem.isOnFire());
        // The golem is still alive when detonateDuration reaches 27 and dead one tick later, while
        // the forge survives its own blast.
        assertWithinTicks(80, () -> forge.detonateDuration == 27);
        assertTrue(golem.m_6084_());
        run("tick");
        assertFalse(golem.m_6084_());
        assertTrue(forge.m_6084_());
    }

    @Test
    void aKillingBlowDefeatsItAndScrapTamesTheDefeatedForgeOnly() {
        NetheriteForgeEntity other = forge(4, 21);
        // Scrap on an undefeated (sleeping, hurt) forge neither heals nor tames it.
        other.m_21153_(60.0F);
        run("give minecraft:netherite_scrap 4");
        assertTrue(run("useon " + other.m_19879_()).endsWith("PASS"));
        assertEquals(60.0F, other.m_21223_());
        assertFalse(other.isTame());

        NetheriteForgeEntity forge = awake(-4, 18);
        run("tick 30");
        // With 0.1 health, a bare-handed hit must leave the forge alive at 1.0, defeated, inactive
        // and invulnerable.
        forge.m_21153_(0.1F);
        run("give minecraft:air");
        run("attack " + forge.m_19879_());
        assertTrue(forge.m_6084_());
        assertTrue(forge.isDefeat() && forge.isInactive() && forge.isInvulnerable());
        assertEquals(1.0F, forge.m_21223_());
        // The 20-tick wait separates the two hits. The second must still leave 1.0 health.
        run("tick 20");
        run("attack " + forge.m_19879_());
        assertEquals(1.0F, forge.m_21223_());

        run("give minecraft:netherite_scrap 4");
        // Each scrap adds 20 health: 21, 41, 61, and the forge is still not tamed.
        for (int i = 1; i <= 3; i++) {
            run("useon " + forge.m_19879_());
            assertEquals(1.0F + 20.0F * i, forge.m_21223_());
            assertFalse(forge.isTame());
        }
        // The fourth scrap would give 81, but health reads 80, the netherite_forge value
        // ModLoadingTest pins. Only this fourth use tames and wakes the forge, and it empties the
        // hand.
        run("useon " + forge.m_19879_());
        assertEquals(80.0F, forge.m_21223_());
        assertTrue(forge.isTame() && forge.isActive());
        assertSame(player, forge.m_269323_());
        assertTrue(player.m_21205_().m_41619_());
    }

    @Test
    void aPickaxeKillsTheForgeAwakeOrDefeated() {
        NetheriteForgeEntity awake = awake(-4, 18);
        NetheriteForgeEntity defeated = forge(4, 21);
        run("tick 30");
        // Instead of going through a killing blow, this forge is put straight into the defeated
        // state with 1.0 health.
        defeated.setDefeat(true);
        defeated.m_21153_(1.0F);
        run("give minecraft:iron_pickaxe");
        run("tick 20");
        awake.m_21153_(0.5F);
        // The awake forge at 0.5 health dies from one pickaxe hit and never becomes defeated,
        // unlike the bare-handed case.
        run("attack " + awake.m_19879_());
        assertFalse(awake.m_6084_());
        assertFalse(awake.isDefeat());
        // The loop gives up to 10 hits, 20 ticks apart, and stops as soon as the forge is no
        // longer alive.
        for (int i = 0; i < 10 && defeated.m_6084_(); i++) {
            run("attack " + defeated.m_19879_());
            run("tick 20");
        }
        assertFalse(defeated.m_6084_());
        // After both deaths, 20 more ticks pass before both forges must be removed from the level.
        run("tick 20");
        assertTrue(awake.isRemoved() && defeated.isRemoved());
    }

    @Test
    void theTameForgeFollowsDefendsAssistsAndSleepsOnCommand() {
        // The owner stands about 17.5 blocks from the forge's spawn, so the forge must come within
        // 5 blocks in the next 100 ticks.
        run("tp -7.5 64 12.5");
        NetheriteForgeEntity forge = tameForge(7.5, 21.5);
        Mob golem = golem(-2, 17);
        run("tick 100");
        assertTrue(forge.m_20270_(player) < 5.0F, "teleported to its owner");
        assertNull(forge.m_5448_(), "a tame forge does not hunt on its own");

        Mob other = golem(7.5, 21.5);
        // The player is hurt through a m_269333_ source built with the golem, so the golem counts
        // as the one who hurt the owner.
        player.m_6469_(player.m_269291_().m_269333_(golem), 1.0F);
        assertWithinTicks(20, () -> forge.m_5448_() == golem);
        // Clearing the target and waiting for both the cast and the attack to end makes sure the
        // next target comes from the owner's own hit.
        forge.m_6710_(null);
        assertWithinTicks(100, () -> !forge.isFireCaster() && !forge.isAttacking());
        run("attack " + other.m_19879_());
        assertWithinTicks(20, () -> forge.m_5448_() == other);

        // Sneaking with an empty hand makes useon put the forge to sleep and clear its target. A
        // second use wakes it.
        run("sneak on");
        run("give minecraft:air");
        run("useon " + forge.m_19879_());
        assertTrue(forge.isInactive() && forge.m_5448_() == null);
        run("useon " + forge.m_19879_());
        assertTrue(forge.isActive());
    }

    @Test
    void explosionsSpareTheForgeAndItsOwnerWhenFireFriendlyIsFalse() throws Exception {
        NetheriteForgeEntity forge = tameForge(-1, 17);
        run("tp 1 64 17");
        run("tick 30");
        // The owner is checked to be at full health before the first blast, so any drop below 20
        // comes from that blast.
        assertEquals(20.0F, player.m_21223_());
        blastBetween(forge);
        assertEquals(80.0F, forge.m_21223_());
        assertTrue(player.m_21223_() < 20.0F, "fire_friendly true: the owner is hurt");

        // Health is reset to 20 before the config change, so the second blast starts from the same
        // value.
        player.m_21153_(20.0F);
        // The config change applies only within this block, and the block runs a second blast
        // under it.
        withConfig(c -> c.replace("fire_friendly = true", "fire_friendly = false"), () -> {
            run("tick 20");
            blastBetween(forge);
            assertEquals(20.0F, player.m_21223_());
        });
    }

    /** A fragment the forge threw falls between it and its owner and explodes on the floor. */
    private void blastBetween(NetheriteForgeEntity forge) {
        // The projectile is built with the forge as its owner, so the blast is tied to that forge
        // and the config rule covers its owner.
        FracturedProjectile shot = new FracturedProjectile(forge, host.world.level, false, 3);
        // It starts at 0, 65, 17, halfway between the forge at x -1 and the player at x 1.
        shot.m_6034_(0, 65, 17);
        shot.m_20256_(new Vec3(0, -0.5, 0));
        host.world.level.m_7967_(shot);
        host.world.level.takeLog();
        assertWithinTicks(20, () -> shot.isRemoved());
        // The shot must be removed within 20 ticks, and the log must hold a radius 1.0 explosion
        // from it.
        assertTrue(host.world.level.takeLog().stream().anyMatch(l -> l.startsWith("explosion radius 1.0")));
    }

    @Test
    void theOwnerRidesSteersAndFiresTheActionsTheKeySwitches() {
        NetheriteForgeEntity forge = ridden(0, 13);
        // The rider turns invisible once mounted. The shield test checks that this is undone on
        // dismount.
        assertTrue(player.isInvisible());

        double x = forge.m_20185_(), z = forge.m_20189_();
        // One move followed by 10 ticks must carry the forge more than 0.1 along +z at yaw 0.
        run("move 1");
        run("tick 10");
        assertTrue(forge.m_20189_() > z + 0.1, "forward along the rider's yaw 0");
        run("look 90", "tick 10");
        assertTrue(forge.m_20185_() < x - 0.1, "then along yaw 90, the rider turned by look");
        assertEquals(90.0F, forge.m_146908_());
        // The look is turned back to 0 so the golem placed 2.5 blocks along +z stands where the
        // slam lands.
        run("look 0", "tick");

        // Action 0: the slam, in front of the forge; its cooldown blocks a second jump.
        Mob golem = golem(forge.m_20185_(), forge.m_20189_() + 2.5);
        assertEquals(0, forge.getIdAction());
        assertEquals("Vehicle jump", run("jump"));
        assertTrue(forge.isAttacking());
        // The second jump right after the first must not return "Vehicle jump", since the slam is
        // on cooldown.
        assertNotEquals("Vehicle jump", run("jump"));
        assertWithinTicks(40, () -> golem.m_21223_() < 100.0F);
        // The rider's health staying at 20 shows the slam did not hurt its owner.
        assertEquals(20.0F, player.m_21223_());

        // The action key moves it on: 1 fires along the rider's view.
        run("tick 40");
        run("key key.creature_compendium.change_action");
        run("tick");
        assertEquals(1, forge.getIdAction());
        assertEquals("Vehicle jump", run("jump"));
        assertTrue(forge.isFireCaster());
        assertWithinTicks(40, () -> !shots().isEmpty());
        assertTrue(shots().get(0).m_20184_().f_82481_ > 0.5, "along the rider's view");
        // The shots are removed after the check so they cannot hurt the golem before the
        // detonation step.
        shots().forEach(Entity::m_146870_);
        assertNotEquals("Vehicle jump", run("jump"));

        // 2: the detonation spares the rider, its owner.
        run("key key.creature_compendium.change_action");
        run("tick");
        assertEquals(2, forge.getIdAction());
        // The golem is moved 4 blocks along x from the forge, where the detonation must kill it
        // within 80 ticks.
        golem.m_6034_(forge.m_20185_() + 4, 64, forge.m_20189_());
        assertEquals("Vehicle jump", run("jump"));
        assertTrue(forge.isDetonate());
        assertWithinTicks(80, () -> !golem.m_6084_());
        assertEquals(20.0F, player.m_21223_());
    }

    @Test
    void whileRidingTheForgeShieldsItsRiderWhoIsVisibleAgainOnLeaving() {
        NetheriteForgeEntity forge = ridden(-3, 14);
        Mob golem = golem(3, 20);

        // Aiming the golem at the rider makes the forge its target instead.
        golem.m_6710_(player);
        assertSame(forge, golem.m_5448_());
        golem.m_6710_(null);
        // A rider's hit leaves the golem at full health, 100.
        run("attack " + golem.m_19879_());
        assertEquals(100.0F, golem.m_21223_());
        // The golem's hit on the rider leaves the player at 20 and turns the golem toward the
        // forge.
        golem.m_7327_(player);
        assertEquals(20.0F, player.m_21223_());
        assertSame(forge, golem.m_5448_());

        // A block the rider places is taken back; the item stays in hand and none is dropped.
        run("setblock -5 63 16 minecraft:farmland");
        run("give creature_compendium:golden_carrot_seeds");
        // The use still reports success, yet the block above the farmland stays empty and the seed
        // count stays at 1.
        assertTrue(run("use -5 63 16").startsWith("Used: "));
        assertTrue(host.world.level.m_8055_(new BlockPos(-5, 64, 16)).m_60795_());
        assertEquals("1 creature_compendium:golden_carrot_seeds", player.m_21205_().toString());
        // No item entity may lie within 1 block around the player's box. This shows the removed
        // block did not drop as an item.
        assertEquals(List.of(), host.world.level.m_6443_(ItemEntity.class, player.m_20191_().m_82400_(1.0), e -> true));

        // Sneaking plus one tick dismounts the rider, which must then be visible again.
        run("sneak on");
        run("tick");
        assertNull(player.m_20202_());
        assertFalse(player.isInvisible());
    }
}

