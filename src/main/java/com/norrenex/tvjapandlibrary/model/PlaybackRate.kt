/*
 * Playback speed choices, each holding its rate multiplier.
 */
package com.norrenex.tvjapandlibrary.model

enum class PlaybackRate(val value: Double) {

    VERY_SLOW(0.25),
    SLOW(0.5),
    NORMAL(1.0),
    FAST(1.25),
    VERY_FAST(1.5),
    ULTRA_FAST(2.0);

    companion object {
        /**
         * Holds all six rates in ascending speed order, matching the declaration order.
         */
        val items = listOf(
            VERY_SLOW,
            SLOW,
            NORMAL,
            FAST,
            VERY_FAST,
            ULTRA_FAST
        )
    }
}
