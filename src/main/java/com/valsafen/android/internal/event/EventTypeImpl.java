/*
 * Pairs the name that the dispatcher and the registry key events by with the factory that builds
 * them. All fields are final, so an instance does not change once built.
 */
package com.valsafen.android.internal.event;

import com.valsafen.android.api.event.EventType;

/**
 * An event type: the name the script side fires it under and the factory that builds its Java
 * events.
 *
 * @param <E> the class of the events of this type
 * @param <Z> the class of the object they are fired on
 */
public class EventTypeImpl<E, Z> implements EventType<E> {
    private final String name;
    private final EventFactory<E, Z> factory;
    private final String exceptionProcessorKey;

    public EventTypeImpl(String name, EventFactory<E, Z> factory) {
        // The two-argument form leaves the key null.
        this(name, factory, null);
    }

    /**
     * @param exceptionProcessorKey the script function that prepares this event before it is
     *                              forwarded, in place of the default one; null for the default
     */
    public EventTypeImpl(String name, EventFactory<E, Z> factory, String exceptionProcessorKey) {
        this.name = name;
        this.factory = factory;
        this.exceptionProcessorKey = exceptionProcessorKey;
    }

    /**
     * The name is the key in the dispatcher's and the registry's maps, so two types with the same
     * name meet at the same entry there.
     */
    @Override
    public String getName() {
        return name;
    }

    public EventFactory<E, Z> getFactory() {
        return factory;
    }

    public String getExceptionProcessorKey() {
        return exceptionProcessorKey;
    }
}
