package com.valsafen.android.api.metrics;

/**
 * Playback metrics of the player, as requested with Player.requestMetrics.
 */
public interface Metrics {
}
