/*
 * Exercises how the player's stats capability persists: the one-time grant of starting stat
 * points, the values kept across relog and respawn with the client copy updated from the server,
 * and how NBT lacking the newer keys is read. The world is built once for the class, so stats
 * changed by one test are still there in the next.
 */
package com.briletra.ragnarstats;

import static org.junit.jupiter.api.Assertions.*;

import com.briletra.ragnarcore.api.RagnarCoreAPI;
import com.briletra.ragnarcore.api.stats.IPlayerStats;
import com.briletra.ragnarstats.core.capability.PlayerStatsProvider;
import com.briletra.ragnarstats.example.SingleplayerWorld;

import net.minecraft.nbt.CompoundTag;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class PlayerLifecycleTest {
    static SingleplayerWorld world;

    @BeforeAll
    static void start() throws Exception {
        world = new SingleplayerWorld(null);
    }

    static IPlayerStats stats() {
        return RagnarCoreAPI.get(world.player).orElseThrow();
    }

    @Test
    void baseStatPointsOnFirstLoginOnly() {
        // 48 starting points are granted at first login, and the relog must not add them again.
        assertEquals(48, stats().getStatPoints());
        world.run("relog");
        assertEquals(48, stats().getStatPoints());
    }

    @Test
    void statsSurviveRelogAndRespawn() {
        stats().setDEX(30);
        stats().setJobId("ragnarstats:archer");
        world.run("relog");
        assertEquals(30, stats().getDEX());
        world.run("respawn");
        assertEquals(30, stats().getDEX());
        assertEquals("ragnarstats:archer", stats().getJobId());
        assertTrue(world.run("/stats").contains("Job: ragnarstats:archer | STR 1 AGI 1 VIT 1 INT 1 DEX 30"));
        // The client's new player learned the values from the server.
        assertEquals(30, RagnarCoreAPI.get(world.mc.f_91074_).orElseThrow().getDEX());
    }

    @Test
    void oldSavesCountAsGrantedAndMissingLevelsReadAsOne() {
        // A tag holding only STR has no BaseStatPointsGranted, Level or JobLevel key.
        CompoundTag old = new CompoundTag();
        old.m_128405_("STR", 5);
        PlayerStatsProvider loaded = new PlayerStatsProvider(world.player);
        loaded.deserializeNBT(old);
        CompoundTag saved = loaded.serializeNBT();
        // A missing flag in a non-empty save reads as already granted, and each missing level
        // reads as 1.
        assertTrue(saved.m_128471_("BaseStatPointsGranted"));
        assertEquals(1, saved.m_128451_("Level"));
        assertEquals(1, saved.m_128451_("JobLevel"));

        // An empty tag is read as never granted, so the flag stays false.
        PlayerStatsProvider fresh = new PlayerStatsProvider(world.player);
        fresh.deserializeNBT(new CompoundTag());
        assertFalse(fresh.serializeNBT().m_128471_("BaseStatPointsGranted"));
    }
}
