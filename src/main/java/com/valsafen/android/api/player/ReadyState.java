/*
 * Ordered from no media to enough media, so a larger ordinal() means more media is available.
 */
package com.valsafen.android.api.player;

/**
 * How much media the player has, in the order of the script player's readyState numbers 0 to 4,
 * so ordinal() equals that number.
 */
public enum ReadyState {
    HAVE_NOTHING,
    HAVE_METADATA,
    HAVE_CURRENT_DATA,
    HAVE_FUTURE_DATA,
    HAVE_ENOUGH_DATA
}
