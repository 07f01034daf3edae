// Stand-in for the Yospace SDK (not served): only the members the player library calls; no Yospace service is reached.
package com.yospace.hls.player;

/** The player's playback state as reported to a session. */
public enum PlaybackState {
    PLAYING,
    PAUSED,
    STOPPED,
    PLAYHEAD_UPDATE
}
