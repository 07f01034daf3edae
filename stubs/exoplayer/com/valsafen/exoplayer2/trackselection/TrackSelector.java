// Stand-in for the player library's ExoPlayer fork (not served): only the members the library calls, no decoding.
package com.valsafen.exoplayer2.trackselection;

import com.valsafen.exoplayer2.ExoPlaybackException;
import com.valsafen.exoplayer2.RendererCapabilities;
import com.valsafen.exoplayer2.source.TrackGroupArray;

/** Chooses the tracks the renderers play; invalidate() asks the player to choose again. */
public abstract class TrackSelector {

    /** Told when earlier selections are no longer valid. */
    public interface InvalidationListener {
        void onTrackSelectionsInvalidated();
    }

    private InvalidationListener listener;

    public final void init(InvalidationListener listener) {
        this.listener = listener;
    }

    /** One selection (or null) per renderer, from the track groups of the period. */
    public abstract TrackSelection[] selectTracks(RendererCapabilities[] rendererCapabilities,
                                                  TrackGroupArray trackGroups) throws ExoPlaybackException;

    protected final void invalidate() {
        if (listener != null) {
            listener.onTrackSelectionsInvalidated();
        }
    }
}
