package com.briletra.ragnarstats.core.progression;

import com.briletra.ragnarstats.config.BalanceConfig;

/**
 * EXP curves for base and job levels, read from BalanceConfig on every call.
 */
public final class ExpTable {

    private ExpTable() {}

    /**
     * EXP from level to level + 1. With the defaults: 100 at level 1, 115 at level 2, about 132 at
     * level 3, never below exp_minimum.
     */
    public static int expToNext(int level) {
        return curve(BalanceConfig.EXP_BASE.get(), BalanceConfig.EXP_GROWTH_RATE.get(),
                BalanceConfig.EXP_MINIMUM.get(), level);
    }

    /** The same curve on the job values: 160, then 195, ... */
    public static int jobExpToNext(int jobLevel) {
        return curve(BalanceConfig.JOB_EXP_BASE.get(), BalanceConfig.JOB_EXP_GROWTH_RATE.get(),
                BalanceConfig.JOB_EXP_MINIMUM.get(), jobLevel);
    }

    /** Share of the way to the next level, as a fraction; callers clamp it for drawing. */
    public static float getProgressPercent(int exp, int level) {
        // Not clamped: EXP keeps adding at MAX_LEVEL, so this can exceed 1. For example, 57 EXP at
        // level 2 gives 57/115, about 0.50.
        return exp / (float) expToNext(level);
    }

    public static float getJobProgressPercent(int jobExp, int jobLevel) {
        return jobExp / (float) jobExpToNext(jobLevel);
    }

    // Saturates at Integer.MAX_VALUE for very high levels rather than wrapping negative.
    private static int curve(double base, double growthRate, int minimum, int level) {
        // Level 1 gives base itself, since growthRate to the power 0 is 1. The minimum applies
        // after rounding.
        long exp = Math.max(minimum, Math.round(base * Math.pow(growthRate, level - 1)));
        return (int) Math.min(Integer.MAX_VALUE, exp);
    }
}
