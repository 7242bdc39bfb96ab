package net.minecraft.network;

import io.netty.buffer.ByteBuf;

/** Stand-in for Minecraft's FriendlyByteBuf: a packet's bytes, over netty's ByteBuf. */
public class FriendlyByteBuf {
    /**
     * Wraps a ByteBuf rather than extending it, unlike Minecraft's class.
     */
    private final ByteBuf source;

    public FriendlyByteBuf(ByteBuf source) { this.source = source; }

    public ByteBuf writeDouble(double value) { return source.writeDouble(value); }
    public double readDouble() { return source.readDouble(); }
    public ByteBuf writeInt(int value) { return source.writeInt(value); }
    public int readInt() { return source.readInt(); }
}
