/*
 * Maps event names to their types for one kind of target, filled as the type constants are
 * declared.
 */
package com.valsafen.android.internal.event;

import com.valsafen.android.api.event.EventType;

import java.util.HashMap;
import java.util.Map;

/**
 * The event types fired on one kind of object, by name.
 *
 * @param <E> the common class of the events
 * @param <Z> the class of the object they are fired on
 */
public class EventTypeRegistry<E, Z> {
    /**
     * Keyed by name; registering a second type under a name already taken replaces the first one
     * in this map.
     */
    private final Map<String, EventTypeImpl<? extends E, Z>> types = new HashMap<>();

    /**
     * Adds the type and returns it, so a constant can be declared and registered at once.
     */
    public <T extends E> EventType<T> register(EventTypeImpl<T, Z> type) {
        types.put(type.getName(), type);
        return type;
    }

    /**
     * The type registered under the name, or null.
     */
    public EventTypeImpl<? extends E, Z> get(String name) {
        return types.get(name);
    }
}
