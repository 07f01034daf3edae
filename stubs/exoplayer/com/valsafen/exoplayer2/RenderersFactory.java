// Stand-in for the player library's ExoPlayer fork (not served): only the members the library calls, no decoding.
package com.valsafen.exoplayer2;

/** Makes the renderers of a player. */
public interface RenderersFactory {
    /** One entry per renderer, in the player's renderer order. */
    RendererCapabilities[] createRenderers();
}
