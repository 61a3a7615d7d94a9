/*
 * Copies a server player's stats into a flat message and writes them into the client player's
 * stats. It holds twelve ints in a fixed order, mana, the maximum mana and the job id. encode and
 * decode must keep that layout exactly the same, or every later field shifts. On the client, the
 * maximum mana is stored through setManaMaxClient, because there getManaMax returns that stored
 * value instead of computing it.
 */
package com.briletra.ragnarstats.core.net;

import com.briletra.ragnarstats.core.capability.PlayerStats;
import com.briletra.ragnarstats.core.capability.PlayerStatsProvider;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * Server to client: a player's stats, written into the stats of the client's own player.
 */
public class SyncStatsPacket {
    // STR, AGI, VIT, INT, DEX, LUK, level, exp, stat points, job level, job exp, skill points
    private final int[] values;
    private final double mana;
    private final double manaMax;
    private final String jobId;

    /**
     * This is built on the server, where getManaMax computes the maximum through StatComputer from
     * the current stats.
     */
    public SyncStatsPacket(PlayerStats s) {
        this(new int[] { s.getSTR(), s.getAGI(), s.getVIT(), s.getINT(), s.getDEX(), s.getLUK(),
                s.getLevel(), s.getExp(), s.getStatPoints(), s.getJobLevel(), s.getJobExp(), s.getSkillPoints() },
                s.getMana(), s.getManaMax(), s.getJobId());
    }

    private SyncStatsPacket(int[] values, double mana, double manaMax, String jobId) {
        this.values = values;
        this.mana = mana;
        this.manaMax = manaMax;
        this.jobId = jobId;
    }

    public static void encode(SyncStatsPacket msg, FriendlyByteBuf buf) {
        for (int v : msg.values) buf.writeInt(v);
        buf.writeDouble(msg.mana);
        buf.writeDouble(msg.manaMax);
        // The job id goes last. An empty string, which means novice, is still written.
        buf.m_130070_(msg.jobId);
    }

    public static SyncStatsPacket decode(FriendlyByteBuf buf) {
        // The size 12 must match the number of values the public constructor collects.
        int[] values = new int[12];
        for (int i = 0; i < values.length; i++) values[i] = buf.readInt();
        // Java evaluates arguments from left to right, so the first readDouble fills mana and the
        // second fills manaMax, matching the order encode writes them.
        return new SyncStatsPacket(values, buf.readDouble(), buf.readDouble(), buf.m_130277_());
    }

    public static void handle(SyncStatsPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            // The packet always targets the client's own player. Before a player exists, it is
            // dropped.
            LocalPlayer player = Minecraft.m_91087_().f_91074_;
            if (player == null) return;
            player.getCapability(PlayerStatsProvider.CAP).ifPresent(s -> {
                int[] v = msg.values;
                s.setSTR(v[0]); s.setAGI(v[1]); s.setVIT(v[2]);
                s.setINT(v[3]); s.setDEX(v[4]); s.setLUK(v[5]);
                s.setLevel(v[6]); s.setExp(v[7]); s.setStatPoints(v[8]);
                s.setJobLevel(v[9]); s.setJobExp(v[10]); s.setSkillPoints(v[11]);
                s.setMana(msg.mana);
                s.setJobId(msg.jobId);
                // The maximum mana is stored only on PlayerStats instances. It has no setter on
                // IPlayerStats.
                if (s instanceof PlayerStats impl) impl.setManaMaxClient(msg.manaMax);
            });
        });
        ctx.get().setPacketHandled(true);
    }
}
