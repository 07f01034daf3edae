package com.valsafen.android.api.event.player;

/**
 * Fired when playback reaches the end of the media.
 */
public class EndedEvent implements PlayerEvent {
}
