/*
 * Carries the position a finished seek reached, fixed when the event is made; listeners only read
 * it.
 */
package com.valsafen.android.api.event.player;

/**
 * Fired when a seek has finished; getCurrentTime() is the position reached, in seconds.
 */
public class SeekedEvent implements PlayerEvent {
    private final double currentTime;

    public SeekedEvent(double currentTime) {
        this.currentTime = currentTime;
    }

    public double getCurrentTime() {
        return currentTime;
    }
}
