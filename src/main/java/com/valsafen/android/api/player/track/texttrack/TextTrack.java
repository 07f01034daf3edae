/*
 * Lets callers read a track's format, and read or change whether it is shown through TextTrackMode
 * values.
 */
package com.valsafen.android.api.player.track.texttrack;

/**
 * A text track (captions or subtitles) of the current source.
 */
public interface TextTrack {
    TextTrackMode getMode();

    /**
     * Shows or hides the track; the player shows at most the tracks set to SHOWING.
     */
    void setMode(TextTrackMode mode);

    TextTrackType getType();
}
