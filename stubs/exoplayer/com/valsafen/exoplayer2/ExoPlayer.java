// Stand-in for the player library's ExoPlayer fork (not served): only the members the library calls, no decoding.
package com.valsafen.exoplayer2;

import com.valsafen.exoplayer2.source.MediaSource;

/** A media player. */
public interface ExoPlayer {
    /** Plays the media of the source, from its start. */
    void prepare(MediaSource mediaSource);
}
