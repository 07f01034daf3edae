/*
 * Each index below length() names one range, read with getStart and getEnd at that index.
 */
package com.valsafen.android.api.timerange;

/**
 * An ordered list of time ranges in seconds, such as the buffered or played parts of the media.
 */
public interface TimeRanges {
    int length();

    double getStart(int index);

    double getEnd(int index);
}
