package com.valsafen.android.internal.exoplayer;

/**
 * Options for a TheoMediaSource. The source takes none yet, so this holds nothing.
 */
public class TheoMediaSourceConfig {
}
