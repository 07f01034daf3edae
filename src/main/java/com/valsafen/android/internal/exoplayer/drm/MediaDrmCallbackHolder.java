/*
 * Holds a MediaDrmCallback reference that can be filled in after the holder itself has been handed
 * out.
 */
package com.valsafen.android.internal.exoplayer.drm;

import com.valsafen.exoplayer2.drm.MediaDrmCallback;

/**
 * The DRM callback a session manager is made with. It is made before the content protection
 * integration is known, so the callback that does the work is set into it later.
 */
public class MediaDrmCallbackHolder implements MediaDrmCallback {
    /**
     * Null until setCallback runs; each set replaces the earlier callback, and getCallback returns
     * whatever was set last, which may be null.
     */
    private MediaDrmCallback callback;

    public MediaDrmCallbackHolder() {
    }

    public MediaDrmCallback getCallback() {
        return callback;
    }

    public void setCallback(MediaDrmCallback callback) {
        this.callback = callback;
    }
}
