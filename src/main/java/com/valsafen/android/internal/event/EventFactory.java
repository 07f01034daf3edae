package com.valsafen.android.internal.event;

import com.valsafen.android.internal.util.json.reader.EventContext;

/**
 * Builds the Java event for an event the script side fired.
 *
 * @param <E> the class of the events built
 * @param <Z> the class of the object the events are fired on
 */
public interface EventFactory<E, Z> {
    /**
     * @param target  the object the event was fired on
     * @param context the event's data as the script side sent it
     */
    E createEvent(Z target, EventContext context);
}
