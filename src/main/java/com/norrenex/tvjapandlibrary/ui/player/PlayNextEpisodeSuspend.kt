/*
 * Calls the view model's playNextEpisode for the current model and discards its Boolean result.
 */
package com.norrenex.tvjapandlibrary.ui.player

suspend fun PlayerFragment.playNextEpisodeSuspend() {
    viewModel.playNextEpisode(model)
}
