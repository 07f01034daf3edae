package com.valsafen.android.api.event.player;

/**
 * Fired when playback starts or resumes after waiting for data.
 */
public class PlayingEvent implements PlayerEvent {
}
