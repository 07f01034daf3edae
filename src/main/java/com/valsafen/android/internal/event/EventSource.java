package com.valsafen.android.internal.event;

/**
 * An object that fires events: the Java side of a script object.
 *
 * @param <T> the common class of its events
 */
public interface EventSource<T> {
    /**
     * The script expression naming the object, which the script side fires its events with.
     */
    String getJsRef();
}
