// Stand-in for the player library's ExoPlayer fork (not served): only the members the library calls, no decoding.
package com.valsafen.exoplayer2.source.chunk;

/** Provides the chunks a ChunkSampleStream loads. */
public interface ChunkSource {
}
