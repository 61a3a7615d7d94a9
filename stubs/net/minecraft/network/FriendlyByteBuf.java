// Stand-in for Minecraft 1.20.1 (the host game): only the members this project calls, under their SRG names.
// Netty's own names for the number methods, as FriendlyByteBuf is a netty ByteBuf.
package net.minecraft.network;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

public class FriendlyByteBuf {
    private final ByteBuffer data = ByteBuffer.allocate(4096);
    private int readerIndex;

    public FriendlyByteBuf writeInt(int value) { data.putInt(value); return this; }
    public FriendlyByteBuf writeDouble(double value) { data.putDouble(value); return this; }

    public int readInt() { readerIndex += 4; return data.getInt(readerIndex - 4); }
    public double readDouble() { readerIndex += 8; return data.getDouble(readerIndex - 8); }

    /**
     * Lengths and enum ordinals are fixed four-byte ints here; the game writes them as VarInts.
     */
    public FriendlyByteBuf m_130070_(String value) {
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        writeInt(bytes.length);
        data.put(bytes);
        return this;
    }

    public String m_130277_() {
        int length = readInt();
        readerIndex += length;
        return new String(data.array(), readerIndex - length, length, StandardCharsets.UTF_8);
    }

    public FriendlyByteBuf m_130068_(Enum<?> value) { return writeInt(value.ordinal()); }
    public <T extends Enum<T>> T m_130066_(Class<T> type) { return type.getEnumConstants()[readInt()]; }
}
