package com.briletra.ragnarstats.core.compute;

/**
 * Small numeric helpers shared by the stat formulas.
 */
public final class CombatMath {

    private CombatMath() {}

    /**
     * Keeps value within min..max; the bounds come first, as every formula in StatComputer reads.
     */
    public static double clamp(double min, double max, double value) {
        // If min exceeds max, min wins: clamp(1, 0, 0.5) is 1.
        return Math.max(min, Math.min(max, value));
    }
}
