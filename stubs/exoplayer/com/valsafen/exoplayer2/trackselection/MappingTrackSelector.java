// Stand-in for the player library's ExoPlayer fork (not served): only the members the library calls, no decoding.
package com.valsafen.exoplayer2.trackselection;

import com.valsafen.exoplayer2.ExoPlaybackException;
import com.valsafen.exoplayer2.RendererCapabilities;
import com.valsafen.exoplayer2.source.TrackGroupArray;

import java.util.Arrays;

/** A track selector that selects from the track groups mapped to each renderer. */
public abstract class MappingTrackSelector extends TrackSelector {

    /**
     * No renderer here decodes, so none can tell formats apart: every renderer is offered every group,
     * with no format support known.
     */
    @Override
    public final TrackSelection[] selectTracks(RendererCapabilities[] rendererCapabilities, TrackGroupArray trackGroups)
            throws ExoPlaybackException {
        TrackGroupArray[] rendererTrackGroupArrays = new TrackGroupArray[rendererCapabilities.length];
        Arrays.fill(rendererTrackGroupArrays, trackGroups);
        return selectTracks(rendererCapabilities, rendererTrackGroupArrays,
                new int[rendererCapabilities.length][trackGroups.length][0]);
    }

    /**
     * One selection (or null) per renderer, from the groups each renderer can play and their format
     * support, indexed [renderer][group][track].
     */
    protected abstract TrackSelection[] selectTracks(RendererCapabilities[] rendererCapabilities,
                                                     TrackGroupArray[] rendererTrackGroupArrays,
                                                     int[][][] rendererFormatSupports) throws ExoPlaybackException;
}
