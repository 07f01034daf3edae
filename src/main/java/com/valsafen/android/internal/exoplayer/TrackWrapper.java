/*
 * Represents one track of the player's media, fed by callers who append segment data and
 * initializers. The constructor registers the wrapper with a TheoTrackSelector. TheoMediaPeriod
 * later gives it a selection and a ChunkSampleStream, and from then on appends, removals and
 * end-of-stream go to that stream's chunk source, while SegmentStorage is told of each stored and
 * removed segment. A quality switch sets the active format within the track group, and after a
 * data reset it makes the selector run track selection again.
 */
package com.valsafen.android.internal.exoplayer;

import com.valsafen.android.internal.exoplayer.util.Preconditions;
import com.valsafen.android.internal.exoplayer.util.TimeRange;
import com.valsafen.android.internal.exoplayer.util.TrackWrapperUtils;
import com.valsafen.android.internal.util.DataReference;
import com.valsafen.exoplayer2.Format;
import com.valsafen.exoplayer2.source.TrackGroup;
import com.valsafen.exoplayer2.source.chunk.ChunkSampleStream;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;

public class TrackWrapper {

    private final String trackId;
    private final int trackType;
    private long sampleOffsetUs;
    private final TrackGroup trackGroup;
    /**
     * Initializer references keyed by format index within trackGroup, so each quality keeps its
     * own initializer.
     */
    private HashMap<Integer, DataReference> initializerSegments;

    /**
     * A value of -1 means no quality has been chosen yet.
     */
    private int activeFormatIndex;
    private ChunkSampleStream<TheoChunkSource> sampleStream;
    private final TheoTrackSelector trackSelector;
    private TheoTrackSelection trackSelection;

    /**
     * Set by resetData and cleared by the next switchQuality, which then forces a new track
     * selection.
     */
    private boolean streamResetRequired;

    public TrackWrapper(String trackId, int trackType, TrackGroup trackGroup, TheoTrackSelector trackSelector) {
        sampleOffsetUs = 0L;
        this.trackId = trackId;
        this.trackType = trackType;
        this.trackGroup = trackGroup;
        this.trackSelector = trackSelector;
        this.activeFormatIndex = -1;
        initializerSegments = new HashMap<>();
        streamResetRequired = false;

        // The selector holds this wrapper from construction until unload removes it.
        trackSelector.addTrack(this);
    }

    private boolean hasSampleStream() {
        return sampleStream != null;
    }

    void setSampleStream(ChunkSampleStream<TheoChunkSource> sampleStream) {
        this.sampleStream = sampleStream;
    }

    public void append(DataReference dataRef, TimeRange timeRange, boolean endOfStream) {
        Preconditions.checkState(hasSampleStream());

        // Each segment captures the format, initializer and sample offset in effect when it is
        // appended. Later calls to switchQuality or setSampleOffsetUs do not change segments
        // already appended.
        Format format = this.trackGroup.getFormat(getActiveFormatIndex());
        // Null when no initializer was appended for the active format.
        DataReference initializerRef = initializerSegments.get(getActiveFormatIndex());
        SegmentInfo segment = new SegmentInfo(dataRef, timeRange, format, initializerRef, sampleOffsetUs, endOfStream);
        sampleStream.getChunkSource().append(segment);
        // Reached only if the chunk source's append returns normally.
        SegmentStorage.getSegmentStorage(dataRef).store(dataRef);
    }

    public void appendInitializer(DataReference initializerRef) {
        Preconditions.checkState(hasSampleStream());
        // Replaces any earlier initializer for the active format, so the active format must be set
        // first.
        initializerSegments.put(getActiveFormatIndex(), initializerRef);
        SegmentStorage.getSegmentStorage(initializerRef).store(initializerRef);
    }

    TrackGroup getTrackGroup() {
        return this.trackGroup;
    }

    public void endOfStream() {
        Preconditions.checkState(hasSampleStream());
        sampleStream.getChunkSource().signalEndOfStream();
    }

    public List<TimeRange> getBuffered() {
        return sampleStream.getChunkSource().getBufferedRanges();
    }

    public long getSampleOffsetUs() {
        return sampleOffsetUs;
    }

    public String getTrackId() {
        return trackId;
    }

    public TheoTrackSelection getTrackSelection() {
        return  trackSelection;
    }

    public int getTrackType() {
        return trackType;
    }

    public void remove(TimeRange timeRange) {
        Preconditions.checkState(hasSampleStream());
        notifySegmentsRemoved(sampleStream.getChunkSource().remove(timeRange));
    }

    /**
     * Also works when there is no stream yet; in that case only the reset flag is set.
     */
    public void resetData() {
        streamResetRequired = true;
        if(sampleStream != null) {
            // SegmentStorage is told about every segment before the chunk source is cleared,
            // because once it is cleared the segment list no longer holds them.
            notifySegmentsRemoved(sampleStream.getChunkSource().getSegments());
        }
        if(sampleStream != null) {
            sampleStream.getChunkSource().clear();
        }
    }

    public void setSampleOffsetUs(long sampleOffsetUs) {
        this.sampleOffsetUs = sampleOffsetUs;
    }

    public void switchQuality(Format format) {
        this.activeFormatIndex = TrackWrapperUtils.findFormatIndexOf(trackGroup, format);

        // Only the first switch after a reset triggers the hard switch. For example, reset then
        // switchQuality twice invalidates the selector once.
        if(streamResetRequired) {
            streamResetRequired = false;
            trackSelector.doHardQualitySwitch();
        }
    }

    public void unload() {
        // resetData runs first so storage learns of the segments before the chunk source is
        // unloaded and the stream released. It also leaves streamResetRequired set.
        resetData();
        initializerSegments.clear();
        trackSelector.removeTrack(this);
        if (sampleStream != null) {
            sampleStream.getChunkSource().unload();
            sampleStream.release();
            sampleStream = null;
        }
    }

    boolean matchesTrackGroup(TrackGroup group) {
        // Uses TrackGroup equality, so a selection's group matches this wrapper when it equals
        // trackGroup.
        return trackGroup.equals(group);
    }

    void setTrackSelection(TheoTrackSelection selection) {
        trackSelection = selection;
    }

    int getActiveFormatIndex() {
        Preconditions.checkState(activeFormatIndex != -1);
        return activeFormatIndex;
    }

    private void notifySegmentsRemoved(Collection<SegmentInfo> segments) {
        for(SegmentInfo segmentInfo : segments) {
            SegmentStorage.getSegmentStorage(segmentInfo.getDataRef()).onSegmentRemovedFromTrack(segmentInfo.getDataRef());
        }
    }
}
