// Stand-in for the player library's ExoPlayer fork (not served): only the members the library calls, no decoding.
package com.valsafen.exoplayer2;

/** What a renderer can play. */
public interface RendererCapabilities {
    /** One of the C.TRACK_TYPE_* constants. */
    int getTrackType();
}
