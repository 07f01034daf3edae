/*
 * One abstract method, so a lambda taking an E can serve as a listener.
 */
package com.valsafen.android.api.event;

/**
 * Receives events of the types it was added for, on the main thread.
 *
 * @param <E> the class of the events received
 */
public interface EventListener<E> {
    void handleEvent(E event);
}
