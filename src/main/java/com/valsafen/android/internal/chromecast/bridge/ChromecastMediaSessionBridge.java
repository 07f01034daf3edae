/*
 * Mirrors the media playback of a Cast receiver into a web player through JavaScript, and forwards
 * the web player's play, pause, seek, track and rate commands to a RemoteMediaClient. initialize
 * requests the receiver status, and when the result arrives (unless unload came first) it sends
 * the source, sets initialized, starts the progress listener and pushes a full status update.
 * Commands from JavaScript are posted to the main thread and are dropped until initialized is
 * true, and scripts sent through executeScript are also dropped then. notifySourceChange is the
 * one outgoing path that executes regardless of that flag. onPause and onResume stop and restart
 * the progress ticks, and a resume after a pause resyncs the source and status.
 */
package com.valsafen.android.internal.chromecast.bridge;

import android.util.Log;
import android.webkit.JavascriptInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaSeekOptions;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.MediaTrack;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.api.ResultCallback;
import com.valsafen.android.internal.thread.MainThreadUtils;
import com.valsafen.android.internal.util.JavaScriptBridge;
import com.valsafen.android.internal.util.json.JsonSerializer;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChromecastMediaSessionBridge {
    /**
     * Name of the JavaScript object that receives upward calls; each script is built by appending
     * a method name and its arguments to it.
     */
    private static final String CHROMECAST_MEDIA_SESSION_UPWARD_BRIDGE =
            "chromecastMediaSessionUpwardBridge";
    /**
     * Passed to addProgressListener, so notifyTimeChange fires about four times a second while the
     * listener is attached.
     */
    private static final long PROGRESS_INTERVAL = 250; // ms

    @NonNull private final JavaScriptBridge javaScript;
    @NonNull private final RemoteMediaClient remoteMediaClient;
    @NonNull private final ProgressCallback progressListener;
    /**
     * Stays null until setReceiverVersion is called; notifySourceChange reads it to choose where
     * the source data comes from.
     */
    @Nullable private Integer receiverVersion = null;
    /**
     * Gates both incoming commands and outgoing scripts. It becomes true only in the first status
     * result of initialize and false again in unload.
     */
    private boolean initialized = false;
    /**
     * Set by unload; a status result that arrives afterwards no longer initializes the bridge.
     */
    private boolean unloaded = false;
    /**
     * Records whether progressListener is registered, so repeated attach or detach calls register
     * or remove it at most once.
     */
    private boolean listenersAttached = false;
    /**
     * Set by onPause and cleared by onResume; when still set at resume, it makes onResume request
     * a fresh status.
     */
    private boolean isPlayerPaused = false;
    /**
     * Becomes true once a non-empty active track list has been sent and is never reset here, so
     * later status updates leave out "activeTracks".
     */
    private boolean activeTrackUpdateFlag = false;

    public ChromecastMediaSessionBridge(
            @NonNull final RemoteMediaClient remoteMediaClient,
            @NonNull final JavaScriptBridge javaScript) {
        // The bridge must be built on the main thread, where all later Cast client calls are made.
        MainThreadUtils.assertMainThread();
        this.remoteMediaClient = remoteMediaClient;
        this.javaScript = javaScript;

        progressListener = new ProgressCallback();
    }

    /**
     * Method to be called once the ChromecastMediaSessionBridge has been instantiated. Once the
     * Chromecast status request completes, the initialized attribute will be true.
     */
    @SuppressWarnings("unused")
    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void initialize() {
        // The posted work runs on the main thread, which the helper methods assert before touching
        // the Cast client.
        MainThreadUtils.runOrPostToMainThread(new Runnable() {
            @Override
            public void run() {
                remoteMediaClient.requestStatus().setResultCallback(
                        new ResultCallback<RemoteMediaClient.MediaChannelResult>() {
                            @Override
                            public void onResult(@NonNull RemoteMediaClient.MediaChannelResult result) {
                                // An unload that happens before the status result arrives leaves
                                // the bridge uninitialized for good.
                                if (unloaded) return;
                                // The source is sent before initialized is set; this works only
                                // because notifySourceChange does not go through executeScript.
                                notifySourceChange();
                                // This must come before onMediaStatusUpdate, or executeScript
                                // would drop the first status update.
                                initialized = true;
                                attachProgressListener();
                                try {
                                    onMediaStatusUpdate();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
            }
        });
    }

    /**
     * Builds one JSON object from the current client state. The duration, paused and tracks keys
     * are attempted every time; buffers, playbackRate and activeTracks only when a MediaStatus
     * exists. For example, a paused 90 s on-demand stream yields at least
     * {"duration":90,"paused":true}. Must run on the main thread, and the result is dropped unless
     * initialized.
     */
    public void onMediaStatusUpdate() throws JSONException {
        MainThreadUtils.assertMainThread();
        JSONObject statusUpdate = new JSONObject();
        MediaStatus status = remoteMediaClient.getMediaStatus();
        putDuration(statusUpdate);
        putPaused(statusUpdate);
        putTracks(statusUpdate);
        if (status != null) {
            putBuffers(statusUpdate, status);
            putPlaybackRate(statusUpdate, status);
            putActiveTracks(statusUpdate, status);
        }
        // Mark the media as ended when the player is idle because playback finished.
        if ((remoteMediaClient.getPlayerState() == MediaStatus.PLAYER_STATE_IDLE) &&
                (remoteMediaClient.getIdleReason() == MediaStatus.IDLE_REASON_FINISHED)) {
            putValue(statusUpdate, "ended", true);
        }
        // The JSON text is escaped because it is placed inside single quotes; a quote in a track
        // name would otherwise end the literal early.
        executeScript(CHROMECAST_MEDIA_SESSION_UPWARD_BRIDGE +
                ".notifyMediaStatusUpdate('" + escapeJsString(statusUpdate.toString()) + "')");
    }

    /**
     * Stops the progress ticks; the flag is set inside the posted task so it keeps its order with
     * a later onResume on the main thread queue.
     */
    public void onPause() {
        MainThreadUtils.runOrPostToMainThread(new Runnable() {
            @Override
            public void run() {
                detachProgressListener();
                isPlayerPaused = true;
            }
        });
    }

    public void onResume() {
        MainThreadUtils.runOrPostToMainThread(new Runnable() {
            @Override
            public void run() {
                // No effect if the listener is still attached.
                attachProgressListener();
                // A pause may hide changes made on the receiver, so only a resume that follows a
                // pause asks for a new status.
                if (isPlayerPaused) {
                    remoteMediaClient.requestStatus()
                            .setResultCallback(new ResultCallback<RemoteMediaClient.MediaChannelResult>() {
                                @Override
                                public void onResult(@NonNull RemoteMediaClient.MediaChannelResult result) {
                                    // The source is sent whatever the state, while the status
                                    // update still needs initialized to be true.
                                    ChromecastMediaSessionBridge.this.notifySourceChange();
                                    try {
                                        ChromecastMediaSessionBridge.this.onMediaStatusUpdate();
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                }
                // Cleared only after the check above has decided whether to resync.
                isPlayerPaused = false;
            }
        });
    }

    @SuppressWarnings("unused")
    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void pause() {
        MainThreadUtils.runOrPostToMainThread(new Runnable() {
            @Override
            public void run() {
                // Calls made before initialization, or after unload, are silently dropped.
                if (initialized) {
                    remoteMediaClient.pause();
                }
            }
        });
    }

    @SuppressWarnings("unused")
    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void play() {
        MainThreadUtils.runOrPostToMainThread(new Runnable() {
            @Override
            public void run() {
                if (initialized) {
                    remoteMediaClient.play();
                }
            }
        });
    }

    @SuppressWarnings("unused")
    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void seek(final double time) {
        MainThreadUtils.runOrPostToMainThread(new Runnable() {
            @Override
            public void run() {
                if (initialized) {
                    // JavaScript passes seconds and the seek takes milliseconds, e.g. 12.3456 s
                    // rounds to 12346 ms.
                    long position = Math.round(time * 1000);
                    // RESUME_STATE_UNCHANGED keeps the current play or pause state after the seek.
                    MediaSeekOptions options = new MediaSeekOptions.Builder()
                            .setPosition(position)
                            .setResumeState(MediaSeekOptions.RESUME_STATE_UNCHANGED).build();
                    remoteMediaClient.seek(options)
                            .setResultCallback(new ResultCallback<RemoteMediaClient.MediaChannelResult>() {
                                @Override
                                public void onResult(@NonNull RemoteMediaClient.MediaChannelResult result) {
                                    // The outcome is reported only if the bridge is still
                                    // initialized when the callback runs.
                                    if (result.getStatus().isSuccess()) {
                                        runIfInitialized(ChromecastMediaSessionBridge.this,
                                                CHROMECAST_MEDIA_SESSION_UPWARD_BRIDGE + ".notifySeekSuccess()");
                                    } else {
                                        String message = result.getStatus().getStatusMessage();
                                        // Falls back to a fixed text so the JavaScript call always
                                        // gets a string.
                                        if (message == null) {
                                            message = "Error while seeking";
                                        }
                                        runIfInitialized(ChromecastMediaSessionBridge.this,
                                                CHROMECAST_MEDIA_SESSION_UPWARD_BRIDGE + ".notifySeekError('" + escapeJsString(message) + "')");
                                    }
                                }

                            });
                }
            }
        });
    }

    @SuppressWarnings("unused")
    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void setActiveTracks(final String activeTracksJson) {
        // Parsing runs on the calling thread; malformed JSON or a non-numeric entry throws, is
        // swallowed, and no track change is sent. For example "[1,3]" gives the ids 1 and 3.
        try {
            JSONArray activeTracksJsonArray = new JSONArray(activeTracksJson);
            // Copied into a final array so the posted task can capture it.
            final long[] trackIds = new long[activeTracksJsonArray.length()];
            for (int i  = 0; i < activeTracksJsonArray.length(); i++) {
                trackIds[i] = activeTracksJsonArray.getLong(i);
            }
            MainThreadUtils.runOrPostToMainThread(new Runnable() {
                @Override
                public void run() {
                    if (initialized) {
                        remoteMediaClient.setActiveMediaTracks(trackIds);
                    }
                }
            });
        } catch (JSONException e) {
        }
    }

    @SuppressWarnings("unused")
    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void setPlaybackRate(final double playbackRate) {
        MainThreadUtils.runOrPostToMainThread(new Runnable() {
            @Override
            public void run() {
                if (initialized) {
                    // make sure that the playbackRate falls in the range [0.5, 2]
                    double adjustedPlaybackRate = Math.max(Math.min(playbackRate, 2), 0.5);
                    // For example, a request of 3 is sent as 2 and 0.25 is sent as 0.5.
                    remoteMediaClient.setPlaybackRate(adjustedPlaybackRate);
                }
            }
        });
    }

    /**
     * Notifies the ChromecastMediaSessionBridge of the custom receiver version. A value of 0 or less
     * makes the bridge fall back to the content id of the media info for the sources. If this method
     * is not called the version stays 'null', which has the same effect.
     * @param version the receiver version
     */
    @SuppressWarnings("unused")
    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void setReceiverVersion(final int version) {
        // Written directly on the calling thread without posting; it takes effect at the next
        // notifySourceChange.
        receiverVersion = version;
    }

    @SuppressWarnings("unused")
    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void stop() {
        MainThreadUtils.runOrPostToMainThread(new Runnable() {
            @Override
            public void run() {
                // Dropped when the bridge is not initialized.
                if (initialized) {
                    remoteMediaClient.stop();
                }
            }
        });
    }

    /**
     * Called when the Chromecast media session unloads. Marks the bridge as no longer initialized
     * and detaches the progress listener.
     */
    @SuppressWarnings("unused")
    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void unload() {
        // Both flags are set at once on the calling thread so scripts stop immediately, while
        // listener removal is posted because detachProgressListener asserts the main thread.
        initialized = false;
        // Never reset here, so a bridge cannot be initialized again after unload.
        unloaded = true;
        MainThreadUtils.runOrPostToMainThread(new Runnable() {
            @Override
            public void run() {
                detachProgressListener();
            }
        });
    }

    private void putPlaybackRate(JSONObject statusUpdate, MediaStatus status) {
        putValue(statusUpdate, "playbackRate", status.getPlaybackRate());
    }

    /**
     * Ignores the values passed in and reads the approximate stream position itself in
     * notifyTimeChange.
     */
    private class ProgressCallback implements RemoteMediaClient.ProgressListener {
        @Override
        public void onProgressUpdated(long progressMs, long durationMs) {
            MainThreadUtils.assertMainThread();
            notifyTimeChange();
        }
    }

    private void notifyTimeChange() {
        // Converts milliseconds to seconds, e.g. 1500 ms becomes 1.5; dropped unless initialized.
        executeScript(CHROMECAST_MEDIA_SESSION_UPWARD_BRIDGE + ".notifyTimeChange(" +
                remoteMediaClient.getApproximateStreamPosition() / 1000d + ")");
    }

    private void attachProgressListener() {
        MainThreadUtils.assertMainThread();
        if (!listenersAttached) {
            // Registers with the 250 ms interval defined above.
            remoteMediaClient.addProgressListener(progressListener, PROGRESS_INTERVAL);
            listenersAttached = true;
        }

    }

    private void detachProgressListener() {
        MainThreadUtils.assertMainThread();
        if (listenersAttached) {
            remoteMediaClient.removeProgressListener(progressListener);
            listenersAttached = false;
        }
    }

    /**
     * Each MediaTrack is serialized and parsed back into a JSONObject so it nests as an object
     * rather than as a string. A parse failure throws out of onMediaStatusUpdate; missing media
     * info or track list leaves the key out.
     */
    private void putTracks(JSONObject statusUpdate) throws JSONException {
        MediaInfo mediaInfo = remoteMediaClient.getMediaInfo();
        if (mediaInfo == null) {
            return;
        }
        List<MediaTrack> tracks = mediaInfo.getMediaTracks();
        if (tracks == null) {
            return;
        }
        JSONArray jsonTrackList = new JSONArray();
        for (MediaTrack mediaTrack : tracks) {
            String trackJson = JsonSerializer.toJson(mediaTrack);
            JSONObject jsonTrack = new JSONObject(trackJson);
            jsonTrackList.put(jsonTrack);
        }
        putValue(statusUpdate, "tracks", jsonTrackList);
    }

    /**
     * Static helper used from the seek callback; it checks the flag at the moment the script would
     * run.
     */
    static void runIfInitialized(final ChromecastMediaSessionBridge mediaSession, final String javaScriptString) {
        if (mediaSession.initialized) {
            mediaSession.javaScript.execute(javaScriptString);
        }
    }

    /**
     * Buffers come only from a "buffers" object in the receiver's custom data; if either is absent
     * the key is left out.
     */
    private void putBuffers(JSONObject statusUpdate, MediaStatus status) {
        JSONObject customData = status.getCustomData();
        if (customData != null) {
            JSONObject buffers = customData.optJSONObject("buffers");
            if (buffers == null) {
                return;
            }
            putValue(statusUpdate, "buffers", buffers);
        }
    }

    /**
     * Every status and time script passes through this gate, so nothing is sent while
     * uninitialized.
     */
    private void executeScript(String scriptText) {
        if (initialized) {
            javaScript.execute(scriptText);
        }
    }

    // Escapes a value so it can be placed inside a single-quoted JavaScript string literal.
    private static String escapeJsString(String value) {
        // Backslashes are doubled first; doing it later would double the backslashes added for
        // quotes and line breaks. For example it's becomes it\'s.
        return value.replace("\\", "\\\\")
                .replace("'", "\\'")
                .replace("\n", "\\n")
                .replace("\r", "\\r");
    }

    /**
     * A failed put is logged and skipped, so one bad value does not lose the rest of the update.
     */
    private void putValue(JSONObject statusUpdate, String key, Object value) {
        try {
            statusUpdate.put(key, value);
        } catch (JSONException e) {
            Log.e("ChromecastMediaSession",
                    "JSONException from JSONObject.put while" +
                            "constructing media status update", e);
        }
    }


    private void putDuration(JSONObject statusUpdate) {
        // Live streams get no duration key; otherwise milliseconds become seconds, e.g. 125000
        // becomes 125.0.
        if (!remoteMediaClient.isLiveStream()) {
            // stream duration is measured in milliseconds, duration is expected in seconds
            putValue(statusUpdate, "duration", remoteMediaClient.getStreamDuration() / 1000d);
        }
    }

    private void putPaused(JSONObject statusUpdate) {
        putValue(statusUpdate, "paused", remoteMediaClient.isPaused());
    }

    /**
     * Ids are cast to int, e.g. [2, 5] is sent as [2,5]. An empty list leaves the flag unset, so a
     * later non-empty list can still be sent.
     */
    private void putActiveTracks(JSONObject statusUpdate, MediaStatus status) {
        JSONArray activeTracks = new JSONArray();
        long[] activeTrackIds = status.getActiveTrackIds();
        if (activeTrackIds == null) {
            return;
        }
        for (long activeTrackId : activeTrackIds) {
            activeTracks.put((int) activeTrackId);
        }
        // Only put the active tracks if they are defined and only once.
        if (activeTracks.length() != 0 && !activeTrackUpdateFlag) {
            putValue(statusUpdate, "activeTracks", activeTracks);
            activeTrackUpdateFlag = true;
        }
    }

    /**
     * Notify the web player that the source of the Cast session has changed.
     */
    private void notifySourceChange() {
        // With a receiver version above 0 the source and source description are read from the
        // custom data of the media status; otherwise the content id of the media info is used
        // as the sources of the source description.
        JSONObject sourceJSON = null;
        // Both stay null when nothing is found, and String.valueOf then sends the text null.
        JSONObject sourceDescriptionJSON = null;

        // A positive version reads the receiver's custom data; null, zero or negative falls back
        // to the media info.
        if (receiverVersion != null && receiverVersion > 0) {
            MediaStatus status = remoteMediaClient.getMediaStatus();
            if (status != null) {
                JSONObject customData = status.getCustomData();
                if (customData != null) {
                    // optJSONObject gives null when a key is missing or is not an object, so each
                    // value may be null on its own.
                    sourceDescriptionJSON = customData.optJSONObject("sourceDescription");
                    sourceJSON = customData.optJSONObject("currentSource");
                }
            }
        } else {
            MediaInfo mediaInfo = remoteMediaClient.getMediaInfo();
            if (mediaInfo != null) {
                try {
                    sourceDescriptionJSON = new JSONObject();
                    // The content id is stored as the "sources" value, e.g. {"sources":"<content
                    // id>"}.
                    sourceDescriptionJSON.put("sources", mediaInfo.getContentId());
                } catch (JSONException e) {
                    // If building fails, the source description is sent as null.
                    sourceDescriptionJSON = null;
                }
            }
        }
        // The call is wrapped in a check that the upward bridge exists on the JavaScript side.
        // Both arguments are passed as JSON text inside single-quoted strings.
        javaScript.execute("if (chromecastMediaSessionUpwardBridge) {" +
                CHROMECAST_MEDIA_SESSION_UPWARD_BRIDGE + ".notifySourceChange('" +
                escapeJsString(String.valueOf(sourceJSON)) + "', '" +
                escapeJsString(String.valueOf(sourceDescriptionJSON)) + "');" +
                "}");
    }
}
