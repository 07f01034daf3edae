// Stand-in for the Google Cast framework (not available here): only the members this app calls.
package com.google.android.gms.cast.framework;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;

/**
 * A Cast session, with the client that controls media on the receiver.
 */
public class CastSession extends Session {
    private final RemoteMediaClient remoteMediaClient = new RemoteMediaClient();

    CastSession(@NonNull String sessionId) {
        super(sessionId);
    }

    /**
     * The media client while the session is connected, otherwise null.
     */
    @Nullable
    public RemoteMediaClient getRemoteMediaClient() {
        return isConnected() ? remoteMediaClient : null;
    }
}
