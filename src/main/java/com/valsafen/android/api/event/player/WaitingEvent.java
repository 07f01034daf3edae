package com.valsafen.android.api.event.player;

/**
 * Fired when playback stops to wait for more data.
 */
public class WaitingEvent implements PlayerEvent {
}
