package com.GARLETO.creature_compendium;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

import com.GARLETO.creature_compendium.common.registry.BKSounds;

import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

class ModLoadingTest {
    @Test
    void loadingRegistersTheModsEntries() {
        List<String> entries = Boot.host().entries();
        assertEquals(18, entries.stream().filter(e -> e.startsWith("sound_event creature_compendium:")).count());
        assertTrue(entries.contains("sound_event creature_compendium:skill_switch"));
        assertTrue(entries.contains("mob_effect creature_compendium:cold_resistance"));
        assertTrue(entries.contains("enchantment creature_compendium:curse_of_darkness"));
        assertEquals("creature_compendium:compendium_open", BKSounds.COMPENDIUM_OPEN.get().toString());
    }

    @Test
    void aRegistryObjectReadBeforeRegistrationThrows() {
        Boot.host();
        RegistryObject<SoundEvent> late = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "creature_compendium").register("late", () -> null);
        assertFalse(late.isPresent());
        assertThrows(NullPointerException.class, late::get);
    }
}
