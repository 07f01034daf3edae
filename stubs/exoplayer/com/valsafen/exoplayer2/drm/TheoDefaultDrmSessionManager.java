// Stand-in for the player library's ExoPlayer fork (not served): only the members the library calls, no decoding.
package com.valsafen.exoplayer2.drm;

import android.os.Handler;

import com.valsafen.exoplayer2.C;

import java.util.HashMap;
import java.util.UUID;

/** Widevine session manager; it keeps what it was made with and opens no DRM session. */
public class TheoDefaultDrmSessionManager implements TheoDrmSessionManager {

    /** Receives DRM session events. */
    public interface EventListener {
    }

    private final UUID uuid;
    private final MediaDrmCallback callback;
    private final HashMap<String, String> optionalKeyRequestParameters;
    private final boolean multiSession;

    private TheoDefaultDrmSessionManager(UUID uuid, MediaDrmCallback callback,
                                         HashMap<String, String> optionalKeyRequestParameters, boolean multiSession) {
        this.uuid = uuid;
        this.callback = callback;
        this.optionalKeyRequestParameters = optionalKeyRequestParameters;
        this.multiSession = multiSession;
    }

    public static TheoDefaultDrmSessionManager newWidevineInstance(MediaDrmCallback callback,
            HashMap<String, String> optionalKeyRequestParameters, Handler eventHandler, EventListener eventListener)
            throws UnsupportedDrmException {
        // Never throws here and ignores the handler and listener; ExoPlayer's version opens the
        // platform MediaDrm and throws when Widevine is unsupported.
        return new TheoDefaultDrmSessionManager(C.WIDEVINE_UUID, callback, optionalKeyRequestParameters, false);
    }

    public static TheoDefaultDrmSessionManager newMultiSessionWidevineInstance(MediaDrmCallback callback,
            HashMap<String, String> optionalKeyRequestParameters, Handler eventHandler, EventListener eventListener)
            throws UnsupportedDrmException {
        return new TheoDefaultDrmSessionManager(C.WIDEVINE_UUID, callback, optionalKeyRequestParameters, true);
    }
}
