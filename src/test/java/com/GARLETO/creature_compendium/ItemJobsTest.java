/*
 * Plays the mod's items in a live world through console commands and checks their effects on
 * player, mobs and blocks: eating and the Cold Resistance effect, golden seeds and crops, the
 * golem mace's damage and push, the Forge Shield's blocking, burning and anvil repair, and the
 * creative tab, cores and recipes. Block work stays inside the area named in the class comment. A
 * saved snapshot taken before each test is restored after it, and each test removes the blocks it
 * placed and the mobs it summoned, so tests do not depend on their order.
 */
package com.GARLETO.creature_compendium;

import static com.GARLETO.creature_compendium.Boot.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.GARLETO.creature_compendium.common.item.MaterialCore;
import com.GARLETO.creature_compendium.common.registry.BKEffects;
import com.GARLETO.creature_compendium.common.registry.BKItems;

import host.Console;
import host.Launch;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.SmeltingRecipe;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.registries.ForgeRegistries;

/** Issue 10: foods and Cold Resistance, golden crops, the mace, the Forge Shield, the tab and cores (area x 2..8, z 2..10). */
class ItemJobsTest {
    private final Launch host = Boot.host();
    private final Player player = host.world.player;
    private Boot.Saved saved;

    @BeforeEach
    void save() {
        // Taken after the previous test's restore and before this test changes anything, so
        // restoring it undoes this test's player changes.
        saved = new Boot.Saved();
        player.removeAllEffects();
        player.m_21153_(20.0F);
        player.m_146922_(0.0F);
    }

    @AfterEach
    void restore() {
        // Ends any eating or blocking still in progress, so the restored state is not changed
        // again by an unfinished use.
        player.stopUsingItem();
        saved.restore();
    }

    private LivingEntity summon(String type, String at) {
        return Boot.summon("creature_compendium:" + type, at);
    }

    private static Item item(String id) {
        // A bare id is taken as the mod's namespace; an id with a colon, such as
        // minecraft:iron_ingot, is used as given.
        return ForgeRegistries.ITEMS.getValue(new ResourceLocation(id.contains(":") ? id : "creature_compendium:" + id));
    }

    @Test
    void foodsAreEatenWhenUseIsHeldAndFeedAsTheirPropertiesSay() {
        // A low food level lets both foods be eaten; at 20 the golden beetroot is refused, as the
        // next test shows.
        player.setFoodLevel(2);
        for (String id : List.of("golden_beetroot", "moleman_cooked_chop")) {
            int food = player.getFoodLevel();
            float saturation = player.getSaturationLevel();
            FoodProperties props = item(id).getFoodProperties();
            run("give creature_compendium:" + id + " 2");
            assertTrue(run("use").endsWith("(using)"), id);
            // Eating takes 32 ticks of held use, so after 31 ticks nothing has changed yet and the
            // next tick finishes the bite.
            run("tick 31");
            assertEquals(food, player.getFoodLevel(), id);
            run("tick");
            assertEquals(Math.min(food + props.nutrition(), 20), player.getFoodLevel(), id);
            // Saturation gains nutrition times modifier times 2 and is capped at the new food
            // level; food itself is capped at 20.
            assertEquals(Math.min(saturation + props.nutrition() * props.saturationModifier() * 2, player.getFoodLevel()), player.getSaturationLevel(), 1e-4, id);
            // Only one of the two given items was eaten.
            assertEquals(1, player.m_21205_().m_41613_(), id);
        }
    }

    @Test
    void aFullPlayerCannotEatGoldenBeetrootButEatsTheRawChopForColdResistance() {
        assertEquals(20, player.getFoodLevel());
        run("give creature_compendium:golden_beetroot");
        // At full food the beetroot is not started, so the use leaves the player just holding it.
        assertEquals("Used: holding 1 creature_compendium:golden_beetroot", run("use"));
        run("give creature_compendium:moleman_raw_chop");
        // The raw chop is eaten even at full food.
        assertTrue(run("use").endsWith("(using)"));
        run("tick 32");
        assertTrue(player.m_21205_().m_41619_());
        // The effect lasts 600 ticks and counts down one per tick, so 100 ticks later it is at
        // 500.
        assertEquals(600, player.m_21124_(BKEffects.COLD_RESISTANCE.get()).m_19557_());
        run("tick 100");
        assertEquals(500, player.m_21124_(BKEffects.COLD_RESISTANCE.get()).m_19557_());
    }

    @Test
    void coldResistanceKeepsFrostAndFreezingDamageOff() {
        // Puts the player in powder snow with 30 seconds of Cold Resistance and lets 200 ticks
        // pass, so that freezing would build up without the effect.
        run("setblock 2 64 2 minecraft:powder_snow", "tp 2.5 64 2.5", "effect player creature_compendium:cold_resistance 30", "tick 200");
        try {
            // Reset to 0 by the mod at each tick's start; the tick's own step in the snow adds 1.
            assertTrue(player.f_146808_ && player.getTicksFrozen() <= 1, "frozen " + player.getTicksFrozen());
            player.m_6469_(player.m_269291_().m_269109_(), 4.0F);
            // Health stays at 20 while the effect is active.
            assertEquals(20.0F, player.m_21223_());
            player.removeEffect(BKEffects.COLD_RESISTANCE.get());
            run("tick 20");
            // With the effect gone the count is no longer reset, so it rises from 1 by 1 per tick:
            // 1 + 20 = 21.
            assertEquals(21, player.getTicksFrozen());
            player.m_6469_(player.m_269291_().m_269109_(), 4.0F);
            // The same 4 points of damage now land, taking health from 20 to 16.
            assertEquals(16.0F, player.m_21223_());
        } finally {
            // In finally, so the snow is removed even when an assertion fails.
            run("setblock 2 64 2 minecraft:air");
        }
    }

    /** Breaks the block at x 64 z as the player and returns the ids of what it dropped (the drops are discarded). */
    private List<String> breakAndCollect(int x, int z) {
        assertEquals("Broke [" + x + ", 64, " + z + "]: true", run("break " + x + " 64 " + z));
        // Only item entities inside the one-block box above the broken block are counted.
        List<ItemEntity> drops = host.world.level.m_45976_(ItemEntity.class, new AABB(x, 64, z, x + 1, 65, z + 1));
        drops.forEach(ItemEntity::m_146870_);
        // Sorted by id path so the expected list does not depend on drop order.
        return drops.stream().map(d -> ForgeRegistries.ITEMS.getKey(d.m_32055_().m_41720_()).m_135815_()).sorted().toList();
    }

    @Test
    void goldenSeedsMakeTheirCropOnFarmlandOnlyWhichGrowsAndDropsByAge() {
        String[] crops = {"golden_beetroot", "golden_carrot"};
        try {
            for (int i = 0; i < 2; i++) {
                int x = 3 + 2 * i;
                run("setblock " + x + " 63 8 minecraft:farmland", "setblock " + x + " 63 4 minecraft:stone", "give creature_compendium:" + crops[i] + "_seeds 3");
                // Seeds used on stone plant nothing and are not used up; the block above stays
                // air.
                assertEquals("Used: holding 3 creature_compendium:" + crops[i] + "_seeds", run("use " + x + " 63 4"));
                assertTrue(host.world.level.m_8055_(new BlockPos(x, 64, 4)).m_60795_());
                run("use " + x + " 63 8");
                assertEquals("creature_compendium:" + crops[i] + "_crop{age=0}", host.world.level.m_8055_(new BlockPos(x, 64, 8)).toString());
                // A crop broken at age 0 drops only its seeds; planting again then starts the crop
                // used for growth.
                assertEquals(List.of(crops[i] + "_seeds"), breakAndCollect(x, 8));
                run("use " + x + " 63 8");
            }
            // Ticks in steps of 100, up to 30000 ticks, until both crops reach age 3; a missing
            // crop reads as -1 and keeps the loop going.
            for (int i = 0; i < 300 && !(age(3) == 3 && age(5) == 3); i++) {
                run("tick 100");
            }
            for (int i = 0; i < 2; i++) {
                assertEquals(3, age(3 + 2 * i), crops[i]);
                // A grown crop drops both its produce and its seeds.
                assertEquals(List.of(crops[i], crops[i] + "_seeds"), breakAndCollect(3 + 2 * i, 8));
            }
        } finally {
            for (int x = 3; x <= 5; x += 2) {
                // Puts back the grass under and beside both crops, even after a failure.
                run("setblock " + x + " 64 8 minecraft:air", "setblock " + x + " 63 8 minecraft:grass_block", "setblock " + x + " 63 4 minecraft:grass_block");
            }
        }
    }

    private int age(int x) {
        BlockState state = host.world.level.m_8055_(new BlockPos(x, 64, 8));
        // Returns -1 for any block that is not a crop.
        return state.m_60734_() instanceof CropBlock crop ? crop.getAge(state) : -1;
    }

    @Test
    void theMaceHitsAsAnIronPickaxeWeapon() {
        run("give creature_compendium:iron_golem_mace", "tp 4.5 64 4.5");
        LivingEntity target = summon("moleman", "4.5 64 6");
        // The 30 ticks let the attack fully recharge before the hit.
        run("tick 30", "attack " + target.m_19879_());
        assertEquals(0.8, player.m_21133_(Attributes.ATTACK_SPEED), 1e-6);
        // The moleman target has 6 health left after the single hit.
        assertEquals(15.0F - 1 - 6 - 2, target.m_21223_());
        // The mace takes 2 durability per hit, as vanilla digging tools do on an attack.
        assertEquals(2, player.m_21205_().getDamageValue());
        target.m_146870_();
    }

    /** The iron golem target shrugs off knockback, so its vertical motion changes by the mace's push alone. */
    @Test
    void aChargedMaceHitLaunchesAGroundedTargetHigherFromTheAirAndAWeakOneNot() {
        run("give creature_compendium:iron_golem_mace", "tp 6.5 64 6.5");
        LivingEntity target = Boot.summon("minecraft:iron_golem", "6.5 64 8");
        String attack = "attack " + target.m_19879_();
        run("tick 30");
        // Discards sounds logged so far, so the next read of the log holds only this test's hits.
        Console.sounds(host.world);
        double before = target.m_20184_().f_82480_;
        run(attack);
        // A charged hit from the ground adds exactly 0.5 to the target's upward speed and plays
        // the normal sound.
        assertEquals(before + 0.5, target.m_20184_().f_82480_, 1e-9);
        assertEquals(List.of("sound creature_compendium:iron_golem_mace_normal"), maceSounds());
        // Waits for the attack to recharge, then jumps; two ticks later the player is still
        // airborne.
        run("tick 40", "jump", "tick 2");
        assertFalse(player.m_20096_());
        before = target.m_20184_().f_82480_;
        run(attack);
        // A charged hit from the air doubles the push to 1.0 and plays the crit sound.
        assertEquals(before + 1.0, target.m_20184_().f_82480_, 1e-9);
        assertEquals(List.of("sound creature_compendium:iron_golem_mace_crit"), maceSounds());
        run("tick 40");
        player.m_36334_();
        // Only 11 ticks since the call above, well short of the 30 that recharge it in this test,
        // so this attack counts as weak.
        run("tick 11");
        float health = target.m_21223_();
        before = target.m_20184_().f_82480_;
        run(attack);
        assertTrue(target.m_21223_() < health);
        // The weak hit still deals damage but leaves the target's vertical speed as it was and
        // plays no mace sound.
        assertEquals(before, target.m_20184_().f_82480_);
        assertEquals(List.of(), maceSounds());
        target.m_146870_();
    }

    private List<String> maceSounds() {
        // Drops the " at ..." position from each logged sound, so only the sound id is compared.
        return Console.sounds(host.world).stream().filter(l -> l.contains("golem_mace")).map(l -> l.substring(0, l.indexOf(" at "))).toList();
    }

    @Test
    void theForgeShieldBlocksAndSetsALivingAttackerAlight() {
        run("tp 5.5 64 3.5", "give creature_compendium:forge_shield");
        LivingEntity moleman = summon("moleman", "5.5 64 5.5");
        // Attacking the moleman provokes it to hit back; after 4 ticks of use the shield is not
        // yet blocking.
        run("attack " + moleman.m_19879_(), "use", "tick 4");
        assertFalse(player.isBlocking());
        LivingEntity copy = (LivingEntity) host.world.copyOf(player);
        ItemStack shown = copy.m_21205_();
        // The item property reads 1 on a copy of the player while the shield is held up, even
        // though it does not block yet.
        assertEquals(1.0F, ItemProperties.of(shown.m_41720_()).get(new ResourceLocation("creature_compendium", "blocking")).m_142187_(shown, host.world.clientLevel, copy, 0));
        run("tick");
        // Blocking starts on the fifth tick of use.
        assertTrue(player.isBlocking());
        tickUntil(60, () -> moleman.getRemainingFireTicks() != 0);
        // Once the moleman is seen burning, it must have more than 70 fire ticks left.
        assertTrue(moleman.getRemainingFireTicks() > 70, "fire " + moleman.getRemainingFireTicks());
        // The moleman's blows were blocked, leaving health at 20, and each block used up shield
        // durability.
        assertEquals(20.0F, player.m_21223_());
        ItemStack shield = player.m_21205_();
        assertEquals(2032, shield.getMaxDamage());
        assertTrue(shield.getDamageValue() > 0);
        run("release", "tick");
        shown = copy.m_21205_();
        assertEquals(0.0F, ItemProperties.of(shown.m_41720_()).get(new ResourceLocation("creature_compendium", "blocking")).m_142187_(shown, host.world.clientLevel, copy, 0));
        assertEquals("Forge Shield\nSets attackers on fire when it blocks them.", run("tooltip"));
        player.m_21205_().setDamageValue(1200);
        assertEquals("Anvil: no result for 1 creature_compendium:forge_shield with 1 minecraft:iron_ingot", run("anvil minecraft:iron_ingot"));
        // Worked example: each netherite ingot repairs a quarter of 2032, which is 508, so 1200 -
        // 2 × 508 = 184; iron ingots are not a repair material.
        assertEquals("Repaired 1 creature_compendium:forge_shield with 2 minecraft:netherite_ingot: damage 184 of 2032", run("anvil minecraft:netherite_ingot 2"));
        moleman.m_146870_();
    }

    @Test
    void blockingAProjectileWithNoLivingOwnerSetsNothingAlight() {
        // Five ticks of use, so the shield is already blocking when the damage arrives.
        run("tp 7.5 64 3.5", "give creature_compendium:forge_shield", "use", "tick 5");
        var projectile = ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation("creature_compendium:giant_snow")).m_20615_(host.world.level);
        projectile.m_6034_(7.5, 65, 5.5);
        // A hit from a projectile with no owner is blocked, and neither the projectile nor the
        // player is set alight.
        player.m_6469_(player.m_269291_().thrown(projectile, null), 4.0F);
        assertEquals(20.0F, player.m_21223_());
        assertEquals(0, projectile.getRemainingFireTicks());
        assertEquals(0, player.getRemainingFireTicks());
    }

    @Test
    void theTabListsItsItemsInOrderAndTheCoresAndRecipesAreShipped() throws ReflectiveOperationException {
        List<String> tab = run("tab creature_compendium:creature_compendium").lines().toList();
        assertEquals("Tab Creature Compendium, icon 1 creature_compendium:creature_compendium_book", tab.get(0));
        // Each tab line after the header is an item with count 1; the check strips that prefix and
        // compares the item order.
        assertEquals(List.of("moleman_spawn_egg", "grasp_shroud_spawn_egg", "netherite_forge_spawn_egg", "golden_beetroot", "moleman_raw_chop",
                        "moleman_cooked_chop", "golden_beetroot_seeds", "golden_carrot_seeds", "creature_compendium_book", "nether_forge_core",
                        "iron_golem_core", "forge_shield", "iron_golem_mace", "mask_of_unseen"),
                tab.subList(1, tab.size()).stream().map(l -> l.substring("1 creature_compendium:".length())).toList());
        // The cores keep their material in a private field, read here by reflection.
        var material = BKItems.NETHER_FORGE_CORE.get().getClass().getDeclaredField("material");
        material.setAccessible(true);
        assertEquals(MaterialCore.NETHERITE, material.get(BKItems.NETHER_FORGE_CORE.get()));
        assertEquals(MaterialCore.IRON, material.get(BKItems.IRON_GOLEM_CORE.get()));
        // The prismarine shell core is not in the tab but still has a material, NONE.
        assertEquals(MaterialCore.NONE, material.get(BKItems.PRISMARINESHELL_CORE.get()));
        assertTrue(BKItems.NETHER_FORGE_CORE.get().isFireResistant() && !BKItems.IRON_GOLEM_CORE.get().isFireResistant());
        // Each row gives a recipe id, the item every ingredient must accept, and the ingredient
        // count.
        String[][] recipes = {{"nether_forge_core", "minecraft:netherite_ingot", "4"}, {"iron_golem_core", "minecraft:iron_ingot", "9"},
                {"moleman_raw_chop", "moleman_raw_chop", "1"}};
        for (String[] r : recipes) {
            Recipe<?> recipe = host.world.level.m_7465_().m_44043_(new ResourceLocation("creature_compendium", r[0])).orElseThrow();
            assertEquals(Integer.parseInt(r[2]), recipe.m_7527_().size(), r[0]);
            assertTrue(recipe.m_7527_().stream().allMatch(i -> i.test(new ItemStack(item(r[1])))), r[0]);
            // The core recipes make the core they are named after; the raw chop recipe makes the
            // cooked chop.
            assertSame(r[0].equals("moleman_raw_chop") ? BKItems.MOLEMAN_COOKED_CHOP.get() : item(r[0]), recipe.m_8043_(null).m_41720_(), r[0]);
        }
        // The raw chop recipe is a smelting recipe.
        assertInstanceOf(SmeltingRecipe.class, host.world.level.m_7465_().m_44043_(new ResourceLocation("creature_compendium:moleman_raw_chop")).orElseThrow());
    }
}
