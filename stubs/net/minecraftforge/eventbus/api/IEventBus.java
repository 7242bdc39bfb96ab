/*
 * Only three operations here; Forge's IEventBus also has unregister and more.
 */
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

/** Stand-in for Forge's IEventBus. */
public interface IEventBus {
    <T extends Event> void addListener(Consumer<T> consumer);

    void register(Object target);

    boolean post(Event event);
}
