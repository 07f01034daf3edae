/*
 * Chooses tracks from a list of TrackWrapper objects that the wrappers register themselves, not
 * from the formats the player offers. For each renderer it picks the wrapper for that renderer's
 * type, video or audio, and selects that wrapper's active format; other renderer types get no
 * selection. A hard quality switch invalidates the selector so the player runs selection again.
 */
package com.valsafen.android.internal.exoplayer;

import com.valsafen.android.internal.exoplayer.util.TrackWrapperUtils;
import com.valsafen.exoplayer2.C;
import com.valsafen.exoplayer2.ExoPlaybackException;
import com.valsafen.exoplayer2.RendererCapabilities;
import com.valsafen.exoplayer2.source.TrackGroupArray;
import com.valsafen.exoplayer2.trackselection.MappingTrackSelector;
import com.valsafen.exoplayer2.trackselection.TrackSelection;

import java.util.ArrayList;
import java.util.List;

public class TheoTrackSelector extends MappingTrackSelector {

    private List<TrackWrapper> trackWrappers;

    public TheoTrackSelector() {
        this.trackWrappers = new ArrayList<>(2);
    }

    @Override
    protected TrackSelection[] selectTracks(RendererCapabilities[] rendererCapabilities, TrackGroupArray[] trackGroups, int[][][] formatSupports) throws ExoPlaybackException {
        int rendererCount = rendererCapabilities.length;
        TrackSelection[] selections = new TrackSelection[rendererCount];
        for(int i = 0; i < rendererCount; i++) {
            RendererCapabilities capabilities = rendererCapabilities[i];
            int trackType = capabilities.getTrackType();

            switch (trackType) {
                case C.TRACK_TYPE_VIDEO:
                case C.TRACK_TYPE_AUDIO:
                    // When no wrapper matches the renderer's type, the renderer's slot stays null,
                    // and TheoMediaPeriod leaves that slot without a stream.
                    TrackWrapper trackWrapper = TrackWrapperUtils.findTrackWrapperWith(trackWrappers, trackType,false);
                    if(trackWrapper != null) {
                        // Calls getActiveFormatIndex, which fails unless switchQuality has chosen
                        // a quality for the wrapper.
                        selections[i] = new TheoTrackSelection(trackWrapper.getTrackGroup(), trackWrapper.getActiveFormatIndex());
                    }
                    break;
            }
        }
        return selections;
    }

    public void addTrack(TrackWrapper trackWrapper) {
        trackWrappers.add(trackWrapper);
    }

    public void removeTrack(TrackWrapper trackWrapper) {
        trackWrappers.remove(trackWrapper);
    }

    public void doHardQualitySwitch() {
        invalidate();
    }
}
