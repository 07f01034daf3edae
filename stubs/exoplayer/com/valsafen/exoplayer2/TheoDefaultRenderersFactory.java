// Stand-in for the player library's ExoPlayer fork (not served): only the members the library calls, no decoding.
package com.valsafen.exoplayer2;

import android.content.Context;

import com.valsafen.exoplayer2.drm.TheoDrmSessionManager;

/** The default renderers factory, with the DRM session manager its renderers use. */
public class TheoDefaultRenderersFactory implements RenderersFactory {
    private final Context context;
    private final TheoDrmSessionManager drmSessionManager;
    private final int extensionRendererMode;

    public TheoDefaultRenderersFactory(Context context, TheoDrmSessionManager drmSessionManager, int extensionRendererMode) {
        this.context = context;
        this.drmSessionManager = drmSessionManager;
        this.extensionRendererMode = extensionRendererMode;
    }

    /** A video and an audio renderer; they decode nothing here. */
    @Override
    public RendererCapabilities[] createRenderers() {
        // extensionRendererMode and the DRM manager go unused; ExoPlayer's factory also builds
        // text and metadata renderers.
        return new RendererCapabilities[]{() -> C.TRACK_TYPE_VIDEO, () -> C.TRACK_TYPE_AUDIO};
    }
}
