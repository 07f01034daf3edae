/*
 * Maps each preload choice to the string the script player takes for it; AUTO is the only choice
 * and is sent as auto.
 */
package com.valsafen.android.api.player;

/**
 * How much of the source the player loads before playback is asked for. getType() is the value
 * the script player takes for its preload property.
 */
public enum PreloadType {
    AUTO("auto");

    private final String type;

    PreloadType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
