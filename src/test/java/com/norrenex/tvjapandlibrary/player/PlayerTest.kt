/*
 * Plays episodes in PlayerFragment inside a running MainActivity against StubBackend, then reads
 * what FirebaseManager stored for continue watching. openPlayer resets the server, waits for
 * config, sets a subscribed user on Constant.user and navigates to the player with the given
 * arguments. The activity controller it keeps is closed after every test. One test resumes at a
 * given second, pauses, and checks the stored position. The other checks the next episode's title
 * across seasons and the store rules for short and nearly finished viewing.
 */
package com.norrenex.tvjapandlibrary.player

import android.os.Bundle
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import com.google.gson.Gson
import com.norrenex.tvjapandlibrary.MainActivity
import com.norrenex.tvjapandlibrary.R
import com.norrenex.tvjapandlibrary.StubBackend
import com.norrenex.tvjapandlibrary.app.Constant
import com.norrenex.tvjapandlibrary.app.FirebaseManager
import com.norrenex.tvjapandlibrary.idleUntil
import com.norrenex.tvjapandlibrary.model.User
import com.norrenex.tvjapandlibrary.ui.player.PlayerFragment
import com.valsafen.android.api.ValsaFenView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class PlayerTest {
    /**
     * Set by openPlayer, so that closeApp can tear the activity down.
     */
    private lateinit var controller: ActivityController<MainActivity>

    /** Starts the app with a signed-in, subscribed user and opens the player as the screens do. */
    private fun openPlayer(userID: String, args: Bundle): PlayerFragment {
        StubBackend.reset()
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idleUntil { Constant.config != null }
        // Set once config has loaded, with only an id and an ACTIVE subscription in the user JSON.
        Constant.user = Gson().fromJson("""{"id":"$userID","subscriptionStatus":"ACTIVE"}""", User::class.java)
        val host = controller.get().supportFragmentManager.findFragmentById(R.id.app_nav_host_frag) as NavHostFragment
        host.navController.navigate(R.id.action_mainFragment_to_playerFragment, args)
        idleUntil { host.childFragmentManager.primaryNavigationFragment is PlayerFragment }
        return host.childFragmentManager.primaryNavigationFragment as PlayerFragment
    }

    /** The player's flows keep collecting while its activity lives, into the next test. */
    @After
    fun closeApp() {
        controller.close()
    }

    private fun stored(userID: String) =
        runBlocking { FirebaseManager.getContinueWatchItems(userID) }.map { it!!.videoID to it.skippedAt }

    @Test
    fun episodeResumesPlaysAndPauseStoresContinueWatching() {
        // Playback resumes 60 s into the episode.
        val player = openPlayer("player-user", bundleOf("arg_program_id" to "p-ramen-road",
            "arg_video_id" to "vid-ramen-s1e1", "arg_skipped_at" to 60.0))
        val seekBar = player.requireView().findViewById<SeekBar>(R.id.seekBar)
        // An enabled seek bar means playback is ready, and the forward button must be enabled by
        // then too.
        idleUntil { seekBar.isEnabled }
        assertTrue(player.requireView().findViewById<View>(R.id.imgForward).isEnabled)
        // Progress past 61 shows that playback has moved on from the 60 s resume point.
        idleUntil { seekBar.progress > 61 }

        player.requireView().findViewById<View>(R.id.imgPlay).performClick()
        // Waits on the library player's own paused flag, not on the button's look.
        idleUntil { player.requireView().findViewById<ValsaFenView>(R.id.valsaFen).player.isPaused }
        // Pausing the activity is the step that stores continue watching.
        controller.pause()
        idleUntil { stored("player-user").isNotEmpty() }
        // The stored skippedAt equals the seek bar's progress, both in whole seconds.
        assertEquals(listOf("vid-ramen-s1e1" to seekBar.progress), stored("player-user"))
    }

    @Test
    fun nextEpisodeCrossesSeasonsAndStoreSkipsShortAndFinishedViewing() {
        // The last episode of season 1 (2760 s): the next one is the first of season 2.
        val player = openPlayer("player-rules", bundleOf("arg_program_id" to "p-edo-detective",
            "arg_video_id" to "vid-edo-s1e3", "arg_skipped_at" to 0.0))
        idleUntil { player.requireView().findViewById<SeekBar>(R.id.seekBar).isEnabled }
        // The next-episode title shown is that of season 2's first episode.
        assertEquals("嵐", player.requireView().findViewById<TextView>(R.id.tvNextEpisodeTitle).text.toString())

        // Four seconds in is too short a viewing, so nothing is stored.
        player.viewModel.storeContinueWatching(4.0)
        assertEquals(emptyList<Pair<String, Int>>(), stored("player-rules"))
        // Within the last 10 s the next episode is stored from its start instead.
        player.viewModel.storeContinueWatching(2751.0)
        // 2751 s is 9 s before the 2760 s end, so s2e1 is stored at 0.
        assertEquals(listOf("vid-edo-s2e1" to 0), stored("player-rules"))
    }
}
