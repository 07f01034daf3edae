// Stand-in for the Google Cast framework (not available here): only the members this app calls.
package com.google.android.gms.cast.framework;

import androidx.annotation.NonNull;

/**
 * A session with a receiver device, managed by the {@link SessionManager}.
 */
public abstract class Session {
    private final String sessionId;
    private boolean connected;

    Session(@NonNull String sessionId) {
        this.sessionId = sessionId;
    }

    @NonNull
    public String getSessionId() {
        return sessionId;
    }

    public boolean isConnected() {
        return connected;
    }

    void setConnected(boolean connected) {
        this.connected = connected;
    }
}
