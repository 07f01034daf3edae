package com.norrenex.tvjapandlibrary.cast

import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.framework.CastContext
import com.norrenex.tvjapandlibrary.MainActivity
import com.norrenex.tvjapandlibrary.StubBackend
import com.norrenex.tvjapandlibrary.idleUntil
import com.norrenex.tvjapandlibrary.model.CastModel
import com.norrenex.tvjapandlibrary.model.ContinueWatchItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CastMediaTest {

    @Test
    fun loadCastMediaSendsTheItemToTheConnectedSession() {
        StubBackend.reset()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val session = CastContext.getSharedInstance(activity).sessionManager.connectTestSession()
        idleUntil { activity.isCastConnected() == true }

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
}
