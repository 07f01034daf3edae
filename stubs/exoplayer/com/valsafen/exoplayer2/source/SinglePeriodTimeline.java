// Stand-in for the player library's ExoPlayer fork (not served): only the members the library calls, no decoding.
package com.valsafen.exoplayer2.source;

import com.valsafen.exoplayer2.Timeline;

/** A timeline with one period of a known duration. */
public final class SinglePeriodTimeline extends Timeline {
    public final long durationUs;
    public final boolean isSeekable;

    public SinglePeriodTimeline(long durationUs, boolean isSeekable) {
        this.durationUs = durationUs;
        this.isSeekable = isSeekable;
    }
}
