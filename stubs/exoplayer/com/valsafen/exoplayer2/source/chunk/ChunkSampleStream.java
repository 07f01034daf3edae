// Stand-in for the player library's ExoPlayer fork (not served): only the members the library calls, no decoding.
package com.valsafen.exoplayer2.source.chunk;

import com.valsafen.exoplayer2.source.MediaSourceEventListener;
import com.valsafen.exoplayer2.source.SampleStream;
import com.valsafen.exoplayer2.source.SequenceableLoader;
import com.valsafen.exoplayer2.upstream.Allocator;

/** A sample stream over a chunk source. It loads nothing: its position is where it was put. */
public class ChunkSampleStream<T extends ChunkSource> implements SampleStream, SequenceableLoader {
    public final int primaryTrackType;
    private final int[] embeddedTrackTypes;
    private final T chunkSource;
    private final SequenceableLoader.Callback<ChunkSampleStream<T>> callback;
    private final Allocator allocator;
    private final int minLoadableRetryCount;
    private final MediaSourceEventListener.EventDispatcher eventDispatcher;
    private long positionUs;
    private boolean released;

    public ChunkSampleStream(int primaryTrackType, int[] embeddedTrackTypes, T chunkSource,
                             SequenceableLoader.Callback<ChunkSampleStream<T>> callback, Allocator allocator,
                             long positionUs, int minLoadableRetryCount,
                             MediaSourceEventListener.EventDispatcher eventDispatcher) {
        this.primaryTrackType = primaryTrackType;
        this.embeddedTrackTypes = embeddedTrackTypes;
        this.chunkSource = chunkSource;
        this.callback = callback;
        this.allocator = allocator;
        this.positionUs = positionUs;
        this.minLoadableRetryCount = minLoadableRetryCount;
        this.eventDispatcher = eventDispatcher;
    }

    public T getChunkSource() {
        return chunkSource;
    }

    public void seekToUs(long positionUs) {
        this.positionUs = positionUs;
    }

    public void release() {
        // Only marks the stream; ExoPlayer's also releases its sample queues and loader.
        released = true;
    }

    @Override
    public long getBufferedPositionUs() {
        // This is never end of source, so a CompositeSequenceableLoader over these streams yields
        // their lowest position.
        return positionUs;
    }

    @Override
    public long getNextLoadPositionUs() {
        return positionUs;
    }

    @Override
    public boolean continueLoading(long positionUs) {
        return false;
    }
}
