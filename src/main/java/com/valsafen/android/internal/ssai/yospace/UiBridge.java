/*
 * Keeps the sessions added since the last clear, in the order they were added, duplicates
 * included.
 */
package com.valsafen.android.internal.ssai.yospace;

import com.yospace.android.hls.analytic.Session;

import java.util.ArrayList;
import java.util.List;

/**
 * Links the Yospace sessions of a player to its ad UI. No ad UI is drawn for them yet, so clearing
 * it only forgets the sessions.
 */
public class UiBridge {
    private final List<Session> sessions = new ArrayList<>();

    public void addSession(Session session) {
        sessions.add(session);
    }

    public void clearAdUi() {
        // Only the references are dropped; nothing here ends the sessions themselves.
        sessions.clear();
    }
}
