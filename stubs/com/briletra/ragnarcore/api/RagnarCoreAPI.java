// Stand-in for the RagnarCore API (the core mod this mod plugs into): a small working replacement.
package com.briletra.ragnarcore.api;

import com.briletra.ragnarcore.api.compute.DerivedStats;
import com.briletra.ragnarcore.api.stats.IPlayerStats;

import java.util.Optional;
import java.util.function.Function;

import net.minecraft.world.entity.player.Player;

public final class RagnarCoreAPI {
    /** The recalculation an addon registers: player, stats and the weapon, spell and armour inputs. */
    @FunctionalInterface
    public interface ComputeFunction {
        DerivedStats compute(Player p, IPlayerStats s, double weaponATK, double apsArma,
                             double spellBase, double armorEff, double baseCast);
    }

    private static Function<Player, Optional<IPlayerStats>> accessor;
    private static ComputeFunction computeFunction;

    private RagnarCoreAPI() {}

    public static void registerAccessor(Function<Player, Optional<IPlayerStats>> a) {
        accessor = a;
    }

    public static void registerComputeFunction(ComputeFunction f) {
        computeFunction = f;
    }

    /** The player's stats through the registered accessor; empty when none is registered. */
    public static Optional<IPlayerStats> get(Player player) {
        return accessor == null ? Optional.empty() : accessor.apply(player);
    }

    /** What the core calls when it needs derived stats, such as in combat. */
    public static DerivedStats compute(Player p, IPlayerStats s, double weaponATK, double apsArma,
                                       double spellBase, double armorEff, double baseCast) {
        return computeFunction.compute(p, s, weaponATK, apsArma, spellBase, armorEff, baseCast);
    }
}
