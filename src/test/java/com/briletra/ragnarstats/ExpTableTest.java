/*
 * Checks the base and job EXP curves, the progress fraction and the level-up loops up to the level
 * cap. Each BalanceConfig value it changes is reset at the end of its test.
 */
package com.briletra.ragnarstats;

import static org.junit.jupiter.api.Assertions.*;

import com.briletra.ragnarstats.config.BalanceConfig;
import com.briletra.ragnarstats.core.capability.PlayerStats;
import com.briletra.ragnarstats.core.progression.ExpTable;

import org.junit.jupiter.api.Test;

class ExpTableTest {
    @Test
    void curvesGrowFromTheirBaseAndKeepTheirMinimum() {
        assertArrayEquals(new int[] { 100, 115, 132, 160, 195 }, new int[] { ExpTable.expToNext(1), ExpTable.expToNext(2),
                ExpTable.expToNext(3), ExpTable.jobExpToNext(1), ExpTable.jobExpToNext(2) });
        assertEquals(0.5f, ExpTable.getProgressPercent(50, 1));
        BalanceConfig.EXP_BASE.set(10.0);
        // With EXP_BASE at 10, the level-1 cost is still 50, not 10.
        assertEquals(50, ExpTable.expToNext(1));
        BalanceConfig.EXP_BASE.set(100.0);
    }

    @Test
    void levelUpsStopAtMaxLevel() {
        BalanceConfig.MAX_LEVEL.set(3);
        PlayerStats s = new PlayerStats();
        assertEquals(2, s.addExpAndProcessLevelUps(100_000, 5, ExpTable::expToNext));
        assertEquals(2, s.addJobExpAndProcessLevelUps(100_000, ExpTable::jobExpToNext));
        // Two levels used 100 + 115 = 215 EXP, and two job levels used 160 + 195 = 355 job EXP.
        // The surplus stays stored, with 2 × 5 stat points and 2 skill points.
        assertArrayEquals(new int[] { 3, 100_000 - 215, 10, 3, 100_000 - 355, 2 }, new int[] { s.getLevel(), s.getExp(),
                s.getStatPoints(), s.getJobLevel(), s.getJobExp(), s.getSkillPoints() });
        BalanceConfig.MAX_LEVEL.set(100);
    }
}
