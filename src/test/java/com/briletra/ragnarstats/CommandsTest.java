/*
 * Sends chat commands through SingleplayerWorld.run and checks both their printed text and the
 * stats they change. A single world is shared by every test. stats() resets the level, EXP, points
 * and LUK each time, so each test starts from level 1 with no points. Other stats keep whatever an
 * earlier test set. Every run also takes one player tick.
 */
package com.briletra.ragnarstats;

import static org.junit.jupiter.api.Assertions.*;

import com.briletra.ragnarcore.api.RagnarCoreAPI;
import com.briletra.ragnarcore.api.stats.IPlayerStats;
import com.briletra.ragnarstats.example.SingleplayerWorld;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class CommandsTest {
    static SingleplayerWorld world;

    @BeforeAll
    static void start() throws Exception {
        world = new SingleplayerWorld(null);
    }

    static IPlayerStats stats() {
        IPlayerStats s = RagnarCoreAPI.get(world.player).orElseThrow();
        // STR, AGI, VIT, INT and DEX are not reset here, so a test that reads them sets them
        // first.
        s.setLevel(1); s.setExp(0); s.setStatPoints(0);
        s.setJobLevel(1); s.setJobExp(0); s.setSkillPoints(0); s.setLUK(1);
        return s;
    }

    @Test
    void statsAndGetShowTheSummary() {
        stats().setSTR(7);
        String summary = world.run("/stats");
        assertEquals("Level 1 (EXP 0) | Stat points: 0 | Job level 1 (Job EXP 0) | Skill points: 0 | Job: None"
                + " | STR 7 AGI 1 VIT 1 INT 1 DEX 1 LUK 1 | Mana 0.0", summary);
        // /stats and "/ragnarstats get" must print the same text.
        assertEquals(summary, world.run("/ragnarstats get"));
    }

    @Test
    void setNeedsPermissionTwoIgnoresCaseAndSkipsUnknownStats() {
        IPlayerStats s = stats();
        // Permission 0 makes set fail. Permission 2 makes it succeed, and the stat name is matched
        // regardless of case.
        world.run("op 0");
        assertTrue(world.run("/ragnarstats set str 20").startsWith("error:"));
        world.run("op 2");
        assertEquals("Done.", world.run("/ragnarstats set StR 20"));
        assertEquals(20, s.getSTR());
        String before = world.run("/stats");
        // An unknown stat name gives no feedback and a result of 0, and the summary stays the
        // same.
        assertEquals("no feedback (result 0)", world.run("/ragnarstats set foo 5"));
        assertEquals(before, world.run("/stats"));
    }

    @Test
    void addexpRaisesBaseAndJobLevels() {
        IPlayerStats s = stats();
        world.run("op 2");
        // Base: 500 - 100 - 115 - 132 - 152 leaves 1 at level 5, and 20 points over 4 levels means
        // 5 points per level here. Job: 500 - 160 - 195 leaves 145 at job level 3, with 2 skill
        // points.
        assertEquals("Added 500 EXP: +4 levels, +2 job levels", world.run("/ragnarstats addexp 500"));
        // 100 + 115 + 132 + 152 base EXP, 160 + 195 job EXP
        assertArrayEquals(new int[] { 5, 1, 20, 3, 145, 2 }, new int[] { s.getLevel(), s.getExp(), s.getStatPoints(),
                s.getJobLevel(), s.getJobExp(), s.getSkillPoints() });
    }

    @Test
    void addjobexpRaisesOnlyTheJobLevel() {
        IPlayerStats s = stats();
        world.run("op 2");
        // 200 - 160 leaves 40 job EXP at job level 2 with 1 skill point. The base level and EXP
        // stay unchanged.
        assertEquals("Added 200 job EXP: +1 job levels", world.run("/ragnarstats addjobexp 200"));
        assertArrayEquals(new int[] { 1, 0, 2, 40, 1 }, new int[] { s.getLevel(), s.getExp(), s.getJobLevel(),
                s.getJobExp(), s.getSkillPoints() });
    }

    @Test
    void addstatAddsTheDelta() {
        IPlayerStats s = stats();
        s.setLUK(10);
        world.run("op 2");
        // addstat adds the signed delta, so 10 - 3 gives 7.
        assertEquals("LUK changed by -3", world.run("/addstat luk -3"));
        assertEquals(7, s.getLUK());
    }

    @Test
    void badSourcesAndArgumentsAreErrors() {
        stats().setSTR(5);
        world.run("op 2");
        assertThrows(CommandSyntaxException.class,
                () -> world.dispatcher.execute("stats", new CommandSourceStack(null, 4, c -> {})));
        // The argument's range ends at 999, so 1000 is refused before any stat changes.
        assertEquals("error: Integer must not be more than 999, found 1000", world.run("/ragnarstats set str 1000"));
        assertTrue(world.run("/addstat str").startsWith("error:"));
        // Both failed commands leave STR at the 5 set above.
        assertEquals(5, stats().getSTR());
    }
}
