// Stand-in for the player library's ExoPlayer fork (not served): only the members the library calls, no decoding.
package com.valsafen.exoplayer2;

import com.valsafen.exoplayer2.trackselection.TrackSelector;

/** A player built from a renderers factory, a track selector and a load control; it renders nothing. */
public class SimpleExoPlayer implements ExoPlayer {
    private final RenderersFactory renderersFactory;
    private final TrackSelector trackSelector;
    private final LoadControl loadControl;
    private float volume = 1f;
    private boolean released;

    protected SimpleExoPlayer(RenderersFactory renderersFactory, TrackSelector trackSelector, LoadControl loadControl) {
        this.renderersFactory = renderersFactory;
        this.trackSelector = trackSelector;
        this.loadControl = loadControl;
    }

    public void setVolume(float audioVolume) {
        this.volume = audioVolume;
    }

    public void release() {
        released = true;
    }
}
