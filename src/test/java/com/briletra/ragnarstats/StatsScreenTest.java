/*
 * Drives the stats screen and the AllocateStatPacket path through the singleplayer world: opening
 * it with V, pressing the STR plus button, and the server refusing a raise when points are short
 * or STR is at its maximum. stats() writes STR and stat points straight onto the server-side
 * capability and marks it dirty, so the client is sent the new values before the screen reads
 * them.
 */
package com.briletra.ragnarstats;

import static org.junit.jupiter.api.Assertions.*;

import com.briletra.ragnarcore.api.RagnarCoreAPI;
import com.briletra.ragnarcore.api.stats.IPlayerStats;
import com.briletra.ragnarcore.api.stats.StatKeys;
import com.briletra.ragnarstats.core.net.AllocateStatPacket;
import com.briletra.ragnarstats.core.net.Network;
import com.briletra.ragnarstats.core.progression.StatCost;
import com.briletra.ragnarstats.example.SingleplayerWorld;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class StatsScreenTest {
    static SingleplayerWorld world;

    @BeforeAll
    static void start() throws Exception {
        world = new SingleplayerWorld(null);
    }

    static IPlayerStats stats(int str, int points) {
        IPlayerStats s = RagnarCoreAPI.get(world.player).orElseThrow();
        s.setSTR(str);
        s.setStatPoints(points);
        s.markDirty();
        return s;
    }

    @Test
    void plusSpendsPointsOnTheServerAndTheScreenShowsIt() {
        IPlayerStats s = stats(10, 10);
        String screen = world.run("key V");
        for (String shown : new String[] { "StatsScreen", "\"Level 1 - EXP 0 / 100\"", "\"Job Level 1 - Job EXP 0 / 160\"",
                "\"Job: Novice\"", "\"Stat points: 10  Skill points: 0\"", "\"STR: 10 (cost 2)\"", "\"AGI: 1 (cost 2)\"",
                "\"ATK: 12.5\"", "\"HP: 21\"", "button 179,96 12x12 \"+\" active" }) {
            assertTrue(screen.contains(shown), shown + " in\n" + screen);
        }
        // The click at 182,100 falls inside the 12x12 plus button drawn at 179,96.
        screen = world.run("click 182 100");
        assertEquals(11, s.getSTR());
        // Raising STR from 10 costs 2, so 10 points leave 8, and the next raise from 11 costs 3.
        assertEquals(8, s.getStatPoints());
        assertTrue(screen.contains("\"STR: 11 (cost 3)\""), screen);
        // A second V closes the open screen, and the next V reopens it with the point count sent
        // back from the server.
        assertEquals("no screen open", world.run("key V"));
        assertTrue(world.run("key V").contains("\"Stat points: 8  Skill points: 0\""));
        // Closes the screen again so the next test starts with none open.
        world.run("key V");
    }

    @Test
    void allocationIsRefusedWithoutPointsAndAtTheCap() {
        // The cost is 2 at stats 1 and 10, 3 at 11 and 20, and 4 at 21, checked at each boundary.
        assertArrayEquals(new int[] { 2, 2, 3, 3, 4 }, new int[] { StatCost.costToIncrease(1), StatCost.costToIncrease(10),
                StatCost.costToIncrease(11), StatCost.costToIncrease(20), StatCost.costToIncrease(21) });
        IPlayerStats s = stats(1, 1);
        // The packet goes straight over the channel, past the inactive button, so only the
        // server's check keeps STR at 1 with 1 point against a cost of 2.
        Network.CH.sendToServer(new AllocateStatPacket(StatKeys.STR));
        assertEquals(1, s.getSTR());
        assertTrue(world.run("key V").contains("\"+\" inactive tooltip \"Needs 2 stat points\""));

        // With 500 points there is enough to pay, so only the cap at 999 can refuse this raise.
        stats(999, 500);
        Network.CH.sendToServer(new AllocateStatPacket(StatKeys.STR));
        assertEquals(999, s.getSTR());
        assertEquals(500, s.getStatPoints());
        // The first V closes the screen left open above, and the second reopens it with the
        // current values.
        world.run("key V");
        String screen = world.run("key V");
        assertTrue(screen.contains("\"STR: 999 (max)\""), screen);
        assertTrue(screen.contains("inactive tooltip \"This stat is at its maximum\""), screen);
        world.run("key ESC");
    }
}
