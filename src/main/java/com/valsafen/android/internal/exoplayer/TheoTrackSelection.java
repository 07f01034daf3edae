/*
 * Holds a track group and the index of the selected format in it, both fixed at construction;
 * getTrackGroup returns the group.
 */
package com.valsafen.android.internal.exoplayer;

import com.valsafen.exoplayer2.source.TrackGroup;
import com.valsafen.exoplayer2.trackselection.TrackSelection;

/**
 * Selects one format of a track group.
 */
public class TheoTrackSelection implements TrackSelection {
    private final TrackGroup trackGroup;
    private final int selectedIndex;

    public TheoTrackSelection(TrackGroup trackGroup, int selectedIndex) {
        this.trackGroup = trackGroup;
        this.selectedIndex = selectedIndex;
    }

    @Override
    public TrackGroup getTrackGroup() {
        return trackGroup;
    }
}
