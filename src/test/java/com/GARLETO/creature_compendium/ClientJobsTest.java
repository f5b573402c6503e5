/*
 * Client rendering tests that run on the single world Boot boots. Each test summons or equips
 * things, asks the host for a text frame with run("frame"), and checks the lines that renderers
 * wrote, using drawn to cut out one entity's block. save snapshots the world through Boot.Saved
 * before each test. restore puts back the player, the mask item's isVisible flag, the camera, the
 * screen-effect option and the player's position and facing after each test, so no test depends on
 * another.
 */
package com.GARLETO.creature_compendium;

import static com.GARLETO.creature_compendium.Boot.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.GARLETO.creature_compendium.common.item.MaskOfUnseenItem;
import com.GARLETO.creature_compendium.common.registry.BKItems;
import com.GARLETO.creature_compendium.server.entity.MoleManEntity;
import com.GARLETO.creature_compendium.server.entity.NetheriteForgeEntity;
import com.GARLETO.creature_compendium.server.entity.projectile.FracturedProjectile;
import com.GARLETO.creature_compendium.server.entity.projectile.GiantSnowProjectile;
import com.GARLETO.creature_compendium.server.entity.unseen_grasp.UnseenGraspEntity;
import com.GARLETO.creature_compendium.server.entity.unseen_grasp.UnseenHandEntity;

import host.Launch;
import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;
import net.minecraft.client.particle.Particle;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

/** Issue 11: what the client draws. Entities to draw stand in front of the camera (x -3..3, z 4..9); forges that only shake it at x/z 10..22. */
class ClientJobsTest {
    /**
     * Boot.host() boots only on its first call, so every test instance gets the same Launch and
     * world.
     */
    private final Launch host = Boot.host();
    private final Player player = host.world.player;
    private final Minecraft mc = host.world.mc;
    /**
     * Set fresh by save before each test, and used by restore and by tests that look for added
     * entities.
     */
    private Boot.Saved saved;

    /**
     * Adds the mod namespace and joins the doubles as command text: summon("moleman", 0.5, 64, 5)
     * runs "summon creature_compendium:moleman 0.5 64.0 5.0".
     */
    private <T extends Entity> T summon(String type, double x, double y, double z) {
        return Boot.summon("creature_compendium:" + type, x + " " + y + " " + z);
    }

    /** The frame-log lines an entity's renderer drew (its own line excluded). */
    private List<String> drawn(String frame, Entity entity) {
        List<String> lines = new ArrayList<>();
        boolean in = false;
        for (String line : frame.split("\n")) {
            // Only the entity header that carries " #<id> at " switches collection on, and the
            // trailing " at " keeps id 7 from matching #70. For "entity a #7 at 0 0 0\ngeo
            // X\nentity b #8 at 1 0 0\ngeo Y" and entity 7, the result is ["geo X"].
            if (line.startsWith("entity ") || line.startsWith("particle ") || line.startsWith("hand ") || line.startsWith("overlay ")) {
                in = line.startsWith("entity ") && line.contains(" #" + entity.m_19879_() + " at ");
            } else if (in) {
                lines.add(line);
            }
        }
        return lines;
    }

    /** Puts a projectile made as its thrower makes it into the server level at x 65 z. */
    private <T extends Entity> T thrown(T projectile, double x, double z) {
        projectile.m_6034_(x, 65, z);
        host.world.level.m_7967_(projectile);
        return projectile;
    }

    private String drawnText(Entity entity) {
        return String.join("\n", drawn(run("frame"), entity));
    }

    /** What the forge's damage handler does once its heat reaches 100. */
    private void detonate(NetheriteForgeEntity forge) {
        forge.playDetonate();
        host.world.level.m_7605_(forge, (byte) 8);
    }

    @BeforeEach
    void save() {
        // The snapshot must be taken before the test adds anything, since restore discards every
        // entity that is not in it.
        saved = new Boot.Saved();
    }

    @AfterEach
    void restore() {
        player.stopUsingItem();
        player.m_8127_();
        saved.restore();
        ((MaskOfUnseenItem) BKItems.MASK_OF_UNSEEN.get()).isVisible = false;
        // The mask's isVisible flag, cleared just above, belongs to the one registered item, so it
        // would carry into later tests if left set.
        mc.f_91066_.setCameraType(CameraType.FIRST_PERSON);
        // Set back to 1.0, the same level that shaking() restores after its comparison.
        mc.f_91066_.m_231924_().set(1.0);
        // With yaw and pitch 0 the camera faces +z, toward the x -3..3, z 4..9 area where the
        // drawing tests place entities.
        run("tp 0.5 64 0.5");
        player.m_146922_(0);
        player.m_146926_(0);
        run("tick");
    }

    @Test
    void aMoleManIsDrawnFromItsVariantAlphaFurHelmetAndAdmiredItem() {
        MoleManEntity mole = summon("moleman", 0.5, 64, 5);
        // Variant 2 is drawn with moleman3.png, as the first-entry check below expects.
        mole.setIdVariant(2);
        mole.setIsAlpha(true);
        mole.setIsCut(true);
        mole.m_8061_(EquipmentSlot.HEAD, new ItemStack(BKItems.MASK_OF_UNSEEN.get()));
        mole.m_8061_(EquipmentSlot.OFFHAND, new ItemStack(BKItems.GOLDEN_BEETROOT.get()));
        // Syncs before rendering, so the frame shows the new variant, flags and equipment.
        host.world.sync();
        List<String> lines = drawn(run("frame"), mole);
        // Entry 0 is the mole's own geo model; the mask's renderer draws entry 1, and the offhand
        // beetroot is entry 3.
        assertTrue(lines.get(0).startsWith("geo MoleManRenderer creature_compendium:geo/moleman/moleman.geo.json"), lines.get(0));
        // Being cut hides the HeadFur bone, and the alpha flag scales the model by 1.5 on each
        // axis.
        assertTrue(lines.get(0).contains("hidden [HeadFur]") && lines.get(0).contains("scale 1.50 1.50 1.50")
                && lines.get(0).endsWith("entity_cutout_no_cull creature_compendium:textures/entity/moleman/moleman3.png"), lines.get(0));
        assertTrue(lines.get(1).startsWith("geo MaskOfUnseenRenderer"), lines.get(1));
        assertTrue(lines.get(3).startsWith("item creature_compendium:golden_beetroot x1 third_person_left_hand"), lines.get(3));
        // The renderer is looked up for the client copy, the entity the frame drew.
        GeoEntityRenderer<?> renderer = (GeoEntityRenderer<?>) mc.m_91290_().rendererFor(copy(mole));
        // 0.523599 rad is π/6, or 30 degrees, checked to within 1e-5.
        assertEquals(0.523599F, ((GeoBone) renderer.getGeoModel().getBone("Head").get()).getRotX(), 1e-5); // the admire pose

        // Shiny and uncut: no bone is hidden, and the shiny texture replaces the variant one.
        mole.setIsShiny(true);
        mole.setIsCut(false);
        host.world.sync();
        String first = drawn(run("frame"), mole).get(0);
        assertTrue(first.contains("hidden []") && first.endsWith("moleman/shiny/moleman_shiny.png"), first);
    }

    @Test
    void aMoleManStandingStillIdlesAndWalkingPlaysItsMoveAnimation() {
        MoleManEntity mole = summon("moleman", -2.5, 64, 5);
        assertTrue(drawnText(mole).contains("anims [controller=moleman.idle, controller_legs=moleman.legs1, controller_sniff=moleman.sniff]"));
        // The call with target (2.5, 64, 6) and speed 1.0 sets the mole walking. Eight ticks later
        // the main and legs controllers have switched, while the sniff controller stays the same.
        mole.m_21573_().m_26519_(2.5, 64, 6, 1.0);
        run("tick 8");
        assertTrue(drawnText(mole).contains("anims [controller=moleman.move, controller_legs=moleman.legs2, controller_sniff=moleman.sniff]"));
    }

    @Test
    void theForgeIsDrawnAtItsScaleWithActiveAndDetonateLayersAndTint() {
        NetheriteForgeEntity forge = summon("netherite_forge", 0.5, 64, 7);
        List<String> asleep = drawn(run("frame"), forge);
        // Asleep, the forge draws only its base model, at scale 1.2 with the netherite_forge1
        // texture.
        assertEquals(1, asleep.size());
        assertTrue(asleep.get(0).contains("scale 1.20 1.20 1.20") && asleep.get(0).endsWith("netherite_forge/netherite_forge1.png"), asleep.get(0));

        forge.setDefeat(true);
        forge.setOwnerUUID(player.m_20148_());
        forge.setCustomName(Component.m_237113_("Camper")); // the camper skin also needs a supporter, and nobody is one
        // A defeated, owned forge in state 1 is the same awake setup that Boot.tameForge builds.
        forge.changeState(1);
        host.world.sync();
        List<String> awake = drawn(run("frame"), forge);
        // Awake, the forge draws three entries: the base model, the closed-eye active layer
        // re-rendered on top, and the name tag.
        assertEquals(3, awake.size(), String.join("\n", awake));
        assertTrue(awake.get(1).startsWith("geo re-render") && awake.get(1).endsWith("eyes creature_compendium:textures/entity/netherite_forge/active_layer_close.png"));
        assertEquals("name tag \"Camper\"", awake.get(2));

        // Five ticks after detonation there are four entries, led by the tinted base (now
        // netherite_forge2), the open active layer and the detonate layer.
        detonate(forge);
        run("tick 5");
        List<String> detonating = drawn(run("frame"), forge);
        assertEquals(4, detonating.size());
        assertTrue(detonating.get(0).contains("color 0.98 0.82 0.45 1.00") && detonating.get(0).endsWith("netherite_forge2.png"), detonating.get(0));
        assertTrue(detonating.get(1).endsWith("netherite_forge/active_layer.png") && detonating.get(2).endsWith("netherite_forge/netherite_forge_detonate.png"));
    }

    @Test
    void theGraspIsTranslucentItsMaskFlickersWithoutEyesAndEachHandIsChainedToItsArm() {
        player.m_150110_().f_35937_ = true; // grasps and hands leave a creative player alone
        UnseenGraspEntity grasp = summon("unseen_grasp", -1.5, 64, 7);
        // Ticks until the client copy's f_19797_ reaches a multiple of 50, when the mask flickers.
        // From 37 that takes 50 - 37 % 50 = 13 ticks, and from 0 it takes a full 50.
        run("tick " + (50 - copy(grasp).f_19797_ % 50));
        String frame = run("frame");
        List<String> flicker = drawn(frame, grasp);
        // While the mask flickers, only the body and the mask_2 texture are drawn, with no eyes
        // layer.
        assertEquals(2, flicker.size());
        assertTrue(flicker.get(0).endsWith("entity_translucent creature_compendium:textures/entity/unseen_grasp/unseen_grasp.png"), flicker.get(0));
        assertTrue(flicker.get(1).endsWith("entity_translucent creature_compendium:textures/entity/unseen_grasp/mask_2.png"), flicker.get(1));

        // Frame positions are relative to the camera, so the expected arm point is also taken
        // relative to the eye.
        Vec3 eye = player.m_20182_().m_82520_(0, player.getEyeHeight(), 0);
        for (UnseenHandEntity hand : grasp.getHands()) {
            List<String> lines = drawn(frame, hand);
            assertTrue(lines.get(0).startsWith("geo UnseenHandRenderer") && lines.size() > 1, String.join("\n", lines));
            Vec3 arm = copy(grasp).getArmBottom(0.5F, hand.isLeft()).m_82546_(eye).m_82520_(0, 0.3, 0); // where the first segment starts
            String[] at = lines.get(1).split(" at ")[1].split(" ");
            // The first model part after the hand's geo entry must start within 0.3 blocks of that
            // point.
            assertTrue(lines.get(1).startsWith("model part[") && new Vec3(Double.parseDouble(at[0]), Double.parseDouble(at[1]), Double.parseDouble(at[2])).m_82554_(arm) < 0.3, lines.get(1));
        }

        // Five ticks later the mask is steady, and mask_1 plus the eyes layer give three entries.
        run("tick 5");
        List<String> steady = drawn(run("frame"), grasp);
        assertEquals(3, steady.size());
        assertTrue(steady.get(1).endsWith("mask_1.png") && steady.get(2).endsWith("eyes creature_compendium:textures/entity/unseen_grasp/eyes.png"));
    }

    @Test
    void projectilesAreDrawnWithTheirFramesAndSizes() {
        Entity fractured = summon("fractured", -1, 65, 4);
        Entity fragment = thrown(new FracturedProjectile(player, host.world.level, false, 3), -2, 5);
        Entity snowball = thrown(new GiantSnowProjectile(player, host.world.level, 2), 1, 4);
        Entity water = summon("water_projectile", 0, 65, 6);
        Entity vortex = summon("vortex", 0, 65, 9);
        for (Entity e : List.of(fractured, fragment, snowball, water, vortex)) {
            e.m_20242_(true);
            e.m_20256_(Vec3.f_82478_);
        }
        run("tick 1");
        String frame = run("frame");
        assertTrue(drawn(frame, fractured).get(0).endsWith("fractured1.png") && drawn(frame, fragment).get(0).contains("scale 1.00 1.00 1.00"));
        assertTrue(drawn(frame, snowball).get(0).startsWith("item minecraft:snowball x1 ground") && drawn(frame, snowball).get(0).contains("scale 3.00 3.00 3.00"));
        // The water ball starts at scale 0 and reaches 0.10 six ticks later, switching from
        // waterball1 to waterball2; the fractured texture steps from fractured1 to fractured2 over
        // the same ticks.
        assertTrue(drawn(frame, water).get(0).contains("scale 0.00 0.00 0.00 entity_translucent_emissive creature_compendium:textures/entity/projectile/waterball1_air.png"));
        List<String> swirl = drawn(frame, vortex);
        // Entry 0 is VortexRenderer's geo model, and entry 1 is the VortexLayer added in its
        // constructor, drawing vortex_air.png.
        assertTrue(swirl.get(0).startsWith("geo VortexRenderer") && swirl.get(1).contains("energy creature_compendium:textures/entity/projectile/vortex_air.png"));

        run("tick 6");
        frame = run("frame");
        assertTrue(drawn(frame, fractured).get(0).endsWith("fractured2.png"));
        assertTrue(drawn(frame, water).get(0).contains("scale 0.10 0.10 0.10 entity_translucent_emissive creature_compendium:textures/entity/projectile/waterball2_air.png"));
    }

    @Test
    void aWokenForgeShootsOnlyFromTheServerSoTheClientLevelHoldsNoEntityTheServerLacks() {
        NetheriteForgeEntity forge = summon("netherite_forge", 12, 64, 21);
        Boot.summon("minecraft:iron_golem", "21 64 14");
        run("give minecraft:lava_bucket", "useon " + forge.m_19879_());
        // Waits up to 200 ticks for a FracturedProjectile to appear among the entities added since
        // save.
        assertWithinTicks(200, () -> saved.added().stream().anyMatch(e -> e instanceof FracturedProjectile));
        // Every entity in the client level must resolve by id in the server level; a projectile
        // spawned on the client alone would fail this.
        assertTrue(host.world.clientLevel.allEntities().stream().allMatch(e -> host.world.level.m_6815_(e.m_19879_()) != null));
    }

    @Test
    void theMaskedPlayerWearsTheMaskWithEyesAndAHandStubPerHand() {
        run("give creature_compendium:mask_of_unseen");
        run("use");
        MoleManEntity target = summon("moleman", 2.5, 64, 8);
        run("attack " + target.m_19879_());
        run("tick 3");
        while (((MaskOfUnseenItem) BKItems.MASK_OF_UNSEEN.get()).isFlicker()) {
            run("tick"); // the eyes are hidden while the mask flickers
        }
        // One press moves the camera from first person, which restore sets, to third person behind
        // the player, where the worn mask is drawn.
        run("key key.togglePerspective");
        List<String> lines = drawn(run("frame"), player);
        assertTrue(lines.get(0).startsWith("model head[") && lines.get(0).endsWith("steve.png"));
        assertTrue(lines.get(1).startsWith("geo MaskOfUnseenRenderer") && lines.get(1).endsWith("unseen_grasp/mask_1.png"));
        assertTrue(lines.get(2).startsWith("geo re-render MaskOfUnseenRenderer") && lines.get(2).endsWith("eyes creature_compendium:textures/entity/unseen_grasp/eyes.png"));
        // The two hand stubs, rotated -120 and -240 about the first axis, close the list of
        // exactly five entries.
        assertTrue(lines.get(3).startsWith("model part[rot -120 90 0]") && lines.get(4).startsWith("model part[rot -240 90 0]"), String.join("\n", lines));
        assertEquals(5, lines.size());

        // Two more presses cycle through the front view and back to first person.
        run("key key.togglePerspective");
        run("key key.togglePerspective");
        ItemStack mask = new ItemStack(BKItems.MASK_OF_UNSEEN.get());
        // The isShiny tag must select the shiny item model, and the right-hand entry then reports
        // shiny=1.0.
        mask.m_41784_().m_128379_("isShiny", true);
        mask.setHoverName(Component.m_237113_("Slasher")); // ghost_face also needs a supporter, and nobody is one
        player.m_8061_(EquipmentSlot.MAINHAND, mask);
        run("tick");
        String frame = run("frame");
        assertTrue(frame.contains("item creature_compendium:mask_of_unseen x1 shiny=1.0 first_person_right_hand")
                && frame.contains("model creature_compendium:item/mask_of_unseen_shiny texture creature_compendium:item/mask_of_unseen_shiny"), frame);
    }

    @Test
    void theForgeShieldIsDrawnWithItsLayerAndItsBlockingProperty() {
        run("give creature_compendium:forge_shield");
        String frame = run("frame");
        assertTrue(frame.contains("item creature_compendium:forge_shield x1 first_person_right_hand")
                && frame.contains("model creature_compendium:item/forge_shield builtin/entity\ngeo ForgeShieldRenderer creature_compendium:geo/forge_shield.geo.json"), frame);
        // Allows up to eight ticks for the shield's re-rendered layer to appear.
        for (int i = 0; i < 8 && !frame.contains("geo re-render ForgeShieldRenderer"); i++) {
            run("tick");
            frame = run("frame");
        }
        assertTrue(frame.contains("geo re-render ForgeShieldRenderer") && frame.contains("eyes creature_compendium:textures/item/forge_shield.png"), frame);
        // Using the shield must set its blocking property to 1.0 and select the
        // forge_shield_blocking model.
        run("use");
        run("tick");
        frame = run("frame");
        assertTrue(frame.contains("item creature_compendium:forge_shield x1 blocking=1.0 first_person_right_hand")
                && frame.contains("model creature_compendium:item/forge_shield_blocking builtin/entity\ngeo ForgeShieldRenderer "), frame);
    }

    @Test
    void aSleepingMoleManGivesOffZParticlesThatRiseShrinkAndExpire() {
        MoleManEntity mole = summon("moleman", 2.5, 64, 6);
        mole.sleep();
        run("tick");
        // Picks the Z particle that has just spawned: age 1 of a 30-tick life.
        Particle z = mc.f_91061_.particles().stream().filter(p -> p.getClass().getSimpleName().equals("ZParticle") && p.describe().endsWith("age 1/30 color 1.00 1.00 1.00 1.00")).findFirst().orElseThrow();
        String at = z.describe();
        assertTrue(at.startsWith("sprite creature_compendium:z_particle size "), at); // named by particles/z_particle.json
        run("tick 10");
        String later = z.describe();
        // The frame entry repeats describe() exactly, so the particle is drawn where it reports
        // itself.
        assertTrue(run("frame").contains("particle creature_compendium:z_particle ZParticle particle_sheet_translucent " + later));
        assertTrue(y(later) > y(at) && size(later) < size(at), at + " / " + later);
        // After 20 more ticks its age would be 1 + 10 + 20 = 31, past 30, so it must have left the
        // particle engine.
        run("tick 20");
        assertFalse(mc.f_91061_.particles().contains(z));
    }

    private static double y(String particle) {
        // Takes the y of "at x y z": for "... at 2.5 65.3 6.0 ..." it returns 65.3.
        return Double.parseDouble(particle.split(" at ")[1].split(" ")[1]);
    }

    private static double size(String particle) {
        return Double.parseDouble(particle.split(" size ")[1].split(" ")[0]);
    }

    @Test
    void ridingAGolemShowsTheActionStripAndForgeOverlayAndHidesTheRider() {
        NetheriteForgeEntity forge = tameForge(0.5, 4);
        run("tick 30");
        run("ride " + forge.m_19879_());
        run("jump");
        run("tick 10");
        String frame = run("frame");
        // Both strip blits share origin (189, 174) and width 34. The two checked blits differ in
        // height, 26 and 22, and in v offset, 33 and 0, on the 128 by 512 texture.
        String strip = "blit creature_compendium:textures/gui/actions/netherite_forge/actions_hud_overlays.png at 189 174 size 34 ";
        assertTrue(frame.contains(strip + "26 uv 0 33 of 128 512") && frame.contains(strip + "22 uv 0 0 of 128 512"), frame);
        // The forge overlay is blitted from (0, 0) at 427 by 240.
        assertTrue(frame.contains("blit creature_compendium:textures/gui/netherite_forge_overlay.png at 0 0 size 427 240"));
        assertFalse(frame.contains("hand main_hand"));
        run("key key.togglePerspective");
        frame = run("frame");
        // In third person the player still gets an entity header but draws nothing under it, and
        // the strip is gone.
        assertTrue(frame.contains("entity minecraft:player #" + player.m_19879_()) && drawn(frame, player).isEmpty() && !frame.contains(strip), frame);
    }

    @Test
    void withOverlayForgeOffTheForgeOverlayIsNotDrawn() throws Exception {
        // The replace changes the file only when the file holds "overlay_forge = true" exactly;
        // withConfig writes the file back and reloads it afterward.
        withConfig(c -> c.replace("overlay_forge = true", "overlay_forge = false"), () -> {
            run("ride " + tameForge(0.5, 4).m_19879_());
            run("tick");
            String frame = run("frame");
            assertTrue(frame.contains("actions_hud_overlays.png") && !frame.contains("netherite_forge_overlay.png"), frame);
        });
    }

    @Test
    void aPlayerNotRidingGetsNoActionStrip() {
        tameForge(0.5, 4);
        run("tick");
        String frame = run("frame");
        // When the player is not riding, the mod's overlay entry is in the frame but issues no
        // blit.
        assertTrue(frame.contains("overlay creature_compendium:actiona_actually") && !frame.contains("blit"), frame);
    }

    /** Whether this frame's camera is moved: compared with the same frame drawn with the screen-effect option at 0. */
    private boolean shaking() {
        // Only the first line of each frame is compared.
        String moved = run("frame").split("\n")[0];
        mc.f_91066_.m_231924_().set(0.0);
        String still = run("frame").split("\n")[0];
        // Set back to 1.0 even when the lines differ, so later frames can shake again.
        mc.f_91066_.m_231924_().set(1.0);
        return !moved.equals(still);
    }

    private void tickUntilShake(NetheriteForgeEntity forge) {
        // Waits up to 60 ticks for the client copy's shake amount at partial tick 0.5 to become
        // nonzero; the amount must then be positive.
        tickUntil(60, () -> copy(forge).getScreenShakeAmount(0.5F) != 0);
        assertTrue(copy(forge).getScreenShakeAmount(0.5F) > 0);
    }

    @Test
    void nearADetonatingForgeOrRidingOneTheCameraShakesWhileTheShakeLasts() {
        // From the player at (0.5, 0.5) this forge is about 16.3 blocks away, 11.5 on each axis.
        NetheriteForgeEntity near = summon("netherite_forge", 12, 64, 12);
        detonate(near);
        tickUntilShake(near);
        assertTrue(shaking());
        run("tick 40");
        assertFalse(shaking());

        // While riding, the ridden forge's own detonation shakes the camera.
        NetheriteForgeEntity ridden = tameForge(14, 16);
        run("ride " + ridden.m_19879_());
        detonate(ridden);
        tickUntilShake(ridden);
        assertTrue(shaking());
    }

    @Test
    void farFromADetonatingForgeTheCameraDoesNotShake() {
        // This forge is about 27.6 blocks away, 19.5 on each axis: its shake amount is positive,
        // yet the camera must stay still.
        NetheriteForgeEntity far = summon("netherite_forge", 20, 64, 20);
        detonate(far);
        tickUntilShake(far);
        assertFalse(shaking());
    }
}
