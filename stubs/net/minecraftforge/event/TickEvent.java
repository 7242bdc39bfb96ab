package net.minecraftforge.event;

import net.minecraftforge.eventbus.api.Event;

/** Stand-in for Forge's TickEvent: the start and end of each render frame, client tick and server tick. */
public class TickEvent extends Event {
    public enum Phase { START, END }

    public final Phase phase;

    public TickEvent(Phase phase) { this.phase = phase; }

    public static class RenderTickEvent extends TickEvent {
        public RenderTickEvent(Phase phase) { super(phase); }
    }

    public static class ClientTickEvent extends TickEvent {
        public ClientTickEvent(Phase phase) { super(phase); }
    }

    public static class ServerTickEvent extends TickEvent {
        public ServerTickEvent(Phase phase) { super(phase); }
    }
}
