/*
 * Checks MainActivity's casting through the Cast framework's test session: how a loaded item is
 * described to the receiver, that a session connected before the activity starts is used, and that
 * ending a session stores the watch position for the signed-in user.
 */
package com.norrenex.tvjapandlibrary.cast

import android.os.Looper
import com.google.android.gms.cast.MediaMetadata
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import com.google.android.gms.cast.framework.CastContext
import com.norrenex.tvjapandlibrary.MainActivity
import com.norrenex.tvjapandlibrary.StubBackend
import com.norrenex.tvjapandlibrary.app.Constant
import com.norrenex.tvjapandlibrary.app.FirebaseManager
import com.norrenex.tvjapandlibrary.idleUntil
import com.norrenex.tvjapandlibrary.model.CastModel
import com.norrenex.tvjapandlibrary.model.ContinueWatchItem
import com.norrenex.tvjapandlibrary.model.User
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CastMediaTest {

    @Test
    fun loadCastMediaSendsTheItemToTheConnectedSession() {
        StubBackend.reset()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The test waits for the activity to report the connection before it loads any media.
        val session = CastContext.getSharedInstance(activity).sessionManager.connectTestSession()
        idleUntil { activity.isCastConnected() == true }

        // The last two arguments, 1500 and 42.0, come back multiplied by 1000: as a stream
        // duration of 1,500,000 ms and a start position of 42,000 ms.
        val model = CastModel("https://cdn.example/v1.mpd", "Program", "Episode 1", "https://img.example/t.jpg",
            "https://img.example/p.jpg", 1500, 42.0)
        activity.loadCastMedia(model, ContinueWatchItem())

        val request = session.remoteMediaClient!!.lastLoadRequestForTest!!
        val info = request.mediaInfo!!
        assertEquals("https://cdn.example/v1.mpd", info.contentId)
        assertEquals("application/dash+xml", info.contentType)
        assertEquals(1_500_000L, info.streamDuration)
        assertEquals(42_000L, request.currentTime)
        assertEquals("Program", info.metadata!!.getString(MediaMetadata.KEY_TITLE))
        assertEquals("Episode 1", info.metadata!!.getString(MediaMetadata.KEY_SUBTITLE))
        assertEquals(2, info.metadata!!.images.size)
    }

    @Test
    fun aSessionConnectedBeforeTheActivityStartsIsUsed() {
        StubBackend.reset()
        // The session is connected through the application context before the activity exists, and
        // isCastConnected is asserted right after setup, with no idling.
        CastContext.getSharedInstance(ApplicationProvider.getApplicationContext()).sessionManager.connectTestSession()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertEquals(true, activity.isCastConnected())
    }

    @Test
    fun castStateChangeStoresTheWatchedPosition() {
        StubBackend.reset()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The config arrives from the stub server during startup, and the user is set only after
        // it has arrived.
        idleUntil { Constant.config != null }
        Constant.user = Gson().fromJson("""{"id":"cast-user"}""", User::class.java)
        val sessionManager = CastContext.getSharedInstance(activity).sessionManager
        sessionManager.connectTestSession()
        idleUntil { activity.isCastConnected() == true }

        val item = ContinueWatchItem(600, 0, 1, "android", "T", "T", null, null, null, "E", "E", "series", null, null)
            .apply { programID = "p9"; videoID = "v9" }
        activity.loadCastMedia(CastModel("https://cdn.example/v9.mpd", "T", "E", "https://img.example/t", "https://img.example/p", 600, 30.0), item)
        // Advances the main looper clock by 20 s before the session ends.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20))
        // The test expects ending the session, and then idling so that its callbacks run, to store
        // the position.
        sessionManager.endCurrentSession(true)
        shadowOf(Looper.getMainLooper()).idle()

        // single fails unless exactly one item was stored for the user.
        val stored = runBlocking { FirebaseManager.getContinueWatchItems("cast-user") }.single()!!
        assertEquals("v9", stored.videoID)
        // The expected 50 equals the 30 s start position plus the 20 s idled above.
        assertEquals(50, stored.skippedAt)
    }
}
