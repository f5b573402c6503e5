/*
 * Checks that state changed on a creature on the server shows up on that creature's client copy
 * after a tick, and that the rider's action key cycles a tame forge's action. Each test snapshots
 * the world in save and puts it back in restore, so tests on the shared host don't leak into each
 * other. Creatures are summoned in this test's own area and their client copies are fetched with
 * copy. The host is driven through run commands such as tick, tp, attack and frame. Assertions
 * read either the copy's fields or what the client drew and played.
 */
package com.GARLETO.creature_compendium;

import static com.GARLETO.creature_compendium.Boot.*;
import static org.junit.jupiter.api.Assertions.*;


import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.GARLETO.creature_compendium.client.ActionKeyHandler;
import com.GARLETO.creature_compendium.server.entity.MoleManEntity;
import com.GARLETO.creature_compendium.server.entity.NetheriteForgeEntity;
import com.GARLETO.creature_compendium.server.entity.unseen_grasp.UnseenGraspEntity;

import host.Console;
import host.Launch;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.player.Player;

/** Issue 5: server state reaching the client copies through messages, and the rider's action key (area x -8..8, z -12..-4). */
class NetworkJobsTest {
    /**
     * Console command that presses the change-action key mapping; run takes it like any other
     * command line.
     */
    private static final String KEY = "key key.creature_compendium.change_action";
    private final Launch host = Boot.host();
    private final Player player = host.world.player;
    /**
     * Snapshot taken before each test and restored after it, so entities and world changes made
     * here are undone.
     */
    private Boot.Saved saved;

    @BeforeEach
    void save() {
        saved = new Boot.Saved();
    }

    @AfterEach
    void restore() {
        player.m_8127_();
        saved.restore();
    }

    /**
     * Adds the mod's namespace to the type; T is inferred from the variable the caller assigns to.
     */
    private <T extends Entity> T summon(String type, String at) {
        return Boot.summon("creature_compendium:" + type, at);
    }

    @Test
    void aMoleMansSleepDigAttackAndGlowReachItsCopy() {
        MoleManEntity mole = summon("moleman", "-5 64 -8");
        MoleManEntity copy = copy(mole);
        mole.playDig();
        // One tick lets the dig message reach the copy and lets the copy run one client tick of
        // its own.
        run("tick 1");
        assertTrue(copy.isDigging());
        assertEquals(59, copy.diggingTimer, "60 from the message, one client tick gone");

        mole.setIsShiny(true);
        // Polls for up to 100 ticks and stops at the first frame that shows a glow particle; the
        // assertion after the loop fails if none ever did.
        for (int i = 0; i < 100 && !run("frame").contains("particle minecraft:glow"); i++) {
            run("tick 1");
        }
        assertTrue(run("frame").contains("particle minecraft:glow"));

        run("time 18000"); // night, so it can sleep
        mole.setIsSleepyTime(true);
        mole.sleepTimer = 1;
        copy.sleepTimer = 7; // only sleep() touches it on the client
        run("tick 1");
        assertEquals(Pose.SLEEPING, copy.m_20089_());
        // Going from the planted 7 to 0 shows that the sleep message reached the copy's sleep().
        assertEquals(0, copy.sleepTimer);

        // Moves the player within reach of the mole before hitting it, so the mole attacks back
        // within the 40 ticks tickUntil allows.
        run("tp -5 64 -6", "attack " + mole.m_19879_());
        tickUntil(40, mole::isAttacking);
        assertTrue(copy.isAttacking());
        assertEquals(mole.attackTimer, copy.attackTimer, "set on the copy by the message's playAttack");
    }

    @Test
    void aGraspsGuardAndAForgesWakingReachTheirCopies() {
        UnseenGraspEntity grasp = summon("unseen_grasp", "6 64 -10");
        run("tp 5 64 -8", "attack " + grasp.m_19879_(), "tick 20");
        // One hit, then 20 ticks, is enough for the grasp to take its defender pose, and the copy
        // must show it too.
        assertTrue(copy(grasp).hasPoseDefender());

        NetheriteForgeEntity forge = summon("netherite_forge", "-2 64 -8");
        // Using a lava bucket on the forge wakes it; the copy is checked one tick later.
        run("give minecraft:lava_bucket", "useon " + forge.m_19879_(), "tick 1");
        assertTrue(copy(forge).isActive());
        assertEquals(24, copy(forge).changeStateTimer, "25 from the message's changeState(1), one client tick gone");
    }

    @Test
    void theRidersKeySwitchesATameForgesAction() {
        assertTrue(host.world.mc.f_91066_.keyMappings.contains(ActionKeyHandler.CHANGE_ACTION));
        NetheriteForgeEntity forge = summon("netherite_forge", "0 64 -8");
        run("tp 0 64 -6", KEY, "tick 1");
        // Nobody rides the forge yet, so the key press must leave its action at 0.
        assertEquals(0, forge.getIdAction(), "no rider, no switch");
        // A lethal hit that is not a pickaxe's leaves it defeated; healing it full with netherite scrap tames it.
        forge.m_6469_(forge.m_269291_().m_287172_(), 1000F);
        run("give minecraft:netherite_scrap 4");
        for (int i = 0; i < 4; i++) {
            run("useon " + forge.m_19879_());
        }
        assertTrue(forge.isTame());
        // Using an empty hand on the tame forge mounts it; the next line checks that the client
        // player's vehicle is the forge's copy.
        run("give minecraft:air", "useon " + forge.m_19879_(), "tick 1");
        assertSame(copy(forge), host.world.mc.f_91074_.m_20202_());
        Console.sounds(host.world);
        // Texture row for each action index: action 1 draws from v 98, action 2 from 160 and
        // action 0 from 33, and action 0 is 26 high where the others are 23. Starting at 0, three
        // presses step 0 to 1, to 2, then back to 0.
        int[] backgroundV = {33, 98, 160};
        for (int action : new int[]{1, 2, 0}) {
            run(KEY, "tick 1");
            assertEquals(action, forge.getIdAction());
            assertTrue(Console.sounds(host.world).stream().anyMatch(l -> l.startsWith("sound creature_compendium:skill_switch")));
            assertTrue(run("frame").contains("actions_hud_overlays.png at 189 174 size 34 " + (action == 0 ? 26 : 23) + " uv 0 " + backgroundV[action]));
        }
    }

    @Test
    void aMessageWhoseEntityIsGoneOnTheClientDoesNothing() {
        MoleManEntity mole = summon("moleman", "-5 64 -10");
        MoleManEntity copy = copy(mole);
        mole.playDig();
        // The mole is removed before the tick that delivers its dig message. The tick must still
        // finish with plain "Ticked 1", and the copy's timer must stay 0.
        mole.m_146870_();
        assertEquals("Ticked 1", run("tick 1"));
        assertEquals(0, copy.diggingTimer);
    }
}
