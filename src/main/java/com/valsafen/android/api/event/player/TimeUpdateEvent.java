/*
 * Carries the playback position at one moment, fixed when the event is made; each advance of the
 * position brings a new event.
 */
package com.valsafen.android.api.event.player;

/**
 * Fired as the playback position advances; getCurrentTime() is the position in seconds.
 */
public class TimeUpdateEvent implements PlayerEvent {
    private final double currentTime;

    public TimeUpdateEvent(double currentTime) {
        this.currentTime = currentTime;
    }

    public double getCurrentTime() {
        return currentTime;
    }
}
