// Stand-in for the player library's script engine (the JavaScript player that PlayerImpl drives inside its
// WebView; not available here): the player object the expressions of ShadowEngineWebView act on.
// It "plays" a source on the main looper's clock, so Robolectric's clock drives it: no media is fetched or
// decoded. A source it can play is one with an http(s) src, or a Verizon Media source with an asset id whose
// "exp" parameter (epoch seconds), if any, has not passed; it then lasts DURATION_PROPERTY seconds (default
// 1800) and carries one CEA608 caption track. Any other source ends in an "error" event.
// Events go to the object the library registered as the JavaScript interface EVENT_INTERFACE, as
// dispatchEvent(jsRef, eventJson), where jsRef is "player" or "player.textTracks" and the event is a JSON
// object with its "type" and the members the library reads (currentTime, duration, readyState, volume,
// muted, playbackRate, error, track).
// Timing: loading takes LOAD_MS, a seek SEEK_MS, and while playing "timeupdate" fires every TICK_MS.
package stubengine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

class EnginePlayer {
    static final String DURATION_PROPERTY = "stubengine.duration";
    static final long LOAD_MS = 400;
    static final long SEEK_MS = 200;
    static final long TICK_MS = 250;
    /** How far ahead of the position the stand-in media counts as buffered, in seconds. */
    private static final double BUFFER_AHEAD = 30;

    interface EventSink {
        void fire(String jsRef, JSONObject event);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final EventSink sink;

    // the source
    private JSONObject source = null;
    private String src = "";
    private String error = null;
    /** Bumped whenever the source changes, so scheduled work of an earlier source is dropped. */
    private int generation = 0;
    private Double pendingStart = null;
    private long programDateTimeOrigin = 0;

    // playback state, as the script player's properties
    private double currentTime = 0;
    private double duration = Double.NaN;
    private double playbackRate = 1;
    private double volume = 1;
    private boolean muted = false;
    private boolean paused = true;
    private boolean ended = false;
    private boolean seeking = false;
    private boolean autoplay = false;
    private String preload = "auto";
    private int readyState = 0;
    private int seekId = 0;
    private double bufferStart = 0;
    private final List<double[]> played = new ArrayList<>();
    /** The played range being extended; null after a seek. */
    private double[] playing = null;

    // the caption track
    private boolean hasTrack = false;
    private String trackMode = "disabled";

    // the clock
    private boolean ticking = false;
    private long lastTick = 0;
    private boolean suspended = false;
    private boolean destroyed = false;

    EnginePlayer(EventSink sink) {
        this.sink = sink;
    }

    // ---- commands ----

    void play() {
        if (source == null || error != null) {
            return;
        }
        if (ended) {
            seek(0);
        }
        if (!paused) {
            return;
        }
        paused = false;
        fire("play");
        if (readyState >= 3 && !seeking) {
            fire("playing");
        } else {
            fire("waiting");
        }
        updateClock();
    }

    void pause() {
        syncClock();
        if (paused) {
            return;
        }
        paused = true;
        fire("timeupdate");
        fire("pause");
        updateClock();
    }

    /** The player's stop: pauses and unloads the source. */
    void stop() {
        unload();
    }

    void setSource(JSONObject description) {
        unload();
        if (description == null) {
            fire("sourcechange");
            return;
        }
        source = description;
        error = checkSource(description);
        src = firstSrc(description);
        fire("sourcechange");
        final int loading = generation;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (loading == generation && !destroyed) {
                    load();
                }
            }
        }, LOAD_MS);
    }

    void setSrc(String url) {
        JSONObject description = new JSONObject();
        try {
            description.put("sources", new JSONArray().put(new JSONObject().put("src", url)));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        setSource(description);
    }

    void setCurrentTime(double time) {
        if (source == null || error != null) {
            return;
        }
        if (readyState == 0) {
            // before the metadata: the position playback starts from
            pendingStart = time;
            return;
        }
        seek(time);
    }

    void setPlaybackRate(double rate) {
        syncClock();
        if (rate != playbackRate) {
            playbackRate = rate;
            fire("ratechange");
        }
    }

    void setVolume(double value) {
        double clamped = Math.max(0, Math.min(1, value));
        if (clamped != volume) {
            volume = clamped;
            fire("volumechange");
        }
    }

    void setMuted(boolean value) {
        if (value != muted) {
            muted = value;
            fire("volumechange");
        }
    }

    void setAutoplay(boolean value) {
        autoplay = value;
    }

    void setPreload(String value) {
        preload = value;
    }

    /** Seeks to the program date time, given in milliseconds since the epoch. */
    void setCurrentProgramDateTime(long millis) {
        if (readyState > 0) {
            seek((millis - programDateTimeOrigin) / 1000.0);
        }
    }

    void setTrackMode(int index, String mode) {
        if (!hasTrack || index != 0 || !("disabled".equals(mode) || "hidden".equals(mode) || "showing".equals(mode))) {
            return;
        }
        if (!mode.equals(trackMode)) {
            trackMode = mode;
            fireTrack("change");
        }
    }

    // ---- properties, as JSON values ----

    String read(String property) {
        syncClock();
        switch (property) {
            case "currentTime": return number(currentTime);
            case "duration": return number(duration);
            case "playbackRate": return number(playbackRate);
            case "volume": return number(volume);
            case "muted": return String.valueOf(muted);
            case "paused": return String.valueOf(paused);
            case "ended": return String.valueOf(ended);
            case "seeking": return String.valueOf(seeking);
            case "autoplay": return String.valueOf(autoplay);
            case "preload": return JSONObject.quote(preload);
            case "src": return JSONObject.quote(src);
            case "readyState": return String.valueOf(readyState);
            case "error": return error == null ? "null" : JSONObject.quote(error);
            // These are fixed at 1280 by 720 once metadata is in, whatever the source, whereas a
            // real player reports the size of the video it decoded.
            case "videoWidth": return readyState > 0 ? "1280" : "0";
            case "videoHeight": return readyState > 0 ? "720" : "0";
            default: return null;
        }
    }

    /** player.currentProgramDateTime.getTime(): null (a TypeError in a script) before the metadata. */
    String readProgramDateTime() {
        syncClock();
        return readyState > 0 ? number(programDateTimeOrigin + Math.floor(currentTime * 1000)) : "null";
    }

    /** AndroidSdkSerializer.timeRangesToArray(player.buffered | played | seekable). */
    String readTimeRanges(String which) {
        syncClock();
        JSONArray ranges = new JSONArray();
        if (readyState > 0) {
            if ("buffered".equals(which)) {
                ranges.put(range(bufferStart, Math.min(duration, currentTime + BUFFER_AHEAD)));
            } else if ("seekable".equals(which)) {
                ranges.put(range(0, duration));
            } else {
                for (double[] part : played) {
                    ranges.put(range(part[0], part[1]));
                }
            }
        }
        return ranges.toString();
    }

    // ---- the WebView's lifecycle ----

    void suspend() {
        syncClock();
        suspended = true;
        updateClock();
    }

    void resume() {
        suspended = false;
        updateClock();
    }

    void destroy() {
        destroyed = true;
        generation++;
        updateClock();
    }

    // ---- loading, seeking and the clock ----

    private void load() {
        if (error != null) {
            fire("error");
            return;
        }
        hasTrack = true;
        trackMode = "disabled";
        fireTrack("addtrack");
        duration = Double.parseDouble(System.getProperty(DURATION_PROPERTY, "1800"));
        // Program date time counts from the wall clock at load, not from timestamps in the stream,
        // so it differs between runs; for example, 90 seconds in reads as the load time plus 90000
        // ms.
        programDateTimeOrigin = System.currentTimeMillis();
        fire("durationchange");
        setReadyState(1);
        if (pendingStart != null && pendingStart > 0) {
            seeking = true;
            currentTime = clamp(pendingStart);
            fire("seeking");
            seeking = false;
            bufferStart = currentTime;
            fire("timeupdate");
            fire("seeked");
        }
        pendingStart = null;
        setReadyState(2);
        fire("loadeddata");
        // Ready state goes straight to 4 and stays there until the next unload, so this stub never
        // runs short of data during playback, unlike a real player fetching over a network.
        setReadyState(4);
        if (autoplay && paused) {
            paused = false;
            fire("play");
        }
        if (!paused) {
            fire("playing");
        }
        updateClock();
    }

    private void seek(double time) {
        syncClock();
        final double target = clamp(time);
        ended = false;
        seeking = true;
        currentTime = target;
        playing = null;
        fire("seeking");
        if (!paused) {
            fire("waiting");
        }
        updateClock();
        final int seekGeneration = generation;
        final int thisSeek = ++seekId;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (seekGeneration != generation || thisSeek != seekId || destroyed) {
                    return;
                }
                seeking = false;
                bufferStart = target;
                fire("timeupdate");
                fire("seeked");
                if (!paused) {
                    fire("playing");
                }
                updateClock();
            }
        }, SEEK_MS);
    }

    private void unload() {
        syncClock();
        generation++;
        boolean wasPlaying = !paused;
        if (hasTrack) {
            fireTrack("removetrack");
            hasTrack = false;
        }
        source = null;
        src = "";
        error = null;
        pendingStart = null;
        currentTime = 0;
        duration = Double.NaN;
        paused = true;
        ended = false;
        seeking = false;
        bufferStart = 0;
        played.clear();
        playing = null;
        if (wasPlaying) {
            fire("pause");
        }
        setReadyState(0);
        updateClock();
    }

    private boolean advancing() {
        return !paused && !seeking && !suspended && !destroyed && readyState >= 3;
    }

    /** Starts or stops the clock to match the state. */
    private void updateClock() {
        if (advancing() && !ticking) {
            ticking = true;
            lastTick = SystemClock.uptimeMillis();
            handler.postDelayed(tick, TICK_MS);
        } else if (!advancing() && ticking) {
            ticking = false;
            handler.removeCallbacks(tick);
        }
    }

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!ticking) {
                return;
            }
            syncClock();
            if (currentTime >= duration) {
                currentTime = duration;
                paused = true;
                ended = true;
                ticking = false;
                fire("timeupdate");
                fire("pause");
                fire("ended");
                return;
            }
            fire("timeupdate");
            handler.postDelayed(this, TICK_MS);
        }
    };

    /** Moves the position on by the clock time passed since the last sync, at the playback rate. */
    private void syncClock() {
        if (!ticking) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        double from = currentTime;
        currentTime = Math.min(duration, currentTime + (now - lastTick) / 1000.0 * playbackRate);
        lastTick = now;
        addPlayed(from, currentTime);
    }

    // ---- helpers ----

    private void setReadyState(int state) {
        if (state != readyState) {
            readyState = state;
            fire("readystatechange");
        }
    }

    private double clamp(double time) {
        return Math.max(0, Math.min(duration, time));
    }

    /** Extends the played range being played, or starts a new one after a seek. */
    private void addPlayed(double from, double to) {
        if (to <= from) {
            return;
        }
        if (playing == null) {
            playing = new double[]{from, to};
            played.add(playing);
        } else {
            playing[1] = to;
        }
        // keep the ranges sorted and merged
        played.sort((a, b) -> Double.compare(a[0], b[0]));
        List<double[]> merged = new ArrayList<>();
        for (double[] part : played) {
            double[] last = merged.isEmpty() ? null : merged.get(merged.size() - 1);
            if (last != null && part[0] <= last[1]) {
                last[1] = Math.max(last[1], part[1]);
                if (part == playing) {
                    playing = last;
                }
            } else {
                merged.add(part);
            }
        }
        played.clear();
        played.addAll(merged);
    }

    /** Why the description cannot be played, or null when it can. */
    private static String checkSource(JSONObject description) {
        JSONArray sources = description.optJSONArray("sources");
        if (sources == null || sources.length() == 0) {
            return "The source description has no sources.";
        }
        String reason = null;
        for (int index = 0; index < sources.length(); index++) {
            JSONObject typed = sources.optJSONObject(index);
            reason = typed == null ? "A source is not an object." : checkTypedSource(typed);
            if (reason == null) {
                return null;
            }
        }
        return reason;
    }

    private static String checkTypedSource(JSONObject typed) {
        if ("verizon-media".equals(typed.optString("integration"))) {
            if (typed.optString("id").isEmpty()) {
                return "The Verizon Media source has no asset id.";
            }
            JSONObject parameters = typed.optJSONObject("parameters");
            if (parameters != null && parameters.has("exp")
                    && parameters.optLong("exp") * 1000 < System.currentTimeMillis()) {
                return "The Verizon Media token expired at " + parameters.optLong("exp") + ".";
            }
            return null;
        }
        String url = typed.optString("src");
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return null;
        }
        return url.isEmpty() ? "The source has no src." : "Cannot play the source " + url + ".";
    }

    private static String firstSrc(JSONObject description) {
        JSONArray sources = description.optJSONArray("sources");
        JSONObject typed = sources == null ? null : sources.optJSONObject(0);
        return typed == null ? "" : typed.optString("src");
    }

    /** A number as a script would print it: 12 rather than 12.0, and NaN. */
    static String number(double value) {
        // A WebView hands results back as JSON, which has no NaN, so it would give null here; this
        // stub gives the text NaN instead, for instance for the duration before loading.
        if (Double.isNaN(value)) {
            return "NaN";
        }
        if (value == Math.rint(value) && Math.abs(value) < 1e15) {
            return String.valueOf((long) value);
        }
        return String.valueOf(value);
    }

    private static JSONArray range(double start, double end) {
        try {
            return new JSONArray().put(start).put(end);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private void fire(String type) {
        JSONObject event = new JSONObject();
        try {
            event.put("type", type);
            event.put("currentTime", currentTime);
            switch (type) {
                case "durationchange": event.put("duration", duration); break;
                case "readystatechange": event.put("readyState", readyState); break;
                case "volumechange": event.put("volume", volume).put("muted", muted); break;
                case "ratechange": event.put("playbackRate", playbackRate); break;
                case "error": event.put("error", error); break;
                case "sourcechange": event.put("source", source); break;
                default: break;
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        sink.fire("player", event);
    }

    private void fireTrack(String type) {
        try {
            JSONObject track = new JSONObject()
                    .put("uid", 1)
                    .put("id", "CC1")
                    .put("kind", "captions")
                    .put("label", "CC1")
                    .put("language", "en")
                    .put("type", "cea608")
                    .put("mode", trackMode);
            sink.fire("player.textTracks", new JSONObject().put("type", type).put("track", track));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
