/*
 * Parses in one pass into two parallel arrays sized for the whole input, then wraps them with a
 * count of the ranges actually kept. Slots past that count stay zero and are hidden by the index
 * check.
 */
package com.valsafen.android.internal.timerange;

import com.valsafen.android.api.timerange.TimeRanges;

import org.json.JSONArray;

/**
 * Builds TimeRanges from the script side's array form: one [start, end] pair per range, e.g.
 * [[0,12.5],[30,41]]. Entries that are not such a pair are skipped.
 */
public class TimeRangesFactory {
    private TimeRangesFactory() {
    }

    public static TimeRanges createTimeRanges(JSONArray array) {
        final int count = array.length();
        final double[] starts = new double[count];
        final double[] ends = new double[count];
        int length = 0;
        for (int index = 0; index < count; index++) {
            // optJSONArray returns null for any entry that is not an array, so numbers, strings
            // and JSON nulls all fall into the skip.
            JSONArray range = array.optJSONArray(index);
            if (range == null || range.length() != 2) {
                continue;
            }
            // optDouble returns NaN for a value that is not a number, so a pair such as [0,"x"] is
            // still kept, with a NaN end.
            starts[length] = range.optDouble(0);
            ends[length] = range.optDouble(1);
            // Only kept ranges are counted; for [[0,12.5],7,[30,41]], the starts array holds 0 and
            // 30 at indexes 0 and 1, and length ends at 2.
            length++;
        }
        return new TimeRangesImpl(length, starts, ends);
    }

    private static class TimeRangesImpl implements TimeRanges {
        private final int length;
        private final double[] starts;
        private final double[] ends;

        TimeRangesImpl(int length, double[] starts, double[] ends) {
            this.length = length;
            this.starts = starts;
            this.ends = ends;
        }

        @Override
        public int length() {
            return length;
        }

        /**
         * @throws IndexOutOfBoundsException when there is no range at the index
         */
        @Override
        public double getStart(int index) {
            checkIndex(index);
            return starts[index];
        }

        @Override
        public double getEnd(int index) {
            checkIndex(index);
            return ends[index];
        }

        private void checkIndex(int index) {
            // The bound is the kept count, not the array size, so unused trailing slots are never
            // returned.
            if (index < 0 || index >= length) {
                throw new IndexOutOfBoundsException("No time range at " + index + ", length " + length);
            }
        }
    }
}
