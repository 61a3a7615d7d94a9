/*
 * Carries one StatKeys value from client to server, and the server raises that stat by one point
 * if the rules allow. The handler reads the current value, asks StatCost for the price, and checks
 * both the stat cap and the points on the server side. Only then does it change the stats and mark
 * them dirty, so the next sync sends the new values back to the client.
 */
package com.briletra.ragnarstats.core.net;

import com.briletra.ragnarcore.api.stats.IPlayerStats;
import com.briletra.ragnarcore.api.stats.StatKeys;
import com.briletra.ragnarstats.config.BalanceConfig;
import com.briletra.ragnarstats.core.capability.PlayerStatsProvider;
import com.briletra.ragnarstats.core.progression.StatCost;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/**
 * Client to server: raise one stat by one point. The server checks the cap and the points itself.
 */
public class AllocateStatPacket {
    private final StatKeys key;

    public AllocateStatPacket(StatKeys key) {
        this.key = key;
    }

    public static void encode(AllocateStatPacket msg, FriendlyByteBuf buf) {
        // decode must read back exactly what this writes, and in the same order.
        buf.m_130068_(msg.key);
    }

    public static AllocateStatPacket decode(FriendlyByteBuf buf) {
        return new AllocateStatPacket(buf.m_130066_(StatKeys.class));
    }

    /**
     * Below MAX_STAT_VALUE and with enough points, the cost is paid and the stat goes up by one;
     * otherwise nothing changes.
     */
    public static void handle(AllocateStatPacket msg, Supplier<NetworkEvent.Context> ctx) {
        // enqueueWork runs the change on the main thread instead of the network thread.
        ctx.get().enqueueWork(() -> {
            ServerPlayer sp = ctx.get().getSender();
            // Without a sending player, the packet does nothing.
            if (sp == null) return;
            sp.getCapability(PlayerStatsProvider.CAP).ifPresent(s -> {
                int value = get(s, msg.key);
                // For example, STR 10 costs (10 - 1) / 10 + 2 = 2. With 3 points, STR becomes 11
                // and 1 point is left. STR 11 then costs 3.
                int cost = StatCost.costToIncrease(value);
                // A stat at the cap is refused even when there are enough points, and when nothing
                // changes the stats are not marked dirty.
                if (value >= BalanceConfig.MAX_STAT_VALUE.get() || s.getStatPoints() < cost) return;
                s.setStatPoints(s.getStatPoints() - cost);
                set(s, msg.key, value + 1);
                // markDirty makes PlayerStatsEvents send a SyncStatsPacket at the end of the
                // player's next server tick.
                s.markDirty();
            });
        });
        // The packet is marked handled right away, before the queued work runs.
        ctx.get().setPacketHandled(true);
    }

    private static int get(IPlayerStats s, StatKeys key) {
        return switch (key) {
            case STR -> s.getSTR();
            case AGI -> s.getAGI();
            case VIT -> s.getVIT();
            case INT -> s.getINT();
            case DEX -> s.getDEX();
            case LUK -> s.getLUK();
        };
    }

    private static void set(IPlayerStats s, StatKeys key, int value) {
        switch (key) {
            case STR -> s.setSTR(value);
            case AGI -> s.setAGI(value);
            case VIT -> s.setVIT(value);
            case INT -> s.setINT(value);
            case DEX -> s.setDEX(value);
            case LUK -> s.setLUK(value);
        }
    }
}
