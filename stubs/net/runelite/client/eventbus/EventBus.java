// Stand-in for the host client's API (see README): only what the plug-in calls, over the state in standin.Game.
package net.runelite.client.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventBus {
    private record Subscriber(Object owner, Method method) {
    }

    // Copied on write: a subscriber may register or unregister while an event is delivered
    private final List<Subscriber> subscribers = new CopyOnWriteArrayList<>();

    public void register(Object owner) {
        for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass()) {
            for (Method method : type.getDeclaredMethods()) {
                if (method.isAnnotationPresent(Subscribe.class) && method.getParameterCount() == 1) {
                    method.setAccessible(true);
                    subscribers.add(new Subscriber(owner, method));
                }
            }
        }
    }

    public void unregister(Object owner) {
        subscribers.removeIf(subscriber -> subscriber.owner() == owner);
    }

    // Every subscriber that takes the event's type gets it; one that throws is reported and the rest go on
    public void post(Object event) {
        for (Subscriber subscriber : subscribers) {
            if (subscriber.method().getParameterTypes()[0].isInstance(event)) {
                try {
                    subscriber.method().invoke(subscriber.owner(), event);
                } catch (InvocationTargetException e) {
                    e.getCause().printStackTrace();
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }
}
