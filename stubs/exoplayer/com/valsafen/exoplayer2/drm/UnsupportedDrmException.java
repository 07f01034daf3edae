// Stand-in for the player library's ExoPlayer fork (not served): only the members the library calls, no decoding.
package com.valsafen.exoplayer2.drm;

/** Thrown when the requested DRM scheme is not supported. */
public final class UnsupportedDrmException extends Exception {
    /**
     * ExoPlayer's version takes an int reason code, not a message.
     */
    public UnsupportedDrmException(String message) {
        super(message);
    }
}
