/*
 * Mirrors the state of a JavaScript player behind a JavaScript bridge and exposes it as the native
 * Player API. Commands such as play, seek or volume changes become JavaScript expressions passed
 * to javaScript.execute, and one-off queries parse the returned string inside a callback. State
 * flows back through the shared EventDispatcher: event processors copy values from player events
 * into mirrored fields, and the plain getters return those fields. setSource runs the description
 * through a stack of SourceHandler mutators before it is serialized to JSON for the page. The
 * constructor also wires optional native parts (content protection, Google IMA, an ExoPlayer
 * bridge), each left null when it cannot be created.
 */
package com.valsafen.android.internal.player;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;
import android.webkit.ValueCallback;

import com.valsafen.android.api.ValsaFenConfig;
import com.valsafen.android.api.abr.Abr;
import com.valsafen.android.api.ads.Ads;
import com.valsafen.android.api.event.EventListener;
import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.player.DurationChangeEvent;
import com.valsafen.android.api.event.player.EndedEvent;
import com.valsafen.android.api.event.player.ErrorEvent;
import com.valsafen.android.api.event.player.PauseEvent;
import com.valsafen.android.api.event.player.PlayEvent;
import com.valsafen.android.api.event.player.PlayerEvent;
import com.valsafen.android.api.event.player.PlayerEventTypes;
import com.valsafen.android.api.event.player.RateChangeEvent;
import com.valsafen.android.api.event.player.ReadyStateChangeEvent;
import com.valsafen.android.api.event.player.SeekedEvent;
import com.valsafen.android.api.event.player.SeekingEvent;
import com.valsafen.android.api.event.player.SourceChangeEvent;
import com.valsafen.android.api.event.player.TimeUpdateEvent;
import com.valsafen.android.api.event.player.VolumeChangeEvent;
import com.valsafen.android.api.hesp.HespApi;
import com.valsafen.android.api.metrics.Metrics;
import com.valsafen.android.api.player.DoneCallback;
import com.valsafen.android.api.player.Player;
import com.valsafen.android.api.player.PreloadType;
import com.valsafen.android.api.player.ReadyState;
import com.valsafen.android.api.player.RequestCallback;
import com.valsafen.android.api.player.track.mediatrack.quality.AudioQuality;
import com.valsafen.android.api.player.track.mediatrack.quality.VideoQuality;
import com.valsafen.android.api.source.SourceDescription;
import com.valsafen.android.api.timerange.TimeRanges;
import com.valsafen.android.api.verizonmedia.VerizonMedia;
import com.valsafen.android.api.vr.VR;
import com.valsafen.android.api.yospace.Yospace;
import com.valsafen.android.internal.InternalException;
import com.valsafen.android.internal.abr.AbrController;
import com.valsafen.android.internal.ads.AdsController;
import com.valsafen.android.internal.cache.NativeSegmentDownloader;
import com.valsafen.android.internal.contentprotection.ContentProtectionBridge;
import com.valsafen.android.internal.contentprotection.integration.ContentProtectionInitProvider;
import com.valsafen.android.internal.event.EventDispatcher;
import com.valsafen.android.internal.event.EventProcessor;
import com.valsafen.android.internal.event.EventSource;
import com.valsafen.android.internal.exoplayer.ExoPlayerModule;
import com.valsafen.android.internal.exoplayer.TheoExoPlayer;
import com.valsafen.android.internal.exoplayer.bridge.ExoPlayerBridge;
import com.valsafen.android.internal.exoplayer.texttrack.TextTrackBridge;
import com.valsafen.android.internal.ads.ima.GoogleImaIntegration;
import com.valsafen.android.internal.host.PlayerHost;
import com.valsafen.android.internal.javascript.callback.JavaScriptCallbackHandler;
import com.valsafen.android.internal.metrics.MetricsController;
import com.valsafen.android.internal.player.track.mediatrack.quality.AudioTrackListImpl;
import com.valsafen.android.internal.player.track.mediatrack.quality.QualityTrackList;
import com.valsafen.android.internal.player.track.mediatrack.quality.VideoTrackListImpl;
import com.valsafen.android.internal.player.track.texttrack.list.TextTrackList;
import com.valsafen.android.internal.registry.ComponentRegistry;
import com.valsafen.android.internal.timerange.TimeRangesFactory;
import com.valsafen.android.internal.util.DateUtils;
import com.valsafen.android.internal.util.JavaScriptBridge;
import com.valsafen.android.internal.util.json.reader.EventContext;
import com.valsafen.android.internal.util.json.reader.JsonArrayReader;
import com.valsafen.android.internal.util.json.JsonSerializer;
import com.valsafen.android.internal.util.web.ServiceRegistry;
import com.valsafen.android.internal.verizonmedia.VerizonMediaController;
import com.valsafen.android.internal.vr.VrController;
import com.valsafen.android.internal.yospace.YospaceSession;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Stack;

public class PlayerImpl implements Player, EventSource<PlayerEvent> {
    private static final String TAG = "ValsaFen";

    /**
     * Returned by getJsRef. The JavaScript expressions in this class write the name "player" out
     * directly, so changing this constant alone does not change what they address.
     */
    protected static final String JS_OBJECT_NAME = "player";

    // public API properties (player state)
    private boolean autoplay = false;
    /**
     * Stays 0 until the first DURATIONCHANGE event arrives.
     */
    private double duration = 0;
    /**
     * Set by setSource only after the mutator chain reaches the final callback, and by setSrc
     * right after its expression is queued.
     */
    private SourceDescription source = null;
    /**
     * Starts at 1; syncInitialState and each VOLUMECHANGE event overwrite it with the page's
     * value.
     */
    private double volume = 1;
    /**
     * Set by ENDED, and cleared by PLAY, SEEKING and SOURCECHANGE.
     */
    private boolean ended = false;
    /**
     * Starts true; PLAY clears it, while PAUSE and SOURCECHANGE set it again.
     */
    private boolean paused = true;
    /**
     * Changed optimistically by setMuted, then corrected by syncInitialState and by the "muted"
     * field of each VOLUMECHANGE context.
     */
    private boolean muted = false;
    /**
     * Only changed locally by setPreload; no event processor updates it.
     */
    private PreloadType preload = PreloadType.AUTO;
    private ReadyState readyState = ReadyState.HAVE_NOTHING;
    /**
     * True between a SEEKING event and the next SEEKED event.
     */
    private boolean seeking = false;
    /**
     * Reads 0 until a RATECHANGE event reports the page's rate, even though playback normally runs
     * at rate 1.
     */
    private double playbackRate = 0;
    /**
     * Null until an ERROR event stores its error text.
     */
    private String error;
    /**
     * Changes only on TIMEUPDATE, so it can trail the real position; requestCurrentTime asks the
     * page for a fresh value.
     */
    private double currentTime = 0;

    // JavaScript bridge
    protected final JavaScriptBridge javaScript;

    // event dispatching
    private final EventDispatcher playerEventDispatcher;

    // configuration
    private final ValsaFenConfig playerConfig;

    // source mutators
    private final List<SourceHandler> sourceMutators;

    // media tracks
    private final QualityTrackList<VideoQuality> videoTracks;
    /**
     * The three track lists share the player's dispatcher, and resetTrackMirrors clears their
     * mirroring maps on each SOURCECHANGE.
     */
    private final QualityTrackList<AudioQuality> audioTracks;
    private final TextTrackList textTracks;

    // ads controller
    private final AdsController ads;

    // ABR controller
    private final AbrController abr;

    // Metrics controller
    private final MetricsController metricsController;

    // ContentProtectionBridge
    private final ContentProtectionBridge contentProtectionIntegrationBridge;

    // yospace and vr
    private final VrController vr;
    /**
     * vr and yospace are assigned null in the constructor, and getVR and getYospace return null
     * instead of reading them.
     */
    private final YospaceSession yospace;

    // Verizon Media
    private final VerizonMediaController verizonMedia;

    // GoogleIma Native Integration
    private final GoogleImaIntegration googleImaIntegration;

    // ExoPlayer Native
    private final ExoPlayerBridge exoPlayerBridge;

    /**
     * The order of assignments matters: the helper factories read javaScript, playerConfig and
     * sourceMutators, so those fields must be set before the factories are called.
     */
    public PlayerImpl(
            PlayerHost playerHost,
            JavaScriptBridge javaScript,
            EventDispatcher playerEventDispatcher,
            ValsaFenConfig playerConfig,
            ServiceRegistry serviceRegistry) {
        this.javaScript = javaScript;
        this.playerEventDispatcher = playerEventDispatcher;
        this.playerConfig = playerConfig;

        // Must exist before createMetricsController runs, because that factory adds the metrics
        // controller to this list as a source mutator.
        this.sourceMutators = new ArrayList<>();
        this.videoTracks = new VideoTrackListImpl(playerEventDispatcher);
        this.audioTracks = new AudioTrackListImpl(playerEventDispatcher);
        this.textTracks = new TextTrackList(playerEventDispatcher, javaScript);
        this.ads = new AdsController(javaScript, playerEventDispatcher);
        this.abr = new AbrController(javaScript);
        // This is the only source mutator registered here, so setSource always passes through the
        // metrics controller.
        this.metricsController = createMetricsController();
        // Null when the content protection integration cannot be set up; destroy checks for that.
        this.contentProtectionIntegrationBridge  = createContentProtectionBridge(playerHost);
        // No VR or Yospace controller is built in this class; both stay null for the player's
        // lifetime.
        this.vr = null;
        this.yospace = null;
        this.verizonMedia = createVerizonMediaController();
        // Null unless the ads configuration asks for native IMA and the integration can be built.
        this.googleImaIntegration = createGoogleImaIntegration(playerConfig, playerHost);
        // Null when ExoPlayer classes are absent or building the bridge throws; destroy and the
        // rest of the class check for that.
        this.exoPlayerBridge = createExoPlayerBridge(playerHost, serviceRegistry);

        // Processors are registered before the initial state is read, so events that arrive while
        // syncInitialState's queries are pending still update the mirrors.
        registerEventProcessors();
        // Both queries answer asynchronously, so muted and volume keep their defaults (false and
        // 1) until the callbacks run.
        syncInitialState();
    }

    /* START Public API */

    @Override
    public <T extends PlayerEvent> void addEventListener(final EventType<T> type,
                                                         final EventListener<? super T> listener)
    {
        // The player itself is passed as the event source, so the dispatcher keys listeners to
        // this instance.
        playerEventDispatcher.addEventListener(this, type, listener);
    }


    /**
     * Only this no-argument overload resets the metrics timer; calling destroy(DoneCallback)
     * directly skips that step.
     */
    public void destroy(){
        metricsController.resetMetricsTimer();
        this.destroy(null);
    }
    /**
     * Returns the ABR (adaptive bitrate) controller for this player.
     *
     * @return The ABR (adaptive bitrate) controller.
     */
    @Override
    public Abr getAbr() {
        return abr;
    }

    @Override
    public Ads getAds() {
        return ads;
    }

    /**
     * Return the ValsaFen configuration
     */
    public ValsaFenConfig getConfig() {
        return playerConfig;
    }


    /**
     * Mirrored player.currentTime, as of the last TIMEUPDATE
     */
    @Override
    public double getCurrentTime() {
        return currentTime;
    }

    /**
     * Mirrored player.duration
     */
    @Override
    public double getDuration() {
        return duration;
    }

    /**
     * Mirrored player.error
     */
    @Override
    public String getError() {
        return error;
    }

    /**
     * Gets the HESP API. This is used for HESP sessions.
     *
     * @return The HESP API
     */
    @Override
    public HespApi getHespApi() {
        // HESP is not enabled in this build
        Log.e(TAG, "trying to do getHespApi(), but HESP feature is not enabled in this build. Returning null.");
        // Always null in this class; callers must handle a null HESP API.
        return null;
    }

    public JavaScriptBridge getJavaScript() {
        return javaScript;
    }

    /**
     * Return the current metrics of the player.
     */
    @Override
    public Metrics getMetrics() {
        return metricsController.getMetrics();
    }

    /**
     * Mirrored player.playbackRate
     */
    @Override
    public double getPlaybackRate() {
        return playbackRate;
    }

    /**
     * FOR INTERNAL USAGE ONLY
     */
    public EventDispatcher getPlayerEventDispatcher() {
        return playerEventDispatcher;
    }

    /**
     * Mirrored player.preload
     */
    @Override
    public PreloadType getPreload() {
        return preload;
    }

    @Override
    public ReadyState getReadyState() {
        return readyState;
    }

    /**
     * Gets the source description currently set for the player.
     *
     * @return The source description.
     */
    @Override
    public SourceDescription getSource() {
        return source;
    }

    /**
     * Mirrored player.src
     * <p>
     * please don't use this for specifying the source but use setSource instead!
     */
    @Override
    public String getSrc() {
        try {
            // The first entry of the source list is taken as the src. When there is no source yet,
            // or its list is null, the NullPointerException is caught and an empty string is
            // returned.
            return source.getSources().get(0).getSrc();
        } catch (NullPointerException e ) {
            return "";
        }
    }

    /**
     * Return the VR object.
     */
    @Override
    public VR getVR() {
        // Always null here, even though the vr field exists.
        Log.e(TAG, "trying to do getVR(), but vr feature is not enabled in this build. Returning null.");
        return null;
    }

    /**
     * Gives access to VerizonMedia functionality.
     */
    @Override
    public VerizonMedia getVerizonMedia() {
        return verizonMedia;
    }

    /**
     * Mirrored player.volume
     */
    @Override
    public double getVolume() {
        return volume;
    }

    /**
     * Gives access to yospace functionality.
     */
    @Override
    public Yospace getYospace() {
        // Always null here, regardless of the yospace field.
        Log.e(TAG, "trying to do getYospace(), but Yospace feature is not enabled in this build. Returning null.");
        return null;
    }

    /**
     * Mirrored player.autoplay
     */
    @Override
    public boolean isAutoplay() {
        return autoplay;
    }

    /**
     * Mirrored player.ended
     */
    @Override
    public boolean isEnded() {
        return ended;
    }

    /**
     * Mirrored player.muted
     */
    @Override
    public boolean isMuted() {
        return muted;
    }

    /**
     * Mirrored player.paused
     */
    @Override
    public boolean isPaused() {
        return paused;
    }

    /**
     * Mirrored player.seeking
     */
    @Override
    public boolean isSeeking() {
        return seeking;
    }

    /**
     * Pauses playback of the media. Sets the playback state to paused.
     */
    @Override
    public void pause() {
        // Delegates with a null callback, so nobody is notified when the page has run the call;
        // play below works the same way.
        this.pause(null);
    }

    /**
     * Starts playback of the media from the current playback position. Sets the playback state
     * to playing.
     */
    @Override
    public void play() {
        this.play(null);
    }

    /**
     * Removes an event listener from the player.
     *
     * @param type     The event type to stop listening to.
     * @param listener The event listener to remove.
     */
    @Override
    public <T extends PlayerEvent> void removeEventListener(final EventType<T> type,
                                        final EventListener<? super T> listener)
    {
        // The player must be passed here just as in addEventListener, so that the removal matches
        // the original registration.
        playerEventDispatcher.removeEventListener(this, type, listener);
    }

    @Override
    public void requestBuffered(final RequestCallback<TimeRanges> callback) {
        // The page turns the TimeRanges object into a JSON array, which is read back and rebuilt
        // as a native TimeRanges. With a null callback the script still runs and the result is
        // dropped; requestPlayed and requestSeekable follow the same pattern.
        javaScript.execute(
                "AndroidSdkSerializer.timeRangesToArray(player.buffered)",
                new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String rawResult) {
                        if (callback != null) {
                            JsonArrayReader result = new JsonArrayReader(rawResult);
                            TimeRanges timeRanges = TimeRangesFactory.createTimeRanges(result.getInternalJsonArray());
                            callback.handleResult(timeRanges);
                        }
                    }
                }
        );
    }

    @Override
    public void requestCurrentProgramDateTime(final RequestCallback<Date> callback) {
        // getTime() yields milliseconds since the epoch as text, and DateUtils.parseDate turns
        // that into the Date handed to the callback.
        javaScript.execute(
                "player.currentProgramDateTime.getTime()",
                new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String rawResult) {
                        if (callback != null) {
                            Date date = DateUtils.parseDate(rawResult);
                            callback.handleResult(date);
                        }
                    }
                });

    }

    @Override
    public void requestCurrentTime(final RequestCallback<Double> callback) {
        javaScript.execute(
                "player.currentTime",
                new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String rawResult) {
                        if (callback != null) {
                            double value = 0;

                            // Double.parseDouble throws NullPointerException on null rather than
                            // NumberFormatException, so null is filtered out first and falls back
                            // to 0.
                            if (rawResult != null) {
                                try {
                                    // For example "12.5" gives 12.5, while "null" or any other
                                    // non-numeric text fails to parse and leaves 0.
                                    value = Double.parseDouble(rawResult);
                                } catch (NumberFormatException e) {
                                    // not a number, keep the default
                                }
                            }

                            callback.handleResult(value);
                        }
                    }
                }
        );
    }

    @Override
    public void requestMetrics(final RequestCallback<Metrics> callback) {
        // Unlike the other request methods, which quietly skip a null callback, this one rejects
        // it up front, because the metrics controller always delivers a result.
        if (null == callback) {
            throw new IllegalArgumentException("The given callback cannot be null.");
        }
        // The metrics controller fetches the values and hands them to the callback; getMetrics
        // returns its last stored snapshot instead.
        metricsController.updateMetrics(callback);
    }

    @Override
    public void requestPlayed(final RequestCallback<TimeRanges> callback) {
        // Same flow as requestBuffered, applied to player.played.
        javaScript.execute(
                "AndroidSdkSerializer.timeRangesToArray(player.played)",
                new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String rawResult) {
                        if (callback != null) {
                            JsonArrayReader result = new JsonArrayReader(rawResult);
                            TimeRanges timeRanges = TimeRangesFactory.createTimeRanges(result.getInternalJsonArray());
                            callback.handleResult(timeRanges);
                        }
                    }
                }
        );
    }

    @Override
    public void requestSeekable(final RequestCallback<TimeRanges> callback) {
        // Same flow as requestBuffered, applied to player.seekable.
        javaScript.execute(
                "AndroidSdkSerializer.timeRangesToArray(player.seekable)",
                new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String rawResult) {
                        if (callback != null) {
                            JsonArrayReader result = new JsonArrayReader(rawResult);
                            TimeRanges timeRanges = TimeRangesFactory.createTimeRanges(result.getInternalJsonArray());
                            callback.handleResult(timeRanges);
                        }
                    }
                }
        );
    }

    @Override
    public void requestVideoHeight(final RequestCallback<Integer> callback) {
        // Integer.parseInt throws NumberFormatException for null too, so unlike requestCurrentTime
        // no separate null check is needed; requestVideoWidth does the same.
        javaScript.execute(
                "player.videoHeight",
                new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String rawResult) {
                        if (callback != null) {
                            int value = 0;

                            try {
                                // For example "720" gives 720, while "null" or "abc" leaves the
                                // default 0.
                                value = Integer.parseInt(rawResult);
                            } catch (NumberFormatException e) {
                                // not a number, keep the default
                            }

                            callback.handleResult(value);
                        }
                    }
                }
        );
    }

    @Override
    public void requestVideoWidth(final RequestCallback<Integer> callback) {
        javaScript.execute(
                "player.videoWidth",
                new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String rawResult) {
                        if (callback != null) {
                            int value = 0;

                            try {
                                value = Integer.parseInt(rawResult);
                            } catch (NumberFormatException e) {
                                // not a number, keep the default
                            }

                            callback.handleResult(value);
                        }
                    }
                }
        );
    }

    /**
     * Sets the autoplay property
     */
    @Override
    public void setAutoplay(boolean autoplay) {
        // Each of these single-argument setters delegates to its two-argument overload with a null
        // DoneCallback.
        this.setAutoplay(autoplay, null);
    }

    /**
     * Sets the currentProgramDateTime property
     */
    @Override
    public void setCurrentProgramDateTime(Date date) {
        this.setCurrentProgramDateTime(date, null);
    }

    /**
     * Sets the currentTime property
     */
    @Override
    public void setCurrentTime(double time) {
        this.setCurrentTime(time, null);
    }

    /**
     * Sets the muted property
     */
    @Override
    public void setMuted(boolean muted) {
        this.setMuted(muted, null);
    }

    /**
     * Sets the playbackRate property
     */
    @Override
    public void setPlaybackRate(double rate) {
        this.setPlaybackRate(rate, null);
    }

    /**
     * Sets the preloadType property
     */
    @Override
    public void setPreload(PreloadType value) {
        this.setPreload(value, null);
    }

    /**
     * Sets the source property
     * THIS should be used instead of setting to the src property
     */
    @Override
    public void setSource(SourceDescription source) {
        // Unlike setSrc, this passes through the source mutator chain before anything reaches the
        // page.
        this.setSource(source, null);
    }

    /**
     * Sets the src property
     * NOTE: please use setSource instead!
     */
    @Override
    public void setSrc(String src) {
        this.setSrc(src, null);
    }

    /**
     * Sets the volume property
     */
    @Override
    public void setVolume(double volume) {
        this.setVolume(volume, null);
    }

    /**
     * Checks whether the native Google IMA integration currently displays an ad.
     *
     * @return true if player should continue playback
     */
    public boolean shouldContinuePlayback() {
        // Returns whether the native IMA integration reports an ad on screen, and false when no
        // native integration was built.
        if (googleImaIntegration != null) {
            return googleImaIntegration.isAdDisplayed();
        }
        return false;
    }

    /**
     * Stops playback and unloads the media resource.
     */
    @Override
    public void stop() {
        // Delegates with a null callback, so stop(DoneCallback) also handles Yospace.
        this.stop(null);
    }

    /* END Public API */

    /* START Public JS Bridge API */

    @Override
    public String getJsRef() {
        return JS_OBJECT_NAME;
    }

    /* END Public JS Bridge API */


    private void syncInitialState() {
        // muted
        javaScript.execute(
                "player.muted",
                new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String rawResult) {
                        // Boolean.parseBoolean is true only for "true" in any letter case, so null
                        // or any other text reads as unmuted.
                        muted = Boolean.parseBoolean(rawResult);
                    }
                }
        );

        // volume
        javaScript.execute(
                "player.volume",
                new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String rawResult) {
                        try {
                            // A non-numeric answer leaves the volume at its current value, which
                            // is 1 at construction.
                            volume = Double.parseDouble(rawResult);
                        } catch (NumberFormatException e) {
                            // not a number, keep the current volume
                        }
                    }
                }
        );
    }

    @Override
    public QualityTrackList<AudioQuality> getAudioTracks() {
        return audioTracks;
    }

    @Override
    public TextTrackList getTextTracks() {
        return textTracks;
    }

    @Override
    public QualityTrackList<VideoQuality> getVideoTracks() {
        return videoTracks;
    }

    @Override
    public void pause(DoneCallback callback) {
        // The paused flag is not changed here; it follows the PAUSE event once the page fires it.
        javaScript.execute(
                "player.pause()",
                callback
        );
    }

    @Override
    public void play(DoneCallback callback) {
        // paused and ended are updated by the PLAY event, not by this call.
        javaScript.execute(
                "player.play()",
                callback
        );
    }

    @Override
    public void setAutoplay(boolean autoplay, DoneCallback callback) {
        // The mirror is updated before the page confirms, and no event processor corrects it
        // later. setSource and setSrc read this flag to decide whether to call play.
        this.autoplay = autoplay; // optimistic assumption
        // String.valueOf yields the JavaScript literals true or false, for example
        // "player.autoplay = true".
        String expression = "player.autoplay = " + String.valueOf(autoplay);
        javaScript.execute(
                expression,
                callback
        );
    }

    @Override
    public void setCurrentProgramDateTime(Date date, DoneCallback callback) {
        // The format of the date literal is decided by DateUtils.stringifyDate; no local mirror is
        // kept for this property.
        String expression = "player.currentProgramDateTime = " + DateUtils.stringifyDate(date);
        javaScript.execute(
                expression,
                callback
        );
    }

    @Override
    public void setCurrentTime(double time, final DoneCallback callback) {
        // Java prints the double in a form JavaScript accepts, for example 10 becomes
        // "player.currentTime = 10.0". The mirrored currentTime only moves on the next TIMEUPDATE.
        String expression = "player.currentTime = " + time;
        javaScript.execute(
                expression,
                new ValueCallback<String>()
                {
                    @Override
                    public void onReceiveValue(String value) {
                        // The execute result is ignored; the callback only signals that the
                        // assignment has run.
                        if (callback != null) {
                            callback.handleResult();
                        }
                    }
                }
        );
    }

    @Override
    public void setMuted(boolean muted, DoneCallback callback) {
        // As with autoplay, the mirror changes before the page confirms, but here the next
        // VOLUMECHANGE event overwrites it with the page's value.
        this.muted = muted; // optimistic assumption
        String expression = "player.muted = " + String.valueOf(muted);
        javaScript.execute(
                expression,
                callback
        );
    }

    @Override
    public void setPlaybackRate(double rate, DoneCallback callback) {
        // playbackRate is updated through the RATECHANGE event
        String expression = "player.playbackRate = " + rate;
        // getPlaybackRate keeps returning the old rate until the page fires RATECHANGE.
        javaScript.execute(
                expression,
                callback
        );
    }

    @Override
    public void setPreload(PreloadType preload, DoneCallback callback) {
        // optimistic assumption
        String expression = "player.preload = '" + preload.getType() + "'";
        // The type string is placed inside single quotes, for example "player.preload = 'auto'" if
        // getType returns auto.
        javaScript.execute(
                expression,
                callback
        );
        // The mirror is set after the expression is queued, not after the page confirms, and no
        // event later corrects it.
        this.preload = preload;
    }

    @Override
    public void setSource(SourceDescription source, final DoneCallback doneCallback) {
        // Stack.addAll pushes in list order, so pop returns the mutator that was added last, and
        // mutators run in reverse registration order.
        Stack<SourceHandler> mutatorStack = new Stack<>();
        mutatorStack.addAll(sourceMutators);

        // The final step of the chain: it receives the description after every mutator has had its
        // turn.
        final RequestCallback<SourceDescription> sourceCallback = new RequestCallback<SourceDescription>() {
            @Override
            public void handleResult(SourceDescription result) {
                // The possibly mutated description, not the caller's original, is the one that is
                // serialized and sent.
                String json = JsonSerializer.toJson(result);
                // The caller's DoneCallback is tied to this page call, so it fires only once the
                // chain has finished and the source has been applied.
                javaScript.execute(
                        "valsafenSdkUtils.setSource(" + json + ")",
                        doneCallback);
                // play is queued after the setSource script, so the page sees the new source
                // before the play call.
                if (autoplay) {
                    play();
                }
                // getSource keeps returning the previous description until this line runs, which
                // may be after asynchronous mutator work.
                PlayerImpl.this.source = result;
            }
        };

        // With no mutators, the caller's description goes straight to the final callback.
        if (mutatorStack.empty()) {
            sourceCallback.handleResult(source);
        } else {
            // The first mutator is called directly here, and the chain object receives the
            // remaining stack and the final callback for later steps.
            final SourceHandler mutator = mutatorStack.pop();

            mutator.handleNewSource(source, new SourceMutatorChain(this, mutatorStack, sourceCallback));
        }

    }

    @Override
    public void setSrc(String src, DoneCallback callback) {
        // quoted as a JSON string so the source cannot break out of the expression
        String expression = "player.src = " + JSONObject.quote(src);
        // JSONObject.quote wraps the URL in double quotes and escapes quotes and backslashes, so
        // the result is a valid JavaScript string literal.
        javaScript.execute(
                expression,
                callback
        );
        // Mirrors a single-entry source description at once, without running the source mutators
        // that setSource applies.
        source = new SourceDescription(src);
        // As in setSource, autoplay triggers a play call queued after the src assignment.
        if (autoplay) {
            play();
        }
    }

    @Override
    public void setVolume(double volume, DoneCallback callback) {
        // volume is updated through the VOLUMECHANGE event
        String expression = "player.volume = " + volume;
        // getVolume changes only when the page's VOLUMECHANGE event arrives.
        javaScript.execute(
                expression,
                callback
        );
    }

    @Override
    public void stop(DoneCallback callback) {
        // The mirrored fields are not reset here; they change only through the page's events.
        String expression = "player.stop()";
        javaScript.execute(
                expression,
                callback
        );
        // Ends the Yospace session after the stop call has been queued, when a session object
        // exists.
        if (yospace != null) {
            yospace.destroySession();
        }
    }

    private MetricsController createMetricsController() {
        // The controller receives this player, and registering it as a source mutator lets it see
        // every description passed to setSource.
        MetricsController controller = new MetricsController(this);
        sourceMutators.add(controller);

        return controller;
    }

    private VerizonMediaController createVerizonMediaController() {
        // Receives both the player and the bridge, so it can read player state and run its own
        // scripts.
        return new VerizonMediaController(this, javaScript);
    }

    /**
     * The optional parts are checked for null because their factories return null when setup
     * fails. The callback runs at once, without waiting for any page work.
     */
    public void destroy(DoneCallback doneCallback) {
        if (contentProtectionIntegrationBridge != null){
            contentProtectionIntegrationBridge.onDestroy();
        }

        if(exoPlayerBridge != null){
            exoPlayerBridge.destroy();
        }
        if (doneCallback != null) {
            doneCallback.handleResult();
        }
    }

    /**
     * Static and package-visible, it takes the player explicitly. It is called from the
     * SOURCECHANGE processor so that no track mirror from the old source survives.
     */
    static void resetTrackMirrors(PlayerImpl player) {
        player.textTracks.resetMirroringMap();
        player.audioTracks.resetMirroringMap();
        player.videoTracks.resetMirroringMap();
    }
    private ContentProtectionBridge createContentProtectionBridge(PlayerHost playerHost) {
        ContentProtectionInitProvider contentProtectionInitProvider;
        try {
            // The registry is looked up through the host view's context. If no content protection
            // provider is declared, an InternalException ends creation and null is returned.
            contentProtectionInitProvider = ComponentRegistry.getSharedInstance(playerHost.getAsView().getContext()).getContentProtectionIntegrationInitProvider();
            return new ContentProtectionBridge(javaScript, contentProtectionInitProvider);
        } catch (InternalException e) {
            // no ContentProtection callback declared
            return null;

        }
    }

    private ExoPlayerBridge createExoPlayerBridge(PlayerHost playerHost, ServiceRegistry serviceRegistry) {
        try {
            Context parentContext = playerHost.getAsView().getContext();
            // The segment downloader is exposed to the page under the name
            // valsafenNativeSegmentDownloader, before anything else in this method can fail.
            NativeSegmentDownloader nativeSegmentDownloader = new NativeSegmentDownloader(getJavaScript(), parentContext);
            getJavaScript().addJavaScriptInterface(nativeSegmentDownloader, "valsafenNativeSegmentDownloader");

            // Registers the ExoPlayer web interceptor with the shared service registry, so that
            // requests can be routed through it.
            serviceRegistry.register(ExoPlayerModule.webInterceptor);


            // Two handlers are created under distinct page names, one for callbacks and one for
            // listener events, and both are passed to the ExoPlayer builder.
            JavaScriptCallbackHandler javaScriptCallbackHandler = new JavaScriptCallbackHandler(getJavaScript(),
                    "valsafenExoCallbackHandler");

            JavaScriptCallbackHandler javaScriptListenerHandler = new JavaScriptCallbackHandler(getJavaScript(),
                    "valsafenExoListener");


            // Multi-session mode is taken from the player configuration.
            TheoExoPlayer exoPlayer = TheoExoPlayer.TheoExoPlayerBuilder.newExoPlayer(playerHost.getAsView().getContext())
                    .setMultiSession(playerConfig.isMultiSession())
                    .setExoJSCallbackHandler(javaScriptCallbackHandler)
                    .setExoJSListenerHandler(javaScriptListenerHandler)
                    .build();

            // The native player starts at full volume, independent of the mirrored volume field.
            exoPlayer.setVolume(1);

            // Both the text track bridge and the ExoPlayer bridge are attached to the host view's
            // parent, which must therefore be a ViewGroup, or the cast fails and the catch below
            // returns null.
            TextTrackBridge textTrackBridge = new TextTrackBridge(this, (ViewGroup) playerHost.getAsView().getParent());
            // Unlike createContentProtectionBridge, an InternalException here is not handled
            // separately; it reaches the Throwable catch and the whole bridge is dropped.
            ContentProtectionInitProvider contentProtectionInitProvider = ComponentRegistry.getSharedInstance(playerHost.getAsView().getContext()).getContentProtectionIntegrationInitProvider();
            final ExoPlayerBridge exoPlayerBridge = new ExoPlayerBridge((ViewGroup) playerHost.getAsView().getParent(),
                    exoPlayer, textTrackBridge, playerHost, playerConfig.isChromeless(), contentProtectionInitProvider);
            // The bridge becomes visible to the page as valsafenExoPlayerBridge only after it is
            // fully built.
            getJavaScript().addJavaScriptInterface(exoPlayerBridge, "valsafenExoPlayerBridge");
            return exoPlayerBridge;
        } catch (NoClassDefFoundError e){
            // required libraries are not included
            Log.d(TAG, "Unable to play DRM offline drm content because correct libraries not included.");
        } catch (Throwable e){
            // Catching Throwable means any failure, including errors, leaves the player without an
            // ExoPlayer bridge; interfaces added before the failure stay in place.
            Log.d(TAG, "Unable to play DRM offline drm content. Unknown device error.");
        }
        return null;
    }

    private GoogleImaIntegration createGoogleImaIntegration(ValsaFenConfig playerConfig, PlayerHost playerHost) {
        // All three checks must pass, so a missing ads configuration or missing IMA configuration
        // or usingNativeIma false means no integration.
        if (null != playerConfig.getAds() &&
                null != playerConfig.getAds().googleImaConfiguration() &&
                playerConfig.getAds().googleImaConfiguration().usingNativeIma()) {
            GoogleImaIntegration nativeIntegration;
            try {
                // The integration is attached to the host view's parent and uses the UI
                // configuration. An InternalException from its constructor yields null instead of
                // failing player creation.
                nativeIntegration = new GoogleImaIntegration(this,
                                (ViewGroup) playerHost.getAsView().getParent(),
                                playerConfig.getUi());
            } catch (InternalException e) {
                // no google Ima Native integration declared
                nativeIntegration = null;
            }
            return nativeIntegration;

        } else {
            // no Google Ima Native integration needed
            return null;

        }
    }

    /**
     * Every processor only writes mirrored fields, and together they keep the getters in line with
     * the page. They are keyed to this player as the event source.
     */
    private void registerEventProcessors() {
        playerEventDispatcher.addEventProcessor(
                this,
                PlayerEventTypes.SOURCECHANGE,
                new EventProcessor<SourceChangeEvent>() {
                @Override
                public void handle(SourceChangeEvent event, EventContext context) {
                        // reset all mirrors upon source change
                        resetTrackMirrors(PlayerImpl.this);

                        // A new source starts paused and not ended, whatever the previous media
                        // was doing.
                        paused = true;
                        ended = false;
                }
            }
        );
        playerEventDispatcher.addEventProcessor(
                this,
                PlayerEventTypes.DURATIONCHANGE,
                new EventProcessor<DurationChangeEvent>() {
                    @Override
                    public void handle(DurationChangeEvent event, EventContext context) {
                        duration = event.getDuration();
                    }
                }
        );
        playerEventDispatcher.addEventProcessor(
                this,
                PlayerEventTypes.VOLUMECHANGE,
                new EventProcessor<VolumeChangeEvent>() {
                    @Override
                    public void handle(VolumeChangeEvent event, EventContext context) {
                        volume = event.getVolume();
                        // The mute flag is not a getter on the event, so it is read from the raw
                        // event context by the key "muted".
                        muted = context.getBoolean("muted");
                    }
                }
        );
        playerEventDispatcher.addEventProcessor(
                this,
                PlayerEventTypes.ENDED,
                new EventProcessor<EndedEvent>() {
                    @Override
                    public void handle(EndedEvent event, EventContext context) {
                        ended = true;
                    }
                }
        );
        playerEventDispatcher.addEventProcessor(
                this,
                PlayerEventTypes.PAUSE,
                new EventProcessor<PauseEvent>() {
                    @Override
                    public void handle(PauseEvent event, EventContext context) {
                        paused = true;
                    }
                }
        );
        playerEventDispatcher.addEventProcessor(
                this,
                PlayerEventTypes.PLAY,
                new EventProcessor<PlayEvent>() {
                    @Override
                    public void handle(PlayEvent event, EventContext context) {
                        // Starting playback clears ended, so replaying after the end reports not
                        // ended.
                        ended = false;
                        paused = false;
                    }
                }
        );
        playerEventDispatcher.addEventProcessor(
                this,
                PlayerEventTypes.READYSTATECHANGE,
                new EventProcessor<ReadyStateChangeEvent>() {
                    @Override
                    public void handle(ReadyStateChangeEvent event, EventContext context) {
                        readyState = event.getReadyState();
                    }
                }
        );
        playerEventDispatcher.addEventProcessor(
                this,
                PlayerEventTypes.SEEKING,
                new EventProcessor<SeekingEvent>() {
                    @Override
                    public void handle(SeekingEvent event, EventContext context) {
                        // Seeking, for example back from the end, clears ended before the seek
                        // completes.
                        ended = false;
                        seeking = true;
                    }
                }
        );
        playerEventDispatcher.addEventProcessor(
                this,
                PlayerEventTypes.SEEKED,
                new EventProcessor<SeekedEvent>() {
                    @Override
                    public void handle(SeekedEvent event, EventContext context) {
                        seeking = false;
                    }
                }
        );
        playerEventDispatcher.addEventProcessor(
                this,
                PlayerEventTypes.RATECHANGE,
                new EventProcessor<RateChangeEvent>() {
                    @Override
                    public void handle(RateChangeEvent event, EventContext context) {
                        playbackRate = event.getPlaybackRate();
                    }
                }
        );
        playerEventDispatcher.addEventProcessor(
                this,
                PlayerEventTypes.ERROR,
                new EventProcessor<ErrorEvent>() {
                    @Override
                    public void handle(ErrorEvent event, EventContext context) {
                        // The error text stays after later events, since nothing here clears it.
                        error = event.getError();
                    }
                }
        );
        playerEventDispatcher.addEventProcessor(
                this,
                PlayerEventTypes.TIMEUPDATE,
                new EventProcessor<TimeUpdateEvent>() {
                    @Override
                    public void handle(TimeUpdateEvent event, EventContext context) {
                        // This processor is the only place the mirrored currentTime changes;
                        // setCurrentTime waits for it.
                        currentTime = event.getCurrentTime();
                    }
                }
        );
    }
}
