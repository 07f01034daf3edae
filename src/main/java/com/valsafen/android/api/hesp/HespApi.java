package com.valsafen.android.api.hesp;

/**
 * The player's HESP (low-latency streaming) functions; not part of this build.
 */
public interface HespApi {
}
