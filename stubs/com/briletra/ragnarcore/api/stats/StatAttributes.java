// Stand-in for the RagnarCore API: a stat's total (no equipment bonuses in this stand-in).
package com.briletra.ragnarcore.api.stats;

import com.briletra.ragnarcore.api.RagnarCoreAPI;

import net.minecraft.world.entity.player.Player;

public final class StatAttributes {
    private StatAttributes() {}

    public static double getTotal(Player player, StatKeys key) {
        return RagnarCoreAPI.get(player).map(s -> switch (key) {
            case STR -> s.getSTR();
            case AGI -> s.getAGI();
            case VIT -> s.getVIT();
            case INT -> s.getINT();
            case DEX -> s.getDEX();
            case LUK -> s.getLUK();
        }).orElse(0);
    }
}
