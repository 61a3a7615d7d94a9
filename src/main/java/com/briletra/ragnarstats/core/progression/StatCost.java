package com.briletra.ragnarstats.core.progression;

/**
 * Stat point cost of raising a stat, Ragnarok's rule.
 */
public final class StatCost {

    private StatCost() {}

    /**
     * Points to raise a stat from value to value + 1: 2 up to 10, 3 from 11 to 20, and one more
     * every ten after that.
     */
    public static int costToIncrease(int value) {
        // Integer division truncates toward zero, so value 0 also costs 2.
        return (value - 1) / 10 + 2;
    }
}
