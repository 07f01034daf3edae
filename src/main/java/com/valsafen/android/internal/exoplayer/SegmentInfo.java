/*
 * Describes one appended media segment. It holds a reference to the segment's data and to the
 * initializer for its format, plus its time range, the Format it was appended under, the sample
 * offset in microseconds and an end-of-stream flag. Every field except the flag is fixed at
 * construction. Loaders get a fresh DataSpec built from a reference's URI on each call.
 */
package com.valsafen.android.internal.exoplayer;

import android.net.Uri;

import com.valsafen.android.internal.exoplayer.util.TimeRange;
import com.valsafen.android.internal.util.DataReference;
import com.valsafen.exoplayer2.Format;
import com.valsafen.exoplayer2.upstream.DataSpec;

public class SegmentInfo {
    private final DataReference initializerRef;
    private final DataReference dataRef;
    private final long sampleOffsetUs;
    private final TimeRange timeRange;
    private final Format format;
    /**
     * Not final because markEndOfStream can set it after construction, and nothing in this class
     * sets it back to false.
     */
    private boolean endOfStream;

    SegmentInfo(DataReference dataRef, TimeRange timeRange, Format format, DataReference initializerRef, long sampleOffsetUs, boolean endOfStream) {
        this.dataRef = dataRef;
        this.timeRange = timeRange;
        this.format = format;
        this.initializerRef = initializerRef;
        this.sampleOffsetUs = sampleOffsetUs;
        this.endOfStream = endOfStream;
    }

    public static Uri getSegmentUriFromDataSpec(DataSpec dataSpec) {
        return dataSpec.uri;
    }

    DataReference getDataRef() {
        return dataRef;
    }

    /**
     * Needs a non-null initializerRef. TrackWrapper.append passes its map entry for the active
     * format, which is null when no initializer was appended for that format;
     * getInitializerDataSpec has the same need.
     */
    Uri getInitializerUri() {
        return Uri.parse(initializerRef.getReference());
    }

    long getSampleOffsetUs() {
        return sampleOffsetUs;
    }

    TimeRange getTimeRange() {
        return timeRange;
    }

    void markEndOfStream() {
        endOfStream = true;
    }

    DataSpec getInitializerDataSpec() {
        return new DataSpec(initializerRef.getUri());
    }

    DataSpec getDataSpec() {
        return new DataSpec(dataRef.getUri());
    }

    public Format getFormat() {
        return format;
    }

    public boolean isEndOfStream() {
        return endOfStream;
    }
}
