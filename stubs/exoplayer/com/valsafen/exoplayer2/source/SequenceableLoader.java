// Stand-in for the player library's ExoPlayer fork (not served): only the members the library calls, no decoding.
package com.valsafen.exoplayer2.source;

/** A loader that loads media in order and can be asked to continue. */
public interface SequenceableLoader {

    /** Called by a loader that wants to continue loading. */
    interface Callback<T extends SequenceableLoader> {
        void onContinueLoadingRequested(T source);
    }

    /** The buffered position in microseconds, or C.TIME_END_OF_SOURCE when all is buffered. */
    long getBufferedPositionUs();

    /** The next load position in microseconds, or C.TIME_END_OF_SOURCE when loading is finished. */
    long getNextLoadPositionUs();

    /** Returns whether anything was loaded. */
    boolean continueLoading(long positionUs);
}
