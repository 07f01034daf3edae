/*
 * A MediaSource for one period whose tracks are pushed in by callers instead of parsed from a
 * manifest. Callers add TrackWrapper objects and set the duration. The source reports a
 * single-period timeline to the player's listener on prepare and again each time the duration
 * changes. createPeriod hands the shared wrapper list and the track-selected callback to a new
 * TheoMediaPeriod, and update asks that period to load more.
 */
package com.valsafen.android.internal.exoplayer;

import android.os.Handler;

import com.valsafen.exoplayer2.ExoPlayer;
import com.valsafen.exoplayer2.Timeline;
import com.valsafen.exoplayer2.source.MediaPeriod;
import com.valsafen.exoplayer2.source.MediaSource;
import com.valsafen.exoplayer2.source.MediaSourceEventListener;
import com.valsafen.exoplayer2.source.SinglePeriodTimeline;
import com.valsafen.exoplayer2.upstream.Allocator;
import com.valsafen.exoplayer2.util.Assertions;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class TheoMediaSource implements MediaSource {

    public static final class TheoMediaSourceFactory {

        private final TheoChunkSource.TheoChunkSourceFactory chunkSourceFactory;

        public TheoMediaSourceFactory(TheoChunkSource.TheoChunkSourceFactory chunkSourceFactory) {
            this.chunkSourceFactory = chunkSourceFactory;
        }

        /**
         * Builds the source with no event handler, no event listener and no config.
         */
        public TheoMediaSource createTheoMediaSource() {
            return new TheoMediaSource(chunkSourceFactory, null, null, null);
        }
    }

    private static String TAG = "TheoMediaSource";

    private final TheoChunkSource.TheoChunkSourceFactory chunkSourceFactory;
    private final MediaSourceEventListener.EventDispatcher eventDispatcher;

    private TheoCallbackHandler trackSelectedCallback;

    private final List<TrackWrapper> trackWrappers;
    private MediaSource.Listener sourceListener;
    /**
     * A value of -1 means no duration has been set yet; prepareSource reports it as 0.
     */
    private long durationUs = -1L;
    private TheoMediaPeriod mediaPeriod;

    TheoMediaSource(TheoChunkSource.TheoChunkSourceFactory chunkSourceFactory, Handler eventHandler, MediaSourceEventListener eventListener, TheoMediaSourceConfig theoMediaSourceConfig) {
        this(chunkSourceFactory, null, null);
    }

    private TheoMediaSource(TheoChunkSource.TheoChunkSourceFactory chunkSourceFactory, Handler eventHandler, MediaSourceEventListener eventListener) {
        this.chunkSourceFactory = chunkSourceFactory;
        this.eventDispatcher = new MediaSourceEventListener.EventDispatcher(eventHandler, eventListener);
        trackWrappers = new ArrayList<>();
    }

    private void notifySourceInfoRefreshed(long durationUs, boolean hasUpdate) {
        // The second argument marks the timeline as seekable. TAG is sent as the manifest argument
        // only for duration updates, and the first report sends null.
        Timeline timeline = new SinglePeriodTimeline(durationUs, true);
        // Before prepareSource or after releaseSource, the timeline is built but not delivered.
        if (sourceListener != null) {
            sourceListener.onSourceInfoRefreshed(this, timeline, hasUpdate ? TAG : null);
        }
    }

    public void addTrack(TrackWrapper trackWrapper) {
        trackWrappers.add(trackWrapper);
    }

    @Override
    public MediaPeriod createPeriod(MediaSource.MediaPeriodId id, Allocator allocator) {
        // Only period index 0 exists in a single-period timeline.
        Assertions.checkArgument(id.periodIndex == 0);
        // Each call replaces mediaPeriod. The period shares trackWrappers, so addTrack still
        // changes the list it sees, but its track groups are fixed once it is prepared.
        mediaPeriod = new TheoMediaPeriod(chunkSourceFactory, eventDispatcher, allocator, trackWrappers, trackSelectedCallback);
        return mediaPeriod;
    }

    @Override
    public void maybeThrowSourceInfoRefreshError() throws IOException {
    }

    @Override
    public void prepareSource(ExoPlayer player, boolean isTopLevelSource, MediaSource.Listener listener) {
        sourceListener = listener;
        // The first timeline has the duration set so far, or 0 until setDuration is called.
        notifySourceInfoRefreshed(Math.max(durationUs, 0), false);
    }

    /**
     * The period must be one made by createPeriod; releasing it releases its sample streams.
     */
    @Override
    public void releasePeriod(MediaPeriod mediaPeriod) {
        ((TheoMediaPeriod) mediaPeriod).release();
    }

    @Override
    public void releaseSource() {
        // Without a listener, later setDuration calls no longer reach the player.
        sourceListener = null;
    }

    public void setDuration(long durationUs) {
        // A repeated duration is skipped. Otherwise the listener is told before the field is
        // updated. For example, setDuration(5000000) after prepare reports a 5 s timeline with the
        // TAG manifest.
        if (this.durationUs == durationUs) return;
        notifySourceInfoRefreshed(durationUs, true);
        this.durationUs = durationUs;
    }

    public void setTrackSelectedCallback(TheoCallbackHandler callback) {
        this.trackSelectedCallback = callback;
    }

    public void update() {
        // Requires createPeriod to have run. The null passed as the source stream is not inspected
        // by TheoMediaPeriod.
        mediaPeriod.onContinueLoadingRequested(null);
    }

}
