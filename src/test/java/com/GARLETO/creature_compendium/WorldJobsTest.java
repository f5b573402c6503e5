/*
 * Covers how the mod's creatures enter the world: summoning and saving, spawn eggs, the biome
 * modifier's spawn lists and their config weights, natural spawning, mole man drops, and its sleep
 * cycle. Tests repaint biomes, so restore sets plains again before putting the snapshot back. line
 * reads one entity's row from the list command, and spawns reads a biome's monster spawn list as
 * "path=weight" strings.
 */
package com.GARLETO.creature_compendium;

import static com.GARLETO.creature_compendium.Boot.withConfig;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.GARLETO.creature_compendium.common.registry.BKEntityType;
import com.GARLETO.creature_compendium.common.registry.BKItems;
import com.GARLETO.creature_compendium.server.entity.MoleManEntity;

import host.Launch;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.biome.Biomes;
import net.minecraftforge.registries.ForgeRegistries;

/** Issue 6: summoning, spawn eggs, natural spawning through the biome modifier, MoleMan sleep and drops (area x 10..22, z -22..22). */
class WorldJobsTest {
    private final Launch host = Boot.host();
    private Boot.Saved saved;

    @BeforeEach
    void save() {
        saved = new Boot.Saved();
    }

    @AfterEach
    void restore() {
        host.execute("biome minecraft:plains");
        saved.restore();
    }

    private <T extends Entity> T summon(String type, String at) {
        return Boot.summon("creature_compendium:" + type, at);
    }

    private String line(Entity entity) {
        // Matching on "#id " with the trailing space keeps id 12 from matching row 123; an entity
        // that isn't listed gives "".
        return host.execute("list").lines().filter(l -> l.startsWith("#" + entity.m_19879_() + " ")).findFirst().orElse("");
    }

    private static List<String> spawns(String biome) {
        // Only the path of the registry key is kept, so the mole man shows as "moleman=2".
        return Biomes.holder(Biomes.key(biome)).value().getMobSettings().getMobs(MobCategory.MONSTER).stream()
                .map(d -> ForgeRegistries.ENTITY_TYPES.getKey(d.type()).m_135815_() + "=" + d.weight()).toList();
    }

    @Test
    void everyTypeIsSummonedListedAndSavedWithItsOwnFields() {
        // Each pair holds an entity type and a fragment its saved data must contain. Entities are
        // summoned one block apart, starting at x 12.
        String[][] types = {{"moleman", "variant:"}, {"unseen_hand", "isLeft:"}, {"unseen_grasp", "isOriginal:1b"}, {"netherite_forge", "hotLevel:0"},
                {"giant_snow", "size:"}, {"fractured", "countFrag:3"}, {"water_projectile", "power:"}, {"vortex", "HasBeenShot:0b"}};
        for (int i = 0; i < types.length; i++) {
            Entity entity = summon(types[i][0], (12 + i) + " 64 -18");
            assertTrue(line(entity).contains("creature_compendium:" + types[i][0]), types[i][0]);
            assertTrue(host.execute("data " + entity.m_19879_()).contains(types[i][1]), types[i][0]);
        }
        // Relies on the first added entity being the mole man, since it is summoned first; both
        // variant and eyes must be below 3.
        CompoundTag mole = saved.added().get(0).m_20240_(new CompoundTag());
        assertTrue(mole.m_128451_("variant") < 3 && mole.m_128451_("eyes") < 3);
    }

    @Test
    void anAlphaMoleManGetsMaxHealthThirtyPlusTwoDrawsAndStartsFull() {
        // The loop has no upper bound and ends only when a seed produces an alpha; every seed
        // before that must give a plain 15-health mole man.
        for (long seed = 0; ; seed++) {
            MoleManEntity mole = (MoleManEntity) BKEntityType.MOLEMAN.get().m_20615_(host.world.level);
            mole.m_217043_().setSeed(seed);
            mole.m_6518_(host.world.level, new DifficultyInstance(), MobSpawnType.COMMAND, null, null);
            if (mole.isAlpha()) {
                assertTrue(mole.m_21233_() >= 32 && mole.m_21233_() <= 43, "max health " + mole.m_21233_());
                assertEquals(mole.m_21233_(), mole.m_21223_());
                return;
            }
            assertEquals(15.0F, mole.m_21233_());
        }
    }

    @Test
    void eachSpawnEggUsedOnTheFloorSpawnsItsCreature() {
        String[][] eggs = {{"moleman_spawn_egg", "moleman"}, {"grasp_shroud_spawn_egg", "unseen_grasp"}, {"netherite_forge_spawn_egg", "netherite_forge"}};
        for (int i = 0; i < eggs.length; i++) {
            host.execute("give creature_compendium:" + eggs[i][0] + " 2");
            // The egg is used on the block at y 63, so the creature appears centred at x 12.5 + 4i
            // and y 64, and the stack of 2 drops to 1.
            String out = host.execute("use " + (12 + 4 * i) + " 63 -10");
            assertTrue(out.endsWith("holding 1 creature_compendium:" + eggs[i][0]), out);
            String type = "creature_compendium:" + eggs[i][1];
            List<Entity> spawned = saved.added().stream().filter(e -> e.m_6095_().toString().equals(type)).toList();
            assertEquals(1, spawned.size(), type);
            assertEquals(12.5 + 4 * i, spawned.get(0).m_20185_());
            assertEquals(64.0, spawned.get(0).m_20186_());
        }
    }

    @Test
    void theBiomeModifierAddsEachMobToItsBiomesAtItsConfigWeight() throws Exception {
        assertEquals(List.of("moleman=2"), spawns("grove"));
        assertEquals(List.of("moleman=2"), spawns("jagged_peaks"));
        assertEquals(List.of("unseen_grasp=1"), spawns("dark_forest"));
        assertEquals(List.of(), spawns("plains"));
        try {
            // A moleman weight of 0 takes the mole man out of grove after the modifiers are
            // reapplied, and leaves the grasp's weight untouched.
            withConfig(c -> c.replace("moleman_weight = 2", "moleman_weight = 0"), () -> {
                host.world.level.m_7654_().applyBiomeModifiers();
                assertEquals(List.of(), spawns("grove"));
                assertEquals(List.of("unseen_grasp=1"), spawns("dark_forest"));
            });
        } finally {
            // Reapplies the modifiers with the config in force after withConfig, so later tests
            // see the default lists again; the next assertion checks this.
            host.world.level.m_7654_().applyBiomeModifiers();
        }
        assertEquals(List.of("moleman=2"), spawns("grove"));
    }

    @Test
    void naturalSpawnsComeFromTheBiomeAndPassThePlacementRule() {
        host.execute("tp 16 64 0");
        host.execute("biome minecraft:plains");
        // In plains, 100 ticks must spawn nothing at all.
        host.execute("tick 100");
        assertEquals(List.of(), saved.added());
        host.execute("biome minecraft:grove");
        host.execute("tick 100");
        assertEquals(List.of("creature_compendium:moleman"), saved.added().stream().map(e -> e.m_6095_().toString()).toList());
        assertEquals(64.0, saved.added().get(0).m_20186_());
        // Removing the spawned mole men empties saved.added(), so the dark forest checks see only
        // new spawns.
        saved.added().forEach(Entity::m_146870_);
        host.execute("biome minecraft:dark_forest");
        // In dark forest nothing spawns by day at time 1000, and a grasp spawns by night at time
        // 14000.
        host.execute("time 1000");
        host.execute("tick 100");
        assertEquals(List.of(), saved.added());
        host.execute("time 14000");
        host.execute("tick 100");
        assertTrue(saved.added().stream().anyMatch(e -> e.m_6095_().toString().equals("creature_compendium:unseen_grasp")));
    }

    @Test
    void aKilledMoleManDropsItsChopItsHelmetAndSometimesLeather() {
        int leather = 0;
        // Kills up to 10 mole men, stopping at the first that drops leather. Each must drop
        // exactly one chop, the mask it wore, and at most 2 leather. The final check fails if none
        // of the ten dropped any leather.
        for (int i = 0; i < 10 && leather == 0; i++) {
            MoleManEntity mole = (MoleManEntity) summon("moleman", "20 64 " + (-20 + 4 * i));
            mole.m_8061_(EquipmentSlot.HEAD, new ItemStack(BKItems.MASK_OF_UNSEEN.get()));
            mole.m_21153_(0.1F);
            host.execute("attack " + mole.m_19879_());
            List<ItemStack> drops = saved.added().stream().filter(e -> e instanceof ItemEntity).map(e -> ((ItemEntity) e).m_32055_()).toList();
            assertEquals(1, drops.stream().filter(s -> s.m_41720_() == BKItems.MOLEMAN_RAW_CHOP.get()).mapToInt(ItemStack::m_41613_).sum());
            assertTrue(drops.stream().anyMatch(s -> s.m_41720_() == BKItems.MASK_OF_UNSEEN.get()));
            leather = drops.stream().filter(s -> s.m_41720_() == Items.f_42454_).mapToInt(ItemStack::m_41613_).sum();
            assertTrue(leather <= 2);
            saved.added().forEach(Entity::m_146870_);
        }
        assertTrue(leather > 0);
    }

    @Test
    void aMoleManSleepsAtNightAndWakesByDayOrWhenHurt() {
        Entity mole = summon("moleman", "16 64 16");
        host.execute("time 14000");
        // 130 night ticks are enough to fall asleep, and 101 day ticks are enough to stand up
        // again.
        host.execute("tick 130");
        assertTrue(line(mole).endsWith("pose=SLEEPING"), line(mole));
        host.execute("time 1000");
        host.execute("tick 101");
        assertTrue(line(mole).endsWith("pose=STANDING"), line(mole));
        host.execute("time 14000");
        host.execute("tick 130");
        assertTrue(line(mole).endsWith("pose=SLEEPING"), line(mole));
        // A hit wakes the sleeping mole man at once, with no tick in between.
        host.execute("attack " + mole.m_19879_());
        assertTrue(line(mole).endsWith("pose=STANDING"), line(mole));
    }
}
