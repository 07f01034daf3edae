// Stand-in for the Yospace SDK (not served): only the members the player library calls; no Yospace service is reached.
package com.yospace.hls.player;

/** One report of the player's state: the playback state, the playhead in milliseconds and a flag. */
public class PlayerState {
    public final PlaybackState playbackState;
    public final int playheadMillis;
    public final boolean flag;

    public PlayerState(PlaybackState playbackState, int playheadMillis, boolean flag) {
        this.playbackState = playbackState;
        this.playheadMillis = playheadMillis;
        this.flag = flag;
    }
}
