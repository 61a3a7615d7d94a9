package com.briletra.ragnarstats.core.net;

import com.briletra.ragnarstats.RagnarStats;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * The mod's one channel: stat allocation from the client, stat sync from the server.
 */
public final class Network {
    private static final String PROTOCOL = "1";

    /**
     * Both sides accept only the exact same PROTOCOL string. Change it whenever a packet's layout
     * changes.
     */
    public static final SimpleChannel CH = NetworkRegistry.newSimpleChannel(
            new ResourceLocation(RagnarStats.MOD_ID, "main"), () -> PROTOCOL, PROTOCOL::equals, PROTOCOL::equals);

    private Network() {}

    /** Called once from the mod constructor; the ids must match on both sides. */
    public static void init() {
        // Ids follow registration order: AllocateStatPacket is 0 and SyncStatsPacket is 1. Add new
        // packets at the end to keep these ids.
        int id = 0;
        CH.registerMessage(id++, AllocateStatPacket.class, AllocateStatPacket::encode, AllocateStatPacket::decode, AllocateStatPacket::handle);
        CH.registerMessage(id++, SyncStatsPacket.class, SyncStatsPacket::encode, SyncStatsPacket::decode, SyncStatsPacket::handle);
    }
}
