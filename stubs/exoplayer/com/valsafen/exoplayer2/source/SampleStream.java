// Stand-in for the player library's ExoPlayer fork (not served): only the members the library calls, no decoding.
package com.valsafen.exoplayer2.source;

/** A stream of media samples read by a renderer. */
public interface SampleStream {
}
