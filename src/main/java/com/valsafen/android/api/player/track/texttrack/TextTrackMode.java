/*
 * Two modes, each tied to the string sent to the script player; for example, SHOWING gives showing
 * from getMode().
 */
package com.valsafen.android.api.player.track.texttrack;

/**
 * Whether a text track is shown. getMode() is the script player's value for the track's mode.
 */
public enum TextTrackMode {
    DISABLED("disabled"),
    SHOWING("showing");

    private final String mode;

    TextTrackMode(String mode) {
        this.mode = mode;
    }

    public String getMode() {
        return mode;
    }
}
