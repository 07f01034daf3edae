package com.valsafen.android.api.event.player;

/**
 * Fired when playback is asked to start, before it actually plays.
 */
public class PlayEvent implements PlayerEvent {
}
