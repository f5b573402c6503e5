/*
 * Drives the compendium book screen through the host console, the way a player would: a fresh book
 * is given and used before each test, then tests click tabs, entries and turn arrows and check the
 * drawn frame and the screen's chapter and page. The screen's chapter is static and the screen is
 * one shared instance, so its chapter, page and last chapter carry over between tests unless the
 * after-each step resets them. Expected frame text follows the geometry in the class comment.
 */
package com.GARLETO.creature_compendium;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.GARLETO.creature_compendium.client.guidebook.CompendiumChapters;
import com.GARLETO.creature_compendium.client.guidebook.CompendiumGui;

import host.Console;
import host.Launch;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;

/** The book on a 426×240 screen: book at 67 30, tabs at x 359.. from y 42 every 22, turn arrows at y 190. */
class GuidebookJobsTest {
    /**
     * Prefix of a logged draw of the book texture; each check appends the position, size and uv it
     * expects.
     */
    static final String BOOK = "blit creature_compendium:textures/gui/compendium.png at ";
    Launch host;

    @BeforeEach
    void openBook() {
        host = Boot.host();
        // Reading the sound log here discards sounds from earlier tests, because each read returns
        // only sounds logged since the previous one; the open-sound count then sees only this use.
        Console.sounds(host.world);
        host.execute("give creature_compendium:creature_compendium_book");
        host.execute("use");
    }

    @AfterEach
    void restore() {
        host.execute("key escape");
        // Both the static chapter and the shared screen's page and last chapter outlive the closed
        // screen, so without this reset the next test would open the book wherever this one left
        // it.
        CompendiumGui.currentChapter = CompendiumChapters.CREATURES_INDEX;
        CompendiumGui.getInstance().currentPage = 0;
        CompendiumGui.getInstance().lastChapter = null;
        host.world.mc.moveMouse(0, 0);
        // Clears the main hand with the empty stack, so the next test's give and use act on a
        // fresh book.
        host.world.player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        host.world.sync();
    }

    @Test
    void usingTheBookOpensItOnTheFirstIndexWithItsSoundAndEscapeClosesIt() {
        assertSame(CompendiumGui.getInstance(), host.world.mc.screen);
        // Played once, by the client side only, though the use fires the event on both sides.
        assertEquals(1, Console.sounds(host.world).stream().filter(l -> l.startsWith("sound creature_compendium:compendium_open")).count());
        String frame = host.execute("frame");
        assertTrue(frame.contains(BOOK + "67 30 size 292 180 uv 0 0"));
        // Four tab quads, one every 22 pixels from y 42, each 20 pixels tall and tinted a
        // different colour.
        for (String tab : new String[]{"y 42..61 uv 0.406,0.406..0.500,0.443 color #FFB94B4B", "y 64..83 uv 0.406,0.406..0.500,0.443 color #FF468F46",
                "y 86..105 uv 0.406,0.406..0.500,0.443 color #FF4646A5", "y 108..127 uv 0.406,0.406..0.500,0.443 color #FF46A5A5"}) {
            assertTrue(frame.contains("draw quads 4 vertices x 347..395 " + tab), tab);
        }
        assertTrue(frame.contains("text \"Creatures\" at 117 44"));
        assertTrue(frame.contains("text \"Golems\" at 103 62") && frame.contains("text \"Shiny\" at 103 122"));
        // Escape leaves no screen open.
        assertEquals("Escape: screen null", host.execute("key escape"));
    }

    @Test
    void aTabOpensItsCategoryIndex() {
        // Worked example: x 370 is inside the tab strip, and y 70 falls in the second tab's band
        // 64..83, which opens the Foods index.
        assertEquals("Click: true", host.execute("click 370 70"));
        assertSame(CompendiumChapters.FOODS_INDEX, CompendiumGui.currentChapter);
        String frame = host.execute("frame");
        assertTrue(frame.contains("text \"Foods\" at 129 44") && frame.contains("text \"Moleman Chop\" at 103 62"));
    }

    @Test
    void anEntryOpensItsChapterAndBackReturnsToTheIndex() {
        host.execute("click 370 70");
        // Just above and left of the first entry's text at 103 62, so it hits the Moleman Chop
        // entry.
        assertEquals("Click: true", host.execute("click 90 65"));
        assertSame(CompendiumChapters.MOLEMAN_RAW, CompendiumGui.currentChapter);
        String frame = host.execute("frame");
        assertTrue(frame.contains("text \"Cook a raw moleman\" at 83 59") && frame.contains("item creature_compendium:moleman_cooked_chop x1 at 302 75"));
        // The back arrow is drawn at 204 190 with size 18 10, covering x 204..222 and y 190..200,
        // so the click at 210 195 lands on it.
        assertTrue(frame.contains(BOOK + "204 190 size 18 10 uv 36 190"));
        assertEquals("Click: true", host.execute("click 210 195"));
        assertSame(CompendiumChapters.FOODS_INDEX, CompendiumGui.currentChapter);
        frame = host.execute("frame");
        // Back returns to the index, and the index draws no back arrow.
        assertTrue(frame.contains("text \"Moleman Chop\" at 103 62") && !frame.contains(BOOK + "204 190"));
    }

    @Test
    void theIronGolemIsDrawnAndNamedAndTurningPastTheLastPageStaysOnIt() {
        // Opens the first creatures entry, Golems, whose text sits at 103 62.
        host.execute("click 90 65");
        for (int i = 0; i < 2; i++) {
            // x 330 and y 195 fall inside the forward arrow, which is drawn at 325 190.
            assertEquals("Click: true", host.execute("click 330 195"));
        }
        String golem = host.execute("frame");
        assertTrue(golem.contains("renderer IronGolemRenderer") && golem.contains("minecraft:textures/entity/iron_golem/iron_golem.png"), golem);
        assertTrue(golem.contains("text \"Iron Golem\" at 252 132"), golem);
        assertEquals("Click: true", host.execute("click 330 195"));
        // Once on the last page the forward click is refused; the page stays at 6 and the forward
        // arrow is no longer drawn.
        assertEquals("Click: false", host.execute("click 330 195"));
        assertEquals(6, CompendiumGui.getInstance().currentPage);
        String frame = host.execute("frame");
        assertTrue(frame.contains("text \"The Iron Golem.\" at 83 59") && !frame.contains(BOOK + "325 190"));
    }
}
