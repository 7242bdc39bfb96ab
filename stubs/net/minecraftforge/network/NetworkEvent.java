package net.minecraftforge.network;

/** Stand-in for Forge's NetworkEvent: the context a packet is handled in. */
public class NetworkEvent {
    /**
     * Empty here; Forge's gives the sender and a work queue.
     */
    public static class Context {
    }
}
