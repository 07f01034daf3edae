// Stand-in for the Yospace SDK (not served): only the members the player library calls; no Yospace service is reached.
package com.yospace.android.hls.analytic;

import com.yospace.hls.TimedMetadata;
import com.yospace.util.event.EventListener;
import com.yospace.util.event.EventSource;

/** A session for a live stream, which also reads the stream's timed metadata. */
public class SessionLive extends Session {
    private EventSource<TimedMetadata> timedMetadataSource;

    private SessionLive(SessionProperties properties) {
        super(properties);
    }

    public static void create(EventListener<Session> listener, SessionProperties properties) {
        report(new SessionLive(properties), listener);
    }

    public void setTimedMetadataSource(EventSource<TimedMetadata> source) {
        // The source is only stored, and no listener is added to it, so timed metadata never
        // reaches this stub session; the Yospace SDK reads it to find adverts in a live stream.
        this.timedMetadataSource = source;
    }
}
