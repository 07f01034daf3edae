/*
 * Immutable; PlayerEventTypes.RATECHANGE fills it from the "playbackRate" member, so a sent 1.5 is
 * returned as 1.5.
 */
package com.valsafen.android.api.event.player;

/**
 * Fired when the playback rate changes; getPlaybackRate() is the new rate.
 */
public class RateChangeEvent implements PlayerEvent {
    private final double playbackRate;

    public RateChangeEvent(double playbackRate) {
        this.playbackRate = playbackRate;
    }

    public double getPlaybackRate() {
        return playbackRate;
    }
}
