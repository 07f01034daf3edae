/*
 * Linear searches for the track wrappers: one maps a format back to its position in a track group,
 * and the other picks a wrapper by track type, optionally only among wrappers that already have a
 * selection.
 */
package com.valsafen.android.internal.exoplayer.util;

import com.valsafen.android.internal.exoplayer.TrackWrapper;
import com.valsafen.exoplayer2.Format;
import com.valsafen.exoplayer2.source.TrackGroup;

import java.util.List;

/**
 * Look-ups over track groups and track wrappers.
 */
public final class TrackWrapperUtils {

    private TrackWrapperUtils() {
    }

    /**
     * The index of an equal format in the group; throws IllegalArgumentException when there is none.
     */
    public static int findFormatIndexOf(TrackGroup trackGroup, Format format) {
        for (int i = 0; i < trackGroup.length; i++) {
            // Matching uses equals, so an equal but distinct Format instance still matches, and
            // among several equal formats the lowest index wins.
            if (trackGroup.getFormat(i).equals(format)) {
                return i;
            }
        }
        // A miss throws instead of returning -1, so no caller ever receives an index that is
        // invalid for the group.
        throw new IllegalArgumentException("Format " + format + " is not in the track group");
    }

    /**
     * The first wrapper of the track type, or null. With selectedOnly, only wrappers that already
     * have a track selection count.
     */
    public static TrackWrapper findTrackWrapperWith(List<TrackWrapper> trackWrappers, int trackType, boolean selectedOnly) {
        for (TrackWrapper trackWrapper : trackWrappers) {
            // List order decides the result: the first wrapper that passes both tests is returned,
            // and later ones are never examined.
            if (trackWrapper.getTrackType() == trackType
                    && (!selectedOnly || trackWrapper.getTrackSelection() != null)) {
                return trackWrapper;
            }
        }
        return null;
    }
}
