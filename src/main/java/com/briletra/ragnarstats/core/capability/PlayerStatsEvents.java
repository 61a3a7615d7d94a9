package com.briletra.ragnarstats.core.capability;

import com.briletra.ragnarstats.RagnarStats;
import com.briletra.ragnarstats.config.BalanceConfig;
import com.briletra.ragnarstats.core.net.Network;
import com.briletra.ragnarstats.core.net.SyncStatsPacket;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;

@Mod.EventBusSubscriber(modid = RagnarStats.MOD_ID)
public final class PlayerStatsEvents {

    private PlayerStatsEvents() {}

    /**
     * A player whose flag is still false gets BASE_STAT_POINTS once. Every login is marked dirty,
     * since the client's new player knows nothing yet.
     */
    @SubscribeEvent
    public static void onLogin(PlayerEvent.PlayerLoggedInEvent e) {
        e.getEntity().getCapability(PlayerStatsProvider.CAP).ifPresent(s -> {
            // Only the PlayerStats implementation carries the flag, so other implementations get
            // no base points here.
            if (s instanceof PlayerStats impl && !impl.areBaseStatPointsGranted()) {
                impl.setStatPoints(impl.getStatPoints() + BalanceConfig.BASE_STAT_POINTS.get());
                impl.setBaseStatPointsGranted(true);
            }
            // Outside the check, so every implementation is synced on login.
            s.markDirty();
        });
    }

    /** What markDirty flagged is sent to the owner's client at the end of the server's tick of that player. */
    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent e) {
        // Only END counts, after the tick's own changes are made, and only on the server. Client
        // players tick too and are skipped.
        if (e.phase != TickEvent.Phase.END || !(e.player instanceof ServerPlayer sp)) return;
        sp.getCapability(PlayerStatsProvider.CAP).ifPresent(s -> {
            // Only PlayerStats can be sent, because SyncStatsPacket is built from it.
            if (s instanceof PlayerStats impl && impl.consumeDirty()) {
                Network.CH.send(PacketDistributor.PLAYER.with(() -> sp), new SyncStatsPacket(impl));
            }
        });
    }
}
