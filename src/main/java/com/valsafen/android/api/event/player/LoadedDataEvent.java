package com.valsafen.android.api.event.player;

/**
 * Fired when the media at the current position has loaded.
 */
public class LoadedDataEvent implements PlayerEvent {
}
