// Stand-in for the player library's ExoPlayer fork (not served): only the members the library calls, no decoding.
package com.valsafen.exoplayer2.trackselection;

import com.valsafen.exoplayer2.source.TrackGroup;

/** A selection of tracks from one track group. */
public interface TrackSelection {
    TrackGroup getTrackGroup();
}
