/*
 * Has one method that takes no arguments, so the signal carries no data about the streams.
 */
package com.valsafen.android.internal.exoplayer;

/**
 * Told by the media period once the sample streams of a track selection exist.
 */
public interface TheoCallbackHandler {
    void onSampleStreamsInitialised();
}
