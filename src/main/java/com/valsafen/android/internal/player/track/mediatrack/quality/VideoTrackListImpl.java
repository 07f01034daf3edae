/*
 * Fixes the quality type to VideoQuality; all mirroring state and reset behaviour come from
 * QualityTrackList.
 */
package com.valsafen.android.internal.player.track.mediatrack.quality;

import com.valsafen.android.api.player.track.mediatrack.quality.VideoQuality;
import com.valsafen.android.internal.event.EventDispatcher;

/**
 * Mirror of the script player's video tracks.
 */
public class VideoTrackListImpl extends QualityTrackList<VideoQuality> {
    public VideoTrackListImpl(EventDispatcher eventDispatcher) {
        super(eventDispatcher);
    }
}
