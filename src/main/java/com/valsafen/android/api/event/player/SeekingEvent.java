package com.valsafen.android.api.event.player;

/**
 * Fired when a seek starts.
 */
public class SeekingEvent implements PlayerEvent {
}
