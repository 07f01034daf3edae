// Stand-in for the player library's ExoPlayer fork (not served): only the members the library calls, no decoding.
package com.valsafen.exoplayer2.drm;

/** Performs the key and provisioning requests of a DRM session manager (none are made here). */
public interface MediaDrmCallback {
}
