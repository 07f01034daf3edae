package com.valsafen.android.api.event.player;

/**
 * An event fired by the player. Each type in PlayerEventTypes has its own class.
 */
public interface PlayerEvent {
}
