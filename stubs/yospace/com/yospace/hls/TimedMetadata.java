// Stand-in for the Yospace SDK (not served): only the members the player library calls; no Yospace service is reached.
package com.yospace.hls;

/** A timed metadata item (an ID3 tag) from the stream. */
public class TimedMetadata {
}
