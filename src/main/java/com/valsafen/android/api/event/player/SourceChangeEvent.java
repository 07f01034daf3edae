package com.valsafen.android.api.event.player;

/**
 * Fired when the player's source is set or cleared.
 */
public class SourceChangeEvent implements PlayerEvent {
}
