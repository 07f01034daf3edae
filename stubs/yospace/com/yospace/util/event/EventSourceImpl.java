// Stand-in for the Yospace SDK (not served): only the members the player library calls; no Yospace service is reached.
package com.yospace.util.event;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** An event source whose notify(payload) hands the payload to every listener, on the caller's thread. */
public class EventSourceImpl<T> implements EventSource<T> {
    private final List<EventListener<T>> listeners = new CopyOnWriteArrayList<>();

    public EventSourceImpl() {
    }

    @Override
    public void addListener(EventListener<T> listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(EventListener<T> listener) {
        listeners.remove(listener);
    }

    public void notify(T payload) {
        Event<T> event = new Event<>(payload);
        for (EventListener<T> listener : listeners) {
            listener.handle(event);
        }
    }
}
