/*
 * Checks the four irons_spellbooks attribute values that a player ends up with after 20 ticks,
 * with the integration switched on and off. twentyTicks sets the flag, relogs, writes INT and DEX
 * onto the capability and returns what the world prints for those ticks, so both tests share one
 * world but start from a new player.
 */
package com.briletra.ragnarstats;

import static org.junit.jupiter.api.Assertions.*;

import com.briletra.ragnarcore.api.RagnarCoreAPI;
import com.briletra.ragnarcore.api.stats.IPlayerStats;
import com.briletra.ragnarstats.config.BalanceConfig;
import com.briletra.ragnarstats.example.SingleplayerWorld;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class IronSpellsTest {
    static SingleplayerWorld world;

    @BeforeAll
    static void start() throws Exception {
        world = new SingleplayerWorld(null);
    }

    /** A new player (fresh attributes, tick count 1) with INT 10 and DEX 100 plays 20 ticks. */
    static String twentyTicks(boolean enabled) {
        // The flag is set before the relog so that the run sees it, and it keeps its value after
        // the helper returns.
        BalanceConfig.ENABLE_IRON_INTEGRATION.set(enabled);
        world.run("relog");
        IPlayerStats s = RagnarCoreAPI.get(world.player).orElseThrow();
        s.setINT(10);
        s.setDEX(100);
        return world.run("tick 20");
    }

    @Test
    void modifiersFollowIntAndDex() {
        // mana 100 + INT * 5; spell power 1 + MATK (20 + 25 + 20 + 0.33); cooldown 1 + 0.2; cast 1 + 0.3
        assertEquals("""
                irons_spellbooks:max_mana = 150.000
                irons_spellbooks:spell_power = 66.333
                irons_spellbooks:cooldown_reduction = 1.200
                irons_spellbooks:cast_time_reduction = 1.300""", twentyTicks(true));
    }

    @Test
    void noModifiersWhenDisabled() {
        // With the integration off, each attribute stays at its base: 100 mana and 1.000 for the
        // other three.
        assertEquals("""
                irons_spellbooks:max_mana = 100.000
                irons_spellbooks:spell_power = 1.000
                irons_spellbooks:cooldown_reduction = 1.000
                irons_spellbooks:cast_time_reduction = 1.000""", twentyTicks(false));
    }
}
