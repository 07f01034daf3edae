// Stand-in for the player library's ExoPlayer fork (not served): only the members the library calls, no decoding.
package com.valsafen.exoplayer2.drm;

/** A DRM session manager that the fork's renderers accept. */
public interface TheoDrmSessionManager {
}
