package net.minecraftforge.eventbus;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.jodah.typetools.TypeResolver;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Stand-in for Forge's event bus: runs, in registration order, each listener whose event type
 * the posted event is an instance of, and none after the event is cancelled.
 */
public class EventBus implements IEventBus {
    private record Listener(Class<?> type, Consumer<Event> consumer) { }

    private final List<Listener> listeners = new ArrayList<>();

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Consumer<T> consumer) {
        // The event type is the listener's parameter type, as Forge finds it.
        listeners.add(new Listener(TypeResolver.resolveRawArgument(Consumer.class, consumer.getClass()), (Consumer<Event>) consumer));
    }

    @Override
    public void register(Object target) {
        for (Method method : target.getClass().getMethods()) {
            if (!method.isAnnotationPresent(SubscribeEvent.class)) continue;
            listeners.add(new Listener(method.getParameterTypes()[0], event -> {
                try {
                    method.invoke(target, event);
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException(e);
                }
            }));
        }
    }

    @Override
    public boolean post(Event event) {
        for (Listener listener : listeners) {
            // Stops at cancellation, whereas Forge still calls listeners that receive cancelled
            // events.
            if (event.isCanceled()) break;
            if (listener.type().isInstance(event)) listener.consumer().accept(event);
        }
        return event.isCanceled();
    }
}
