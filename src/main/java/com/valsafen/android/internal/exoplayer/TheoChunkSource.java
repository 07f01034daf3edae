/*
 * Keeps one track's segments sorted by start time, together with an end-of-stream flag, and
 * derives the buffered spans from them. append first drops every segment whose start falls in the
 * new range, then inserts the new segment at its sorted place. remove drops segments by the same
 * start test and clears the flag. An end-of-stream segment or signalEndOfStream sets the flag, and
 * clear resets it.
 */
package com.valsafen.android.internal.exoplayer;

import com.valsafen.android.internal.exoplayer.util.TimeRange;
import com.valsafen.exoplayer2.Format;
import com.valsafen.exoplayer2.source.chunk.ChunkSource;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * The segments appended to one track, kept in start-time order. An appended segment replaces the
 * segments that start inside its range, as appending to a source buffer overwrites.
 */
public class TheoChunkSource implements ChunkSource {

    /**
     * Lets callers build chunk sources without reaching the package-private constructor.
     */
    public static class TheoChunkSourceFactory {
        public TheoChunkSource createChunkSource(int trackType, Format format) {
            return new TheoChunkSource(trackType, format);
        }
    }

    private final int trackType;
    private final Format initialFormat;
    private final List<SegmentInfo> segments = new ArrayList<>();
    private TheoTrackSelection trackSelection;
    private boolean endOfStream;

    TheoChunkSource(int trackType, Format initialFormat) {
        this.trackType = trackType;
        this.initialFormat = initialFormat;
    }

    void setTrackSelection(TheoTrackSelection trackSelection) {
        this.trackSelection = trackSelection;
    }

    public void append(SegmentInfo segment) {
        TimeRange range = segment.getTimeRange();
        int insertAt = 0;
        // Walked backwards, so removing by index does not skip the next item. Only starts are
        // tested, so a segment that starts before the new range but overlaps it stays.
        for (int i = segments.size() - 1; i >= 0; i--) {
            TimeRange existing = segments.get(i).getTimeRange();
            if (range.contains(existing.getStart())) {
                segments.remove(i);
            }
        }
        // The new segment goes after every segment that starts earlier. For example, with starts
        // 0, 4 and 8, a new 6–7 segment goes in at index 2.
        while (insertAt < segments.size() && segments.get(insertAt).getTimeRange().getStart() < range.getStart()) {
            insertAt++;
        }
        segments.add(insertAt, segment);
        if (segment.isEndOfStream()) {
            endOfStream = true;
        }
    }

    /**
     * Marks the last segment as the end of the stream.
     */
    public void signalEndOfStream() {
        endOfStream = true;
        if (!segments.isEmpty()) {
            // With no segments only the flag is set; a segment appended later does not get the
            // mark.
            segments.get(segments.size() - 1).markEndOfStream();
        }
    }

    public boolean isEndOfStream() {
        return endOfStream;
    }

    /**
     * The buffered spans: segments that touch or overlap are joined into one range.
     */
    public List<TimeRange> getBufferedRanges() {
        List<TimeRange> ranges = new ArrayList<>();
        double start = 0;
        double end = 0;
        boolean open = false;
        for (SegmentInfo segment : segments) {
            TimeRange range = segment.getTimeRange();
            // Segments are sorted by start, so one pass joins them. For example, 0–4, 4–8 and
            // 10–12 give 0–8 and 10–12, because 4 ≤ 4 but 10 > 8.
            if (open && range.getStart() <= end) {
                // Max, because a later-starting segment may end first, as 2–3 does after 0–10.
                end = Math.max(end, range.getEnd());
            } else {
                if (open) {
                    ranges.add(new TimeRange(start, end));
                }
                start = range.getStart();
                end = range.getEnd();
                open = true;
            }
        }
        if (open) {
            ranges.add(new TimeRange(start, end));
        }
        return ranges;
    }

    /**
     * Removes the segments that start inside the range and returns them.
     */
    public Collection<SegmentInfo> remove(TimeRange timeRange) {
        List<SegmentInfo> removed = new ArrayList<>();
        for (int i = segments.size() - 1; i >= 0; i--) {
            if (timeRange.contains(segments.get(i).getTimeRange().getStart())) {
                removed.add(0, segments.remove(i));
            }
        }
        if (!removed.isEmpty()) {
            // Any removal clears the flag, since the marked last segment may be gone.
            endOfStream = false;
        }
        return removed;
    }

    /**
     * A read-only view of the live list: clear() empties it.
     */
    public Collection<SegmentInfo> getSegments() {
        return Collections.unmodifiableList(segments);
    }

    public void clear() {
        segments.clear();
        endOfStream = false;
    }

    public void unload() {
        // Also drops the track selection, which clear keeps.
        clear();
        trackSelection = null;
    }
}
