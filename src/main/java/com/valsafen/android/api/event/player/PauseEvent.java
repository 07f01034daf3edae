package com.valsafen.android.api.event.player;

/**
 * Fired when playback is paused.
 */
public class PauseEvent implements PlayerEvent {
}
