/*
 * Declares everything an app does with the player: typed event listeners, getters, request methods
 * and commands. Each command has two overloads, and the second takes a DoneCallback so a caller
 * can order later steps after it. The listener methods are generic, so a listener registered for
 * an EventType must accept that type's event or a supertype of it. Feature areas such as ads,
 * adaptive bitrate, tracks and the integrations are reached through objects of their own, returned
 * by the getters.
 */
package com.valsafen.android.api.player;

import com.valsafen.android.api.abr.Abr;
import com.valsafen.android.api.ads.Ads;
import com.valsafen.android.api.event.EventListener;
import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.player.PlayerEvent;
import com.valsafen.android.api.hesp.HespApi;
import com.valsafen.android.api.metrics.Metrics;
import com.valsafen.android.api.player.track.mediatrack.MediaTrackList;
import com.valsafen.android.api.player.track.mediatrack.quality.AudioQuality;
import com.valsafen.android.api.player.track.mediatrack.quality.VideoQuality;
import com.valsafen.android.api.player.track.texttrack.TextTrackList;
import com.valsafen.android.api.source.SourceDescription;
import com.valsafen.android.api.timerange.TimeRanges;
import com.valsafen.android.api.verizonmedia.VerizonMedia;
import com.valsafen.android.api.vr.VR;
import com.valsafen.android.api.yospace.Yospace;

import java.util.Date;

/**
 * The player of a ValsaFenView. Getters return the state last mirrored from the script player;
 * values that must be read from it right now are asked for with the request methods, whose
 * callbacks run on the main thread. Times are in seconds.
 */
public interface Player {

    <T extends PlayerEvent> void addEventListener(EventType<T> type, EventListener<? super T> listener);

    <T extends PlayerEvent> void removeEventListener(EventType<T> type, EventListener<? super T> listener);

    Abr getAbr();

    Ads getAds();

    MediaTrackList<AudioQuality> getAudioTracks();

    /**
     * The playback position last reported by the player.
     */
    double getCurrentTime();

    double getDuration();

    String getError();

    HespApi getHespApi();

    Metrics getMetrics();

    double getPlaybackRate();

    PreloadType getPreload();

    /**
     * The ordinal() of the result equals the script player's readyState number, so states can be
     * compared by how much media they have.
     */
    ReadyState getReadyState();

    SourceDescription getSource();

    String getSrc();

    TextTrackList getTextTracks();

    VR getVR();

    VerizonMedia getVerizonMedia();

    MediaTrackList<VideoQuality> getVideoTracks();

    double getVolume();

    Yospace getYospace();

    boolean isAutoplay();

    boolean isEnded();

    boolean isMuted();

    boolean isPaused();

    boolean isSeeking();

    /**
     * A command without a callback gives no word of completion; the DoneCallback overload is
     * needed to run code only after the command has taken effect.
     */
    void pause();

    void pause(DoneCallback callback);

    void play();

    void play(DoneCallback callback);

    void requestBuffered(RequestCallback<TimeRanges> callback);

    void requestCurrentProgramDateTime(RequestCallback<Date> callback);

    /**
     * Use this instead of getCurrentTime when the value must be current, e.g. right after a seek,
     * and continue in the callback.
     */
    void requestCurrentTime(RequestCallback<Double> callback);

    void requestMetrics(RequestCallback<Metrics> callback);

    void requestPlayed(RequestCallback<TimeRanges> callback);

    void requestSeekable(RequestCallback<TimeRanges> callback);

    /**
     * Video width and height exist only as requests, with no getters, so they are always read
     * through a callback.
     */
    void requestVideoHeight(RequestCallback<Integer> callback);

    void requestVideoWidth(RequestCallback<Integer> callback);

    void setAutoplay(boolean autoplay);

    void setAutoplay(boolean autoplay, DoneCallback callback);

    /**
     * Seeks by program date and time instead of seconds; it pairs with
     * requestCurrentProgramDateTime.
     */
    void setCurrentProgramDateTime(Date date);

    void setCurrentProgramDateTime(Date date, DoneCallback callback);

    void setCurrentTime(double time);

    void setCurrentTime(double time, DoneCallback callback);

    void setMuted(boolean muted);

    void setMuted(boolean muted, DoneCallback callback);

    void setPlaybackRate(double rate);

    void setPlaybackRate(double rate, DoneCallback callback);

    void setPreload(PreloadType preload);

    void setPreload(PreloadType preload, DoneCallback callback);

    /**
     * Sets the source; null unloads the current one.
     */
    void setSource(SourceDescription source);

    void setSource(SourceDescription source, DoneCallback callback);

    void setSrc(String src);

    void setSrc(String src, DoneCallback callback);

    /**
     * The volume runs from 0 to 1, the same range that VolumeChangeEvent reports.
     */
    void setVolume(double volume);

    void setVolume(double volume, DoneCallback callback);

    void stop();

    void stop(DoneCallback callback);
}
