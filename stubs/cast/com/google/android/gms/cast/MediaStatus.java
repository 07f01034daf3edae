// Stand-in for the Google Cast framework (not available here): only the members this app calls.
package com.google.android.gms.cast;

import androidx.annotation.Nullable;

import org.json.JSONObject;

/**
 * A snapshot of the receiver's media state, as the remote media client last knew it.
 */
public class MediaStatus {
    public static final int PLAYER_STATE_IDLE = 1;
    public static final int PLAYER_STATE_PLAYING = 2;
    public static final int PLAYER_STATE_PAUSED = 3;

    public static final int IDLE_REASON_NONE = 0;
    public static final int IDLE_REASON_FINISHED = 1;
    public static final int IDLE_REASON_CANCELED = 2;

    private final int playerState;
    private final int idleReason;
    private final double playbackRate;
    @Nullable private final long[] activeTrackIds;
    @Nullable private final JSONObject customData;

    /**
     * Made by the stand-in's RemoteMediaClient; there is no receiver to send one.
     */
    public MediaStatus(int playerState, int idleReason, double playbackRate,
            @Nullable long[] activeTrackIds, @Nullable JSONObject customData) {
        this.playerState = playerState;
        this.idleReason = idleReason;
        this.playbackRate = playbackRate;
        this.activeTrackIds = activeTrackIds;
        this.customData = customData;
    }

    public int getPlayerState() {
        return playerState;
    }

    public int getIdleReason() {
        return idleReason;
    }

    public double getPlaybackRate() {
        return playbackRate;
    }

    @Nullable
    public long[] getActiveTrackIds() {
        return activeTrackIds;
    }

    /**
     * Data a custom receiver adds to its status; none without a receiver.
     */
    @Nullable
    public JSONObject getCustomData() {
        return customData;
    }
}
