package com.norrenex.tvjapandlibrary.ui.player

import androidx.navigation.fragment.findNavController

// Leaves the player when there is no next episode to play
suspend fun PlayerFragment.playNextEpisodeOrPopBack() {
    if (!viewModel.playNextEpisode(model)) {
        findNavController().popBackStack()
    } else {
        // The next episode begins with the seek position reset to zero.
        seekPosition = 0.0
        isNextEpisodeDismiss = true
    }
}
