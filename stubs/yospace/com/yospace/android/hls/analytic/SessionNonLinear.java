// Stand-in for the Yospace SDK (not served): only the members the player library calls; no Yospace service is reached.
package com.yospace.android.hls.analytic;

import com.yospace.util.event.EventListener;

/** A session for a video-on-demand stream. */
public class SessionNonLinear extends Session {

    private SessionNonLinear(SessionProperties properties) {
        super(properties);
    }

    public static void create(EventListener<Session> listener, SessionProperties properties) {
        report(new SessionNonLinear(properties), listener);
    }
}
