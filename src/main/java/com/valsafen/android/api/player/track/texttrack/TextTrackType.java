/*
 * Maps each text track format to the string the script player uses for it; CEA608 is the only
 * format and maps to cea608.
 */
package com.valsafen.android.api.player.track.texttrack;

/**
 * The format a text track is carried in. getType() is the script player's value for it.
 */
public enum TextTrackType {
    /**
     * Closed captions carried in the video stream (CEA-608).
     */
    CEA608("cea608");

    private final String type;

    TextTrackType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
