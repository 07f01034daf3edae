package com.valsafen.android.api.event;

/**
 * A kind of event, such as the player's "play".
 *
 * @param <E> the class of the events of this type
 */
public interface EventType<E> {
    /**
     * The name the script player fires the event under.
     */
    String getName();
}
