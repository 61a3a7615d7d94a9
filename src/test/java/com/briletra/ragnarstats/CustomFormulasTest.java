/*
 * Turns custom formulas on before the mod starts and checks that computed stats follow the formula
 * text. The default texts reproduce the built-in results. Changing the attack text afterwards
 * changes the next result.
 */
package com.briletra.ragnarstats;

import static org.junit.jupiter.api.Assertions.*;

import com.briletra.ragnarcore.api.RagnarCoreAPI;
import com.briletra.ragnarcore.api.compute.DerivedStats;
import com.briletra.ragnarcore.api.stats.IPlayerStats;
import com.briletra.ragnarstats.config.BalanceConfig;
import com.briletra.ragnarstats.example.SingleplayerWorld;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Custom formulas are read when StatComputer loads, so they are enabled before the mod starts. */
class CustomFormulasTest {
    static SingleplayerWorld world;

    @BeforeAll
    static void start() throws Exception {
        // This is set before the world is built, because StatComputer reads the switch when it
        // loads.
        BalanceConfig.USE_CUSTOM_FORMULAS.set(true);
        world = new SingleplayerWorld(null);
    }

    @Test
    void scriptResultsAreUsed() {
        IPlayerStats s = RagnarCoreAPI.get(world.player).orElseThrow();
        s.setSTR(25); s.setDEX(10); s.setLUK(9); s.setVIT(10); s.setINT(4);
        DerivedStats d = RagnarCoreAPI.compute(world.player, s, 0.0, 1.6, 0.0, 0.0, 1.0);
        // The default formulas: STR + (STR/10)^2 + DEX/5 + LUK/3, INT*2 + (INT/2)^2 + DEX/5 + LUK/3
        assertEquals(36.25, d.physicalAttack, 1e-9);
        // INT 4 gives 8 + 4, DEX 10 gives 2, and LUK 9 gives 3, then 4 * 0.3 is subtracted.
        assertEquals(8 + 4 + 2 + 3 - 4 * 0.3, d.magicAttack, 1e-9);

        BalanceConfig.CUSTOM_ATK_FORMULA.set("STR * 100");
        // STR 25 times 100 gives 2500. The new text is used on the next compute, without
        // restarting.
        assertEquals(2500.0, RagnarCoreAPI.compute(world.player, s, 0.0, 1.6, 0.0, 0.0, 1.0).physicalAttack, 1e-9);
    }
}
