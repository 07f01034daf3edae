/*
 * Base for the audio and video quality lists, giving subclasses a shared event dispatcher and a
 * map from uid to quality list.
 */
package com.valsafen.android.internal.player.track.mediatrack.quality;

import com.valsafen.android.api.player.track.mediatrack.MediaTrackList;
import com.valsafen.android.internal.event.EventDispatcher;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Mirror of one of the script player's audio or video track lists, keeping the qualities of each
 * script track by the track's uid.
 *
 * @param <Q> the type of the tracks' qualities
 */
public abstract class QualityTrackList<Q> implements MediaTrackList<Q> {
    protected final EventDispatcher eventDispatcher;
    /**
     * Each key is a script track's uid and each value holds that track's qualities; it is a plain
     * HashMap without synchronization.
     */
    protected final Map<Integer, List<Q>> mirroringMap = new HashMap<>();

    protected QualityTrackList(EventDispatcher eventDispatcher) {
        this.eventDispatcher = eventDispatcher;
    }

    /**
     * Forgets every mirrored track, as when the source changes.
     */
    public void resetMirroringMap() {
        // Only the map is cleared; the dispatcher is kept, so the same list can mirror the next
        // source.
        mirroringMap.clear();
    }
}
