// Stand-in for the player library's ExoPlayer fork (not served): only the members the library calls, no decoding.
package com.valsafen.exoplayer2.upstream;

/** Hands out media buffers to loaders (none are needed here). */
public interface Allocator {
}
