// Stand-in for the player library's ExoPlayer fork (not served): only the members the library calls, no decoding.
package com.valsafen.exoplayer2.source;

import com.valsafen.exoplayer2.ExoPlayer;
import com.valsafen.exoplayer2.Timeline;
import com.valsafen.exoplayer2.upstream.Allocator;

import java.io.IOException;

/** A source of media periods for a player. */
public interface MediaSource {

    /** Told when the source's timeline changes. */
    interface Listener {
        void onSourceInfoRefreshed(MediaSource source, Timeline timeline, Object manifest);
    }

    /** Identifies a period of the source. */
    final class MediaPeriodId {
        public final int periodIndex;

        public MediaPeriodId(int periodIndex) {
            this.periodIndex = periodIndex;
        }
    }

    void prepareSource(ExoPlayer player, boolean isTopLevelSource, Listener listener);

    void maybeThrowSourceInfoRefreshError() throws IOException;

    MediaPeriod createPeriod(MediaPeriodId id, Allocator allocator);

    void releasePeriod(MediaPeriod mediaPeriod);

    void releaseSource();
}
