// Stand-in for the player library's ExoPlayer fork (not served): only the members the library calls, no decoding.
package com.valsafen.exoplayer2;

/** The structure of the media a source offers. */
public abstract class Timeline {
}
