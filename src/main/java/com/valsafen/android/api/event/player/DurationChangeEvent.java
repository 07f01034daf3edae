/*
 * Immutable; PlayerEventTypes.DURATIONCHANGE fills it from the "duration" member, so a sent 120.5
 * reads back as 120.5.
 */
package com.valsafen.android.api.event.player;

/**
 * Fired when the media's duration changes; getDuration() is the new duration in seconds.
 */
public class DurationChangeEvent implements PlayerEvent {
    private final double duration;

    public DurationChangeEvent(double duration) {
        this.duration = duration;
    }

    public double getDuration() {
        return duration;
    }
}
