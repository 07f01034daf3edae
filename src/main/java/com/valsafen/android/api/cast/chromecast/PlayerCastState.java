/*
 * Renaming a constant changes the name the script player reads.
 */
package com.valsafen.android.api.cast.chromecast;

/**
 * The player's Chromecast state; the script player reads it by name.
 */
public enum PlayerCastState {
    UNAVAILABLE,
    AVAILABLE,
    CONNECTING,
    CONNECTED
}
