/*
 * A single media period whose tracks are supplied in advance as TrackWrapper objects rather than
 * found by reading media. prepare builds the track groups from the wrappers and reports readiness
 * at once. selectTracks pairs each selection with the wrapper that owns its group, creates or
 * reuses a chunk source for each selection slot, and wraps it in a new ChunkSampleStream. Loading
 * calls go to a CompositeSequenceableLoader over the current streams, so continueLoading and the
 * two position getters need selectTracks to have run first.
 */
package com.valsafen.android.internal.exoplayer;

import com.valsafen.exoplayer2.C;
import com.valsafen.exoplayer2.source.CompositeSequenceableLoader;
import com.valsafen.exoplayer2.source.MediaPeriod;
import com.valsafen.exoplayer2.source.MediaSourceEventListener;
import com.valsafen.exoplayer2.source.SampleStream;
import com.valsafen.exoplayer2.source.SequenceableLoader;
import com.valsafen.exoplayer2.source.TrackGroup;
import com.valsafen.exoplayer2.source.TrackGroupArray;
import com.valsafen.exoplayer2.source.chunk.ChunkSampleStream;
import com.valsafen.exoplayer2.trackselection.TrackSelection;
import com.valsafen.exoplayer2.upstream.Allocator;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class TheoMediaPeriod implements MediaPeriod, SequenceableLoader.Callback<ChunkSampleStream<TheoChunkSource>> {

    private static final String TAG = TheoMediaPeriod.class.getSimpleName();

    /**
     * Passed to each ChunkSampleStream as its minimum loadable retry count.
     */
    private static final int MIN_LOADABLE_RETRY_COUNT = 3;

    private final TheoChunkSource.TheoChunkSourceFactory chunkSourceFactory;
    private final MediaSourceEventListener.EventDispatcher eventDispatcher;
    private final Allocator allocator;
    private final TheoCallbackHandler trackSelectedCallback;

    private List<TrackWrapper> trackWrappers;
    private ChunkSampleStream<TheoChunkSource>[] sampleStreams;
    private TrackGroupArray trackGroups;
    /**
     * Indexed by selection slot, not by track. A source created for slot i is kept and reused by
     * later selections in that slot, and the array has four slots.
     */
    private TheoChunkSource chunkSources[];
    private CompositeSequenceableLoader sequenceableLoader;
    private MediaPeriod.Callback callback;

    TheoMediaPeriod(TheoChunkSource.TheoChunkSourceFactory chunkSourceFactory,
                    MediaSourceEventListener.EventDispatcher eventDispatcher,
                    Allocator allocator,
                    List<TrackWrapper> trackWrappers,
                    TheoCallbackHandler trackSelectedCallback)
    {
        this.chunkSourceFactory = chunkSourceFactory;
        this.eventDispatcher = eventDispatcher;
        this.allocator = allocator;

        // Starts empty so that release and seekToUs do nothing before the first selectTracks.
        sampleStreams = newSampleStreamArray(0);
        this.trackWrappers = trackWrappers;
        this.trackSelectedCallback = trackSelectedCallback;
        this.chunkSources = new TheoChunkSource[4];
    }

    @Override
    public boolean continueLoading(long positionUs) {
        // The composite loader asks each current sample stream to continue loading.
        return sequenceableLoader.continueLoading(positionUs);
    }

    @Override
    public void discardBuffer(long positionUs) {
        // Nothing to do here
    }

    @Override
    public long getBufferedPositionUs() {
        return sequenceableLoader.getBufferedPositionUs();
    }

    @Override
    public long getNextLoadPositionUs() {
        return sequenceableLoader.getNextLoadPositionUs();
    }

    @Override
    public TrackGroupArray getTrackGroups() {
        return trackGroups;
    }

    @Override
    public void maybeThrowPrepareError() throws IOException {

    }

    @Override
    public void onContinueLoadingRequested(ChunkSampleStream<TheoChunkSource> source) {
        callback.onContinueLoadingRequested(this);
    }

    @Override
    public void prepare(MediaPeriod.Callback callback, long positionUs) {
        this.callback = callback;

        // Groups follow the order of the wrapper list. That list is shared with TheoMediaSource,
        // but trackGroups is built only here, so wrappers added after prepare are not in it.
        TrackGroup[] trackGroupArray = new TrackGroup[trackWrappers.size()];
        trackGroupArray = trackWrappers.stream()
                .map(TrackWrapper::getTrackGroup)
                .collect(Collectors.toList())
                .toArray(trackGroupArray);
        trackGroups = new TrackGroupArray(trackGroupArray);
        // Preparation finishes synchronously, and no media is read before it is reported.
        callback.onPrepared(this);
    }

    @Override
    public long readDiscontinuity() {
        // No discontinuity is ever reported.
        return C.TIME_UNSET;
    }

    public void release() {
        for (ChunkSampleStream<TheoChunkSource> sampleStream : sampleStreams) {
            sampleStream.release();
        }
    }

    @Override
    public long seekToUs(long positionUs) {
        // Each stream seeks on its own, and the requested position is returned unchanged.
        for(ChunkSampleStream<TheoChunkSource> sampleStream : sampleStreams) {
            sampleStream.seekToUs(positionUs);
        }
        return positionUs;
    }

    @Override
    public long selectTracks(TrackSelection[] selections, boolean mayRetainStreamFlags[], SampleStream[] streams, boolean streamResetFlags[], long positionUs) {
        ArrayList<SampleStream> sampleStreamsList = new ArrayList<>(selections.length);
        for (int i = 0; i < selections.length; i++) {
            // An existing stream in the slot is released and cleared first, so every non-null
            // selection gets a brand-new stream even when the selection has not changed.
            if (streams[i] instanceof ChunkSampleStream<?>) {
                ChunkSampleStream<?> stream = (ChunkSampleStream<?>) streams[i];
                stream.release();
                streams[i] = null;
            }
            // Slots with a null selection stay empty.
            if (streams[i] == null && selections[i] != null) {
                // The cast requires each selection to be a TheoTrackSelection, which is the type
                // TheoTrackSelector creates.
                TheoTrackSelection selection = (TheoTrackSelection)selections[i];
                TrackGroup group = selection.getTrackGroup();
                // The first wrapper whose group equals the selection's group is used. That wrapper
                // receives its selection and its new stream, and TrackWrapper.append needs the
                // stream.
                for(TrackWrapper trackWrapper : trackWrappers) {
                    if(trackWrapper.matchesTrackGroup(group)) {
                        trackWrapper.setTrackSelection(selection);
                        if(chunkSources[i] == null) {
                            // The chunk source is created for the wrapper's active format at this
                            // moment. switchQuality must already have set that format, or
                            // getActiveFormatIndex fails its state check.
                            chunkSources[i] = chunkSourceFactory.createChunkSource(trackWrapper.getTrackType(), trackWrapper.getTrackGroup().getFormat(trackWrapper.getActiveFormatIndex()));
                        }
                        chunkSources[i].setTrackSelection(selection);

                        // The empty int array gives the stream no embedded tracks, and the stream
                        // starts loading at positionUs.
                        ChunkSampleStream<TheoChunkSource> chunkSampleStream = new ChunkSampleStream<>(
                                trackWrapper.getTrackType(),
                                new int[0],
                                chunkSources[i],
                                this,
                                allocator,
                                positionUs,
                                MIN_LOADABLE_RETRY_COUNT,
                                eventDispatcher);

                        trackWrapper.setSampleStream(chunkSampleStream);
                        sampleStreamsList.add(chunkSampleStream);
                        streams[i] = chunkSampleStream;
                        break;
                    }
                }
                // A selection whose group matches no wrapper raises an Error instead of leaving
                // the slot empty.
                if(streams[i] == null) throw new Error();
            }
        }
        // The stream array and the composite loader are rebuilt only from the streams created in
        // this call.
        sampleStreams = new ChunkSampleStream[sampleStreamsList.size()];
        sampleStreams = sampleStreamsList.toArray(sampleStreams);
        sequenceableLoader = new CompositeSequenceableLoader(sampleStreams);
        // Runs on every selectTracks, after the loader exists. The handler is captured when the
        // period is created, so setTrackSelectedCallback must be called on TheoMediaSource before
        // createPeriod.
        trackSelectedCallback.onSampleStreamsInitialised();
        return positionUs;
    }

    private static ChunkSampleStream<TheoChunkSource>[] newSampleStreamArray(int length) {
        return new ChunkSampleStream[length];
    }
}
