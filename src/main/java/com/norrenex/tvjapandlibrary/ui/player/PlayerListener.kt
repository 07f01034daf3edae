/*
 * Callback that receives the playback rate the user picked.
 */
package com.norrenex.tvjapandlibrary.ui.player

interface PlayerListener {
    fun onPlaybackRateSelected(rate: Double)
}
