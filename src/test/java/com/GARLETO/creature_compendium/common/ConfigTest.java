/*
 * Checks that the config file is written with its default lines, that those values reach BKConfig,
 * and that edits made through withConfig are loaded on reload. A moleman weight of 500 is capped
 * at 100, both in the field and in the rewritten file.
 */
package com.GARLETO.creature_compendium.common;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

import com.GARLETO.creature_compendium.Boot;

import host.Launch;

class ConfigTest {
    @Test
    void theFileIsWrittenWithDefaultsAndEditsReachTheFieldsOnReload() throws Exception {
        Launch host = Boot.host();
        Path file = host.configFile(host.configs().get(0));
        String written = Files.readString(file);
        for (String line : new String[]{"overlay_forge = true", "fire_friendly = true", "netherite_forge_weight = 1",
                "moleman_weight = 2", "moonclaw_weight = 1", "unseen_grasp_weight = 1"}) {
            assertTrue(written.contains(line), line);
        }
        assertTrue(BKConfig.friendlyFire);
        assertEquals(2, BKConfig.molemanWeight);

        // Flips friendly fire off and sets a weight above the cap; the field and the file must
        // both show 100, not 500.
        Boot.withConfig(c -> c.replace("fire_friendly = true", "fire_friendly = false").replace("moleman_weight = 2", "moleman_weight = 500"), () -> {
            assertFalse(BKConfig.friendlyFire);
            assertEquals(100, BKConfig.molemanWeight);
            assertTrue(Files.readString(file).contains("moleman_weight = 100"));
        });
    }
}
