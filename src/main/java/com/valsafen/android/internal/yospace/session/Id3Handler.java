/*
 * Holds a session's text track list and timed-metadata source, plus a started flag that only start
 * and stop change; repeated calls just set the flag again.
 */
package com.valsafen.android.internal.yospace.session;

import com.valsafen.android.internal.player.track.texttrack.list.TextTrackList;
import com.yospace.hls.TimedMetadata;
import com.yospace.util.event.EventSourceImpl;

/**
 * Passes the ID3 timed metadata of a live stream's text tracks to a session, while started. The
 * text track list reports no cues yet, so no metadata reaches the session.
 */
class Id3Handler {
    private final TextTrackList textTracks;
    private final EventSourceImpl<TimedMetadata> metadataSource;
    /**
     * False from construction until start is called.
     */
    private boolean started;

    Id3Handler(TextTrackList textTracks, EventSourceImpl<TimedMetadata> metadataSource) {
        this.textTracks = textTracks;
        this.metadataSource = metadataSource;
    }

    void start() {
        started = true;
    }

    void stop() {
        started = false;
    }
}
