/*
 * Checks what loading the mod leaves behind, using the shared host from Boot.host(). The first
 * test counts the host's registry entry lines by prefix. The second builds the living entity types
 * and checks their values and the client render map. The third registers an object after loading
 * and checks that reading it fails. Each test calls Boot.host() first, so none of them relies on
 * another having run.
 */
package com.GARLETO.creature_compendium;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

import com.GARLETO.creature_compendium.common.registry.BKSounds;

import com.GARLETO.creature_compendium.common.api.IMasterUnseen;
import com.GARLETO.creature_compendium.common.registry.BKEntityType;

import host.Launch;
import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

class ModLoadingTest {
    @Test
    void loadingRegistersTheModsEntries() {
        // Each entry is a string of the form "<kind> <namespace>:<path>", so counting is plain
        // prefix matching.
        List<String> entries = Boot.host().entries();
        // Only the total of 18 is pinned. The two contains checks below name single entries that
        // must be among them.
        assertEquals(18, entries.stream().filter(e -> e.startsWith("sound_event creature_compendium:")).count());
        assertTrue(entries.contains("sound_event creature_compendium:skill_switch"));
        assertTrue(entries.contains("mob_effect creature_compendium:cold_resistance"));
        assertTrue(entries.contains("enchantment creature_compendium:curse_of_darkness"));
        assertEquals("creature_compendium:compendium_open", BKSounds.COMPENDIUM_OPEN.get().toString());
        // Each row is a prefix and its expected count as text. The prefix keeps its trailing
        // space, so "item " plus the namespace cannot match a longer kind such as an item-like
        // registry name.
        for (String[] kind : new String[][]{{"item ", "15"}, {"block ", "2"}, {"entity_type ", "8"}, {"creative_mode_tab ", "1"},
                {"particle_type ", "1"}, {"memory_module_type ", "12"}, {"sensor_type ", "1"}, {"activity ", "1"}}) {
            // Passing kind[0] as the message makes a failed count name its registry kind.
            assertEquals(Integer.parseInt(kind[1]), entries.stream().filter(e -> e.startsWith(kind[0] + "creature_compendium:")).count(), kind[0]);
        }
    }

    @Test
    void livingTypesGetTheirAttributesAndEveryTypeARenderer() {
        Launch host = Boot.host();
        String[][] living = {{"moleman", "15.0"}, {"netherite_forge", "80.0"}, {"unseen_grasp", "40.0"}, {"unseen_hand", "10.0"}};
        for (String[] type : living) {
            // The cast throws ClassCastException if any listed type yields a non-living entity, so
            // every listed type must be living. The float parsed from the table, for example 80.0
            // for netherite_forge, is compared with m_21233_.
            LivingEntity entity = (LivingEntity) ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation("creature_compendium", type[0])).m_20615_(host.world.level);
            assertEquals(Float.parseFloat(type[1]), entity.m_21233_(), type[0]);
        }
        for (RegistryObject<EntityType<?>> type : BKEntityType.ENTITY_TYPES.getEntries()) {
            // The registry id is the message, so a type missing from the f_114362_ map is named
            // when the check fails.
            assertTrue(Minecraft.m_91087_().m_91290_().f_114362_.containsKey(type.get()), type.getId().toString());
        }
        // This passes only if the loaded Player class is a subtype of IMasterUnseen.
        assertTrue(IMasterUnseen.class.isAssignableFrom(Player.class));
    }

    @Test
    void aRegistryObjectReadBeforeRegistrationThrows() {
        Boot.host();
        // This register is created after loading and is never attached to an event bus, so the
        // object is never filled. The supplier returning null is therefore never called.
        RegistryObject<SoundEvent> late = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "creature_compendium").register("late", () -> null);
        assertFalse(late.isPresent());
        // This pins that an unfilled RegistryObject throws on get rather than returning null.
        assertThrows(NullPointerException.class, late::get);
    }
}
