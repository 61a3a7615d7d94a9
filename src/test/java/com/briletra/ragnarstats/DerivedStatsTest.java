/*
 * Computes derived stats for chosen base stats through RagnarCoreAPI.compute and checks them. The
 * checks cover a StatComputeEvent listener's change, the clamps on accuracy, crit and cast time,
 * and the crit divisors switching off at zero. All tests share one world and one config, and a
 * listener registered here is never removed.
 */
package com.briletra.ragnarstats;

import static org.junit.jupiter.api.Assertions.*;

import com.briletra.ragnarcore.api.RagnarCoreAPI;
import com.briletra.ragnarcore.api.compute.DerivedStats;
import com.briletra.ragnarcore.api.events.StatComputeEvent;
import com.briletra.ragnarcore.api.stats.IPlayerStats;
import com.briletra.ragnarstats.config.BalanceConfig;
import com.briletra.ragnarstats.example.SingleplayerWorld;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

public class DerivedStatsTest {
    static SingleplayerWorld world;

    @BeforeAll
    static void start() throws Exception {
        world = new SingleplayerWorld(null);
    }

    public static class BonusHealth {
        @SubscribeEvent
        public void onCompute(StatComputeEvent e) {
            // The listener adds 100 to maxHealth on every compute after it is registered.
            e.getDerived().maxHealth += 100;
        }
    }

    static DerivedStats compute(int str, int agi, int vit, int intel, int dex, int luk, double baseCast) {
        IPlayerStats s = RagnarCoreAPI.get(world.player).orElseThrow();
        s.setSTR(str); s.setAGI(agi); s.setVIT(vit); s.setINT(intel); s.setDEX(dex); s.setLUK(luk);
        // The base stats are written into the player's own stats before computing. The other
        // arguments stay the same except baseCast.
        return RagnarCoreAPI.compute(world.player, s, 10.0, 1.6, 0.0, 0.0, baseCast);
    }

    @Test
    void computeFunctionCarriesTheListenersChange() {
        // Registered only here and never removed, so every later compute in this world gets the
        // extra 100 health as well.
        MinecraftForge.EVENT_BUS.register(new BonusHealth());
        // 10 + 25 + 6.25 + 10 / 5 + 9 / 3 gives 46.25, and 20 + 6 + 2 + 100 gives 128.
        DerivedStats d = compute(25, 1, 10, 1, 10, 9, 1.0);
        // weapon 10 + STR 25 + (25/10)^2 + DEX/5 + LUK/3
        assertEquals(46.25, d.physicalAttack, 1e-9);
        // 20 + VIT * 0.6 + VIT / 5, then the listener's 100
        assertEquals(128.0, d.maxHealth, 1e-9);
    }

    @Test
    void hitCritAndCastStayWithinTheirBounds() {
        // Very high DEX and very high AGI push accuracy to its bounds, 0.95 at the top and 0.05 at
        // the bottom.
        assertEquals(0.95, compute(1, 1, 1, 1, 999, 0, 1.0).accuracy, 1e-9);
        assertEquals(0.05, compute(1, 999, 1, 1, 0, 0, 1.0).accuracy, 1e-9);
        assertEquals(BalanceConfig.CRIT_MAX.get(), compute(1, 1, 1, 1, 1, 999, 1.0).criticalChance, 1e-9);
        assertEquals(BalanceConfig.CAST_MIN.get(), compute(1, 1, 1, 999, 999, 0, 0.1).castTime, 1e-9);
    }

    @Test
    void zeroDivisorsAddNothing() {
        // With the divisors at 0, DEX 30 adds no crit chance and STR 100 leaves the crit damage
        // multiplier at 1.5.
        DerivedStats d = compute(100, 1, 1, 1, 30, 0, 1.0);
        assertEquals(0.0, d.criticalChance, 1e-9);
        assertEquals(1.5, d.criticalDamageMultiplier, 1e-9);
        BalanceConfig.DEX_TO_CRIT_DIVISOR.set(10.0);
        BalanceConfig.STR_TO_CRIT_DMG_DIVISOR.set(100.0);
        // 30 / 10 gives 3, shown as 0.03, and 100 / 100 adds 1 to make 2.5.
        d = compute(100, 1, 1, 1, 30, 0, 1.0);
        assertEquals(0.03, d.criticalChance, 1e-9);
        assertEquals(2.5, d.criticalDamageMultiplier, 1e-9);
        // Both divisors go back to 0.0 because the config is shared with the other tests in this
        // world.
        BalanceConfig.DEX_TO_CRIT_DIVISOR.set(0.0);
        BalanceConfig.STR_TO_CRIT_DMG_DIVISOR.set(0.0);
    }
}
