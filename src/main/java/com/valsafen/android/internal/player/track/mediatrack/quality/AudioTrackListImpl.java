/*
 * Fixes the quality type to AudioQuality; all mirroring state and reset behaviour come from
 * QualityTrackList.
 */
package com.valsafen.android.internal.player.track.mediatrack.quality;

import com.valsafen.android.api.player.track.mediatrack.quality.AudioQuality;
import com.valsafen.android.internal.event.EventDispatcher;

/**
 * Mirror of the script player's audio tracks.
 */
public class AudioTrackListImpl extends QualityTrackList<AudioQuality> {
    public AudioTrackListImpl(EventDispatcher eventDispatcher) {
        super(eventDispatcher);
    }
}
