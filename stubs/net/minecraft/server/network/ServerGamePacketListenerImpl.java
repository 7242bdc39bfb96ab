package net.minecraft.server.network;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Minecraft's server-side connection of a player: records the packets sent to it. */
public class ServerGamePacketListenerImpl {
    public final List<Object> sent = new ArrayList<>();

    public void m_9829_(Object packet) { sent.add(packet); }
}
