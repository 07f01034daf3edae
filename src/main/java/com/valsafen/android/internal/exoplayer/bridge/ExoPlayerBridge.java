/*
 * Every script call goes through run: the body moves to the main thread, and its return value or
 * exception becomes the answer for the call's id. Tracks live in two maps keyed by track id, one
 * holding the track wrapper and the other its format group. addTrack fills both maps, and
 * removeTrack and createMediaSource empty them. Segment data crosses as a reference and a URI,
 * never as bytes. Times arrive as double seconds and reach the pipeline as whole microseconds.
 */
package com.valsafen.android.internal.exoplayer.bridge;

import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.valsafen.android.internal.contentprotection.integration.ContentProtectionInitProvider;
import com.valsafen.android.internal.exoplayer.RepresentationInfo;
import com.valsafen.android.internal.exoplayer.TheoChunkSource;
import com.valsafen.android.internal.exoplayer.TheoExoPlayer;
import com.valsafen.android.internal.exoplayer.TheoMediaSource;
import com.valsafen.android.internal.exoplayer.TrackWrapper;
import com.valsafen.android.internal.exoplayer.texttrack.TextTrackBridge;
import com.valsafen.android.internal.exoplayer.util.TimeRange;
import com.valsafen.android.internal.host.PlayerHost;
import com.valsafen.android.internal.javascript.callback.CallbackErrorCode;
import com.valsafen.android.internal.javascript.callback.SimpleJsCallback;
import com.valsafen.android.internal.thread.MainThreadUtils;
import com.valsafen.android.internal.util.DataReference;
import com.valsafen.exoplayer2.C;
import com.valsafen.exoplayer2.Format;
import com.valsafen.exoplayer2.source.TrackGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * The script player's way to the native pipeline: it is registered in the script context as
 * valsafenExoPlayerBridge and owns the player built for it.
 *
 * The script creates a media source, adds its tracks (each with its representations, the first one
 * active), prepares the player and appends segments once the listener it gave to createMediaSource
 * is called on valsafenExoListener (the sample streams exist then; again after each hard quality
 * switch). Times are in seconds. Each call carries a callback id and is answered on
 * valsafenExoCallbackHandler: handle(id) when done, handle(id, value) when it has a value, or
 * error(id, code, message) when it failed. Calls arrive off the main thread and run on it.
 */
public class ExoPlayerBridge {
    private final ViewGroup container;
    private final TheoExoPlayer exoPlayer;
    private final TextTrackBridge textTrackBridge;
    private final PlayerHost playerHost;
    private final boolean chromeless;
    private final ContentProtectionInitProvider contentProtectionInitProvider;

    /**
     * Null until createMediaSource runs; calls that use it before then throw, and the script gets
     * an error answer.
     */
    private TheoMediaSource mediaSource;
    /**
     * Has the same keys as trackGroups. addTrack, removeTrack and createMediaSource keep the two
     * maps in step.
     */
    private final Map<String, TrackWrapper> tracks = new HashMap<>();
    private final Map<String, TrackGroup> trackGroups = new HashMap<>();

    public ExoPlayerBridge(ViewGroup container, TheoExoPlayer exoPlayer, TextTrackBridge textTrackBridge,
                           PlayerHost playerHost, boolean chromeless,
                           ContentProtectionInitProvider contentProtectionInitProvider) {
        this.container = container;
        this.exoPlayer = exoPlayer;
        this.textTrackBridge = textTrackBridge;
        this.playerHost = playerHost;
        this.chromeless = chromeless;
        this.contentProtectionInitProvider = contentProtectionInitProvider;
    }

    /**
     * A new source replaces the tracks of the one before.
     */
    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void createMediaSource(final int listenerId, int callbackId) {
        run(callbackId, () -> {
            for (TrackWrapper track : tracks.values()) {
                // Each old track is unloaded before the maps forget it, since nothing here reaches
                // it afterwards.
                track.unload();
            }
            tracks.clear();
            trackGroups.clear();
            mediaSource = new TheoMediaSource.TheoMediaSourceFactory(new TheoChunkSource.TheoChunkSourceFactory())
                    .createTheoMediaSource();
            // The listener id is captured, so every later track-selected report from this source
            // calls the same script listener.
            mediaSource.setTrackSelectedCallback(() -> exoPlayer.getExoJSListenerHandler().handle(listenerId));
            return null;
        });
    }

    /**
     * @param type "video" or "audio"
     * @param representationsJson a JSON array of representations
     */
    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void addTrack(final String trackId, final String type, final String representationsJson, int callbackId) {
        run(callbackId, () -> {
            // Any type other than exactly "video" or "audio" maps to -1 and is refused, as is an
            // id already in use.
            int trackType = "video".equals(type) ? C.TRACK_TYPE_VIDEO : "audio".equals(type) ? C.TRACK_TYPE_AUDIO : -1;
            if (trackType == -1 || tracks.containsKey(trackId)) {
                throw new IllegalArgumentException("Cannot add track " + trackId + " of type " + type);
            }
            // A parse failure throws and is answered as an error by run. An empty array gives no
            // formats, and formats[0] then throws the same way.
            RepresentationInfo[] representations = new Gson().fromJson(representationsJson, RepresentationInfo[].class);
            Format[] formats = new Format[representations.length];
            for (int i = 0; i < formats.length; i++) {
                // Each format gets the id trackId/index; for example, "v1/2" for the third
                // representation of track v1.
                formats[i] = representations[i].toExoFormat(trackId + "/" + i);
            }
            TrackGroup trackGroup = new TrackGroup(formats);
            TrackWrapper track = new TrackWrapper(trackId, trackType, trackGroup, exoPlayer.getTrackSelector());
            // The first representation is made active before the track joins the source.
            track.switchQuality(formats[0]);
            // The track is added to the source before the maps, so if adding throws, the id stays
            // free for another try.
            mediaSource.addTrack(track);
            tracks.put(trackId, track);
            trackGroups.put(trackId, trackGroup);
            return null;
        });
    }

    /**
     * Plays the source with the tracks added so far.
     */
    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void prepare(int callbackId) {
        run(callbackId, () -> {
            exoPlayer.prepare(mediaSource);
            return null;
        });
    }

    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void setDuration(final double duration, int callbackId) {
        run(callbackId, () -> {
            // For example, 12.5 seconds becomes 12500000 microseconds.
            mediaSource.setDuration(toUs(duration));
            return null;
        });
    }

    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void switchQuality(final String trackId, final int representationIndex, int callbackId) {
        run(callbackId, () -> {
            // The index counts into the representations that addTrack was given, in their order,
            // so 0 is the first.
            track(trackId).switchQuality(trackGroups.get(trackId).getFormat(representationIndex));
            return null;
        });
    }

    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void appendInitializer(final String trackId, final String reference, final String uri, int callbackId) {
        run(callbackId, () -> {
            track(trackId).appendInitializer(new DataReference(reference, Uri.parse(uri)));
            return null;
        });
    }

    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void appendSegment(final String trackId, final String reference, final String uri, final double start,
                              final double end, final boolean endOfStream, int callbackId) {
        run(callbackId, () -> {
            track(trackId).append(new DataReference(reference, Uri.parse(uri)), new TimeRange(start, end), endOfStream);
            // Runs after each append in the same main-thread task, so no other bridge call comes
            // between the append and the update.
            mediaSource.update();
            return null;
        });
    }

    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void endOfStream(final String trackId, int callbackId) {
        run(callbackId, () -> {
            track(trackId).endOfStream();
            return null;
        });
    }

    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void remove(final String trackId, final double start, final double end, int callbackId) {
        run(callbackId, () -> {
            track(trackId).remove(new TimeRange(start, end));
            return null;
        });
    }

    /**
     * Answers with the buffered ranges as a JSON array of [start, end] pairs.
     */
    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void getBuffered(final String trackId, int callbackId) {
        run(callbackId, () -> {
            List<double[]> ranges = new ArrayList<>();
            // Reads the ranges as the track holds them now; for example, spans 0–8 and 10–12 are
            // answered as [[0.0,8.0],[10.0,12.0]].
            for (TimeRange range : track(trackId).getBuffered()) {
                ranges.add(new double[]{range.getStart(), range.getEnd()});
            }
            // A non-null value, so run answers with handle(id, value) rather than a plain success.
            return new Gson().toJson(ranges);
        });
    }

    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void setSampleOffset(final String trackId, final double offset, int callbackId) {
        run(callbackId, () -> {
            // The offset may be negative, and the conversion then rounds toward zero as well.
            track(trackId).setSampleOffsetUs(toUs(offset));
            return null;
        });
    }

    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void resetTrack(final String trackId, int callbackId) {
        run(callbackId, () -> {
            track(trackId).resetData();
            return null;
        });
    }

    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void removeTrack(final String trackId, int callbackId) {
        run(callbackId, () -> {
            track(trackId).unload();
            // Unloaded first, while the id still finds it; the maps then drop both entries.
            tracks.remove(trackId);
            trackGroups.remove(trackId);
            return null;
        });
    }

    /**
     * Releases the player; the bridge is not used afterwards.
     */
    public void destroy() {
        // Only the player is released; the maps and the media source are left as they are.
        exoPlayer.release();
    }

    private TrackWrapper track(String trackId) {
        TrackWrapper track = tracks.get(trackId);
        // An unknown id throws, and run turns that into an error answer for the call.
        if (track == null) {
            throw new IllegalArgumentException("No track " + trackId);
        }
        return track;
    }

    private static long toUs(double seconds) {
        // Truncates toward zero: 1.0000009 seconds gives 1000000 microseconds, so anything below
        // one microsecond is lost.
        return (long) (seconds * 1000000);
    }

    /**
     * Runs the action on the main thread and answers the script with its value, if not null, or
     * with the failure.
     */
    private void run(final int callbackId, final Callable<String> action) {
        MainThreadUtils.runOrPostToMainThread(() -> {
            SimpleJsCallback callback = new SimpleJsCallback(callbackId, exoPlayer.getExoJSCallbackHandler());
            String value;
            try {
                // Runs on the main thread. Any exception, including those thrown for bad
                // arguments, is caught and answered with code UNKNOWN and its toString text.
                value = action.call();
            } catch (Exception e) {
                callback.onError(CallbackErrorCode.UNKNOWN, e.toString());
                // Returns here, so a failed call gets only the error and never a success as well.
                return;
            }
            if (value == null) {
                callback.onSuccess();
            } else {
                // Values go straight to the handler, such as the JSON string from getBuffered.
                exoPlayer.getExoJSCallbackHandler().handle(callbackId, value);
            }
        });
    }
}
