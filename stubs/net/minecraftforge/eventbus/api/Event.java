package net.minecraftforge.eventbus.api;

/** Stand-in for Forge's Event: the base of all events, cancellable. */
public class Event {
    private boolean canceled;

    public boolean isCanceled() { return canceled; }

    /**
     * Forge throws unless the event is cancelable.
     */
    public void setCanceled(boolean cancel) { canceled = cancel; }
}
