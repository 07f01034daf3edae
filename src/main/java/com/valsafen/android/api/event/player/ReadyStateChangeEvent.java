/*
 * Carries the ready state the player moved to, fixed when the event is made and only read
 * afterwards.
 */
package com.valsafen.android.api.event.player;

import com.valsafen.android.api.player.ReadyState;

/**
 * Fired when the player's ready state changes.
 */
public class ReadyStateChangeEvent implements PlayerEvent {
    private final ReadyState readyState;

    public ReadyStateChangeEvent(ReadyState readyState) {
        this.readyState = readyState;
    }

    public ReadyState getReadyState() {
        return readyState;
    }
}
