/*
 * Immutable pair of start and end times with a half-open membership test.
 */
package com.valsafen.android.internal.exoplayer.util;

/**
 * A span of media time in seconds, start inclusive and end exclusive.
 */
public class TimeRange {
    private final double start;
    private final double end;

    public TimeRange(double start, double end) {
        this.start = start;
        this.end = end;
    }

    public double getStart() {
        return start;
    }

    public double getEnd() {
        return end;
    }

    public boolean contains(double time) {
        // For [2.0, 5.0), 2.0 is inside and 5.0 is not, so two adjacent ranges never both contain
        // their shared boundary; when end is not above start, no time is contained.
        return time >= start && time < end;
    }

    @Override
    public String toString() {
        return "[" + start + ", " + end + ")";
    }
}
