// Stand-in for the RagnarCore API: posted after derived stats are computed, so listeners may change them.
package com.briletra.ragnarcore.api.events;

import com.briletra.ragnarcore.api.compute.DerivedStats;
import com.briletra.ragnarcore.api.stats.IPlayerStats;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.Event;

public class StatComputeEvent extends Event {
    private final DerivedStats derived;

    public StatComputeEvent(Player player, IPlayerStats stats, DerivedStats derived) {
        this.derived = derived;
    }

    public DerivedStats getDerived() {
        return derived;
    }
}
