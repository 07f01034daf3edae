// Stand-in for the player library's ExoPlayer fork (not served): only the members the library calls, no decoding.
package com.valsafen.exoplayer2;

import com.valsafen.exoplayer2.source.MediaPeriod;
import com.valsafen.exoplayer2.source.MediaSource;
import com.valsafen.exoplayer2.source.SampleStream;
import com.valsafen.exoplayer2.trackselection.TrackSelection;
import com.valsafen.exoplayer2.trackselection.TrackSelector;
import com.valsafen.exoplayer2.upstream.Allocator;

/**
 * A player built from a renderers factory, a track selector and a load control; it renders nothing. Preparing
 * it with a source runs the source's steps on the calling thread, as a player's loop would: the source is
 * prepared, its first refresh creates and prepares period 0, and the prepared period gets the selector's
 * tracks for the renderers; the selector invalidating makes it select again.
 */
public class SimpleExoPlayer implements ExoPlayer {
    private final RenderersFactory renderersFactory;
    private final TrackSelector trackSelector;
    private final LoadControl loadControl;
    private final RendererCapabilities[] renderers;
    private final Allocator allocator = new Allocator() {
    };
    private final Steps steps = new Steps();
    private float volume = 1f;
    private boolean released;
    private MediaSource mediaSource;
    private MediaPeriod mediaPeriod;
    private boolean periodPrepared;
    private SampleStream[] streams;
    private long positionUs;

    protected SimpleExoPlayer(RenderersFactory renderersFactory, TrackSelector trackSelector, LoadControl loadControl) {
        this.renderersFactory = renderersFactory;
        this.trackSelector = trackSelector;
        this.loadControl = loadControl;
        this.renderers = renderersFactory.createRenderers();
        this.streams = new SampleStream[renderers.length];
        trackSelector.init(steps);
    }

    public void setVolume(float audioVolume) {
        // The volume is only stored; ExoPlayer's SimpleExoPlayer also passes it on to its audio
        // renderers.
        this.volume = audioVolume;
    }

    @Override
    public void prepare(MediaSource mediaSource) {
        releaseMediaSource();
        this.mediaSource = mediaSource;
        mediaSource.prepareSource(this, true, steps);
    }

    public void release() {
        releaseMediaSource();
        released = true;
    }

    private void releaseMediaSource() {
        if (mediaSource == null) {
            return;
        }
        if (mediaPeriod != null) {
            mediaSource.releasePeriod(mediaPeriod);
        }
        mediaSource.releaseSource();
        mediaSource = null;
        mediaPeriod = null;
        periodPrepared = false;
        streams = new SampleStream[renderers.length];
    }

    private void selectTracks() {
        TrackSelection[] selections;
        try {
            selections = trackSelector.selectTracks(renderers, mediaPeriod.getTrackGroups());
        } catch (ExoPlaybackException e) {
            // A selection failure is thrown straight to the caller here, whereas ExoPlayer reports
            // it to its listeners as a playback error.
            throw new IllegalStateException(e);
        }
        positionUs = mediaPeriod.selectTracks(selections, new boolean[renderers.length], streams,
                new boolean[renderers.length], positionUs);
    }

    /** The player's side of the source, period and selector callbacks. */
    private final class Steps implements MediaSource.Listener, MediaPeriod.Callback, TrackSelector.InvalidationListener {
        @Override
        public void onSourceInfoRefreshed(MediaSource source, Timeline timeline, Object manifest) {
            if (source == mediaSource && mediaPeriod == null) {
                mediaPeriod = source.createPeriod(new MediaSource.MediaPeriodId(0), allocator);
                mediaPeriod.prepare(this, positionUs);
            }
        }

        @Override
        public void onPrepared(MediaPeriod period) {
            periodPrepared = true;
            selectTracks();
        }

        @Override
        public void onContinueLoadingRequested(MediaPeriod period) {
            // Loading always continues here; ExoPlayer first asks its load control whether the
            // buffer should grow.
            period.continueLoading(positionUs);
        }

        @Override
        public void onTrackSelectionsInvalidated() {
            if (periodPrepared) {
                selectTracks();
            }
        }
    }
}
