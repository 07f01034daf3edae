// Stand-in for the Google Cast framework (not available here): only the members this app calls.
package com.google.android.gms.cast.framework.media;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.cast.CastStatusCodes;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadRequestData;
import com.google.android.gms.cast.MediaSeekOptions;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Controls media on the receiver of a Cast session. With no receiver here, it plays the loaded
 * media itself on the clock: the position runs from the load's start time at the playback rate
 * while playing, and playback finishes at the stream duration. Status callbacks, request results
 * and progress updates are posted to the main looper, as the receiver's answers would arrive.
 * {@link #getLastLoadRequestForTest()} lets a test see what was loaded.
 */
public class RemoteMediaClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Callback> callbacks = new ArrayList<>();
    private final Map<ProgressListener, Runnable> progressTicks = new HashMap<>();
    @Nullable private MediaLoadRequestData lastLoadRequest;
    @Nullable private MediaInfo mediaInfo;
    private int playerState = MediaStatus.PLAYER_STATE_IDLE;
    private int idleReason = MediaStatus.IDLE_REASON_NONE;
    private double playbackRate = 1.0;
    @Nullable private long[] activeTrackIds;
    /** Stream position in milliseconds at {@link #positionTime}. */
    private long position;
    /** SystemClock.elapsedRealtime() when {@link #position} was taken. */
    private long positionTime;

    /**
     * Made by the stand-in's CastSession.
     */
    public RemoteMediaClient() {}

    /**
     * Test hook of this stand-in: the last request given to {@link #load}, or null before any.
     */
    @Nullable
    public MediaLoadRequestData getLastLoadRequestForTest() {
        return lastLoadRequest;
    }

    @NonNull
    public PendingResult<MediaChannelResult> load(@NonNull MediaLoadRequestData loadRequestData) {
        lastLoadRequest = loadRequestData;
        mediaInfo = loadRequestData.getMediaInfo();
        Boolean autoplay = loadRequestData.getAutoplay();
        playerState = autoplay == null || autoplay
                ? MediaStatus.PLAYER_STATE_PLAYING : MediaStatus.PLAYER_STATE_PAUSED;
        idleReason = MediaStatus.IDLE_REASON_NONE;
        playbackRate = 1.0;
        activeTrackIds = null;
        setPosition(loadRequestData.getCurrentTime());
        return statusChanged();
    }

    @NonNull
    public PendingResult<MediaChannelResult> requestStatus() {
        return result(new Status(CastStatusCodes.SUCCESS));
    }

    @NonNull
    public PendingResult<MediaChannelResult> play() {
        if (mediaInfo == null) {
            return noMedia();
        }
        advance();
        playerState = MediaStatus.PLAYER_STATE_PLAYING;
        idleReason = MediaStatus.IDLE_REASON_NONE;
        return statusChanged();
    }

    @NonNull
    public PendingResult<MediaChannelResult> pause() {
        if (mediaInfo == null) {
            return noMedia();
        }
        advance();
        if (playerState == MediaStatus.PLAYER_STATE_PLAYING) {
            playerState = MediaStatus.PLAYER_STATE_PAUSED;
        }
        return statusChanged();
    }

    @NonNull
    public PendingResult<MediaChannelResult> stop() {
        if (mediaInfo == null) {
            return noMedia();
        }
        advance();
        playerState = MediaStatus.PLAYER_STATE_IDLE;
        idleReason = MediaStatus.IDLE_REASON_CANCELED;
        return statusChanged();
    }

    @NonNull
    public PendingResult<MediaChannelResult> seek(@NonNull MediaSeekOptions options) {
        if (mediaInfo == null) {
            return noMedia();
        }
        advance();
        setPosition(options.getPosition());
        if (options.getResumeState() == MediaSeekOptions.RESUME_STATE_PLAY) {
            playerState = MediaStatus.PLAYER_STATE_PLAYING;
        } else if (options.getResumeState() == MediaSeekOptions.RESUME_STATE_PAUSE) {
            playerState = MediaStatus.PLAYER_STATE_PAUSED;
        }
        return statusChanged();
    }

    @NonNull
    public PendingResult<MediaChannelResult> setActiveMediaTracks(@NonNull long[] trackIds) {
        if (mediaInfo == null) {
            return noMedia();
        }
        activeTrackIds = trackIds.clone();
        return statusChanged();
    }

    /**
     * @throws IllegalArgumentException outside the range 0.5 to 2
     */
    @NonNull
    public PendingResult<MediaChannelResult> setPlaybackRate(double playbackRate) {
        if (playbackRate < 0.5 || playbackRate > 2) {
            throw new IllegalArgumentException("playbackRate must be between 0.5 and 2");
        }
        if (mediaInfo == null) {
            return noMedia();
        }
        advance();
        this.playbackRate = playbackRate;
        return statusChanged();
    }

    /**
     * Null until media is loaded.
     */
    @Nullable
    public MediaStatus getMediaStatus() {
        if (mediaInfo == null) {
            return null;
        }
        advance();
        return new MediaStatus(playerState, idleReason, playbackRate,
                activeTrackIds == null ? null : activeTrackIds.clone(), null);
    }

    @Nullable
    public MediaInfo getMediaInfo() {
        return mediaInfo;
    }

    public int getPlayerState() {
        advance();
        return playerState;
    }

    public int getIdleReason() {
        advance();
        return idleReason;
    }

    public boolean isPaused() {
        return getPlayerState() == MediaStatus.PLAYER_STATE_PAUSED;
    }

    public boolean isLiveStream() {
        return mediaInfo != null && mediaInfo.getStreamType() == MediaInfo.STREAM_TYPE_LIVE;
    }

    /**
     * In milliseconds; 0 without media.
     */
    public long getStreamDuration() {
        return mediaInfo == null ? 0 : mediaInfo.getStreamDuration();
    }

    /**
     * The position in milliseconds, worked out from the last known one and the time since.
     */
    public long getApproximateStreamPosition() {
        if (mediaInfo == null) {
            return 0;
        }
        advance();
        return position;
    }

    public void registerCallback(@NonNull Callback callback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void unregisterCallback(@NonNull Callback callback) {
        callbacks.remove(callback);
    }

    /**
     * The listener hears the position and duration every periodInMs while media plays. Returns
     * false if it was already added.
     */
    public boolean addProgressListener(@NonNull final ProgressListener listener, final long periodInMs) {
        if (progressTicks.containsKey(listener)) {
            return false;
        }
        Runnable tick = new Runnable() {
            @Override
            public void run() {
                if (mediaInfo != null && getPlayerState() == MediaStatus.PLAYER_STATE_PLAYING) {
                    listener.onProgressUpdated(getApproximateStreamPosition(), getStreamDuration());
                }
                handler.postDelayed(this, periodInMs);
            }
        };
        progressTicks.put(listener, tick);
        handler.postDelayed(tick, periodInMs);
        return true;
    }

    public void removeProgressListener(@NonNull ProgressListener listener) {
        Runnable tick = progressTicks.remove(listener);
        if (tick != null) {
            handler.removeCallbacks(tick);
        }
    }

    /**
     * Moves the position on by the time played since it was last taken, and finishes playback at
     * the end of a stream with a known duration.
     */
    private void advance() {
        long now = SystemClock.elapsedRealtime();
        if (playerState == MediaStatus.PLAYER_STATE_PLAYING) {
            position += Math.round((now - positionTime) * playbackRate);
            long duration = getStreamDuration();
            if (!isLiveStream() && duration > 0 && position >= duration) {
                position = duration;
                playerState = MediaStatus.PLAYER_STATE_IDLE;
                idleReason = MediaStatus.IDLE_REASON_FINISHED;
                statusChanged();
            }
        }
        positionTime = now;
    }

    /**
     * Takes a new position in milliseconds, kept within the stream's known duration.
     */
    private void setPosition(long positionMs) {
        long duration = getStreamDuration();
        if (!isLiveStream() && duration > 0 && positionMs > duration) {
            positionMs = duration;
        }
        position = Math.max(0, positionMs);
        positionTime = SystemClock.elapsedRealtime();
    }

    /**
     * Posts onStatusUpdated to the registered callbacks (a copy, so a callback may unregister
     * itself) and returns a successful result.
     */
    private PendingResult<MediaChannelResult> statusChanged() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (Callback callback : new ArrayList<>(callbacks)) {
                    callback.onStatusUpdated();
                }
            }
        });
        return result(new Status(CastStatusCodes.SUCCESS));
    }

    private PendingResult<MediaChannelResult> noMedia() {
        return result(new Status(CastStatusCodes.INVALID_REQUEST, "No current media session"));
    }

    private PendingResult<MediaChannelResult> result(@NonNull final Status status) {
        final MediaChannelResult channelResult = new MediaChannelResult() {
            @NonNull
            @Override
            public Status getStatus() {
                return status;
            }
        };
        return new PendingResult<MediaChannelResult>() {
            @Override
            public void setResultCallback(@NonNull final ResultCallback<? super MediaChannelResult> callback) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResult(channelResult);
                    }
                });
            }
        };
    }

    /**
     * The result of a media request.
     */
    public interface MediaChannelResult extends Result {
    }

    /**
     * Hears the stream position and duration, in milliseconds, at the period it was added with.
     */
    public interface ProgressListener {
        void onProgressUpdated(long progressMs, long durationMs);
    }

    /**
     * Hears media status updates.
     */
    public abstract static class Callback {
        public void onStatusUpdated() {}
    }
}
