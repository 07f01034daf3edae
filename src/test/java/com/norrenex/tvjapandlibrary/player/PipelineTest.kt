/*
 * Drives the player library's native pieces from the script side under Robolectric. The view's
 * first child is the WebView on which the bridges are registered. The tests call the bridges as
 * script would, then read each reply from the last JavaScript the WebView evaluated, which carries
 * the callback id passed in. Covered are the media pipeline's track and segment calls with the
 * buffered range, a media source's duration set before prepare, the IMA bridge's events for a
 * loaded ad, and native segment download, whose bytes come back as Base64.
 */
package com.norrenex.tvjapandlibrary.player

import android.app.Activity
import android.util.Base64
import android.webkit.WebView
import android.widget.FrameLayout
import com.google.ads.interactivemedia.v3.api.Ad
import com.google.gson.Gson
import com.norrenex.tvjapandlibrary.StubBackend
import com.norrenex.tvjapandlibrary.idleUntil
import com.valsafen.android.api.ValsaFenView
import com.valsafen.android.internal.ads.ima.GoogleImaIntegration
import com.valsafen.android.internal.cache.NativeSegmentDownloader
import com.valsafen.android.internal.exoplayer.TheoMediaSource
import com.valsafen.android.internal.ima.bridge.ImaAdManagerBridge
import com.valsafen.android.internal.util.JavaScriptBridge
import com.valsafen.exoplayer2.Timeline
import com.valsafen.exoplayer2.source.SinglePeriodTimeline
import com.valsafen.android.internal.exoplayer.bridge.ExoPlayerBridge
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class PipelineTest {

    @Test
    fun scriptAddsTrackAppendsSegmentAndReadsBufferedRange() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // getChildAt(0) is the view's WebView, where its bridges are registered.
        val webView = ValsaFenView(activity, null).getChildAt(0) as WebView
        val engine = shadowOf(webView)
        // The script engine's view of the player: the object the library registered under this name.
        val bridge = engine.getJavascriptInterface("valsafenExoPlayerBridge") as ExoPlayerBridge

        // The last argument of each call is a callback id, and replies name it, as in handle(13)
        // below.
        bridge.createMediaSource(1, 10)
        // Track formats arrive as a JSON array: here a single AVC rendition of 640 by 360 at
        // 800000 bit/s.
        bridge.addTrack("video-0", "video",
            """[{"bitrate":800000,"containerMimeType":"video/mp4","sampleMimeType":"video/avc","width":640,"height":360}]""", 11)
        bridge.prepare(12)
        // Segment 0 covers 0 to 4 s, and its append is answered with callback 13 and no payload.
        bridge.appendSegment("video-0", "seg-0", "segments/video-0.m4s", 0.0, 4.0, false, 13)
        assertEquals("valsafenExoCallbackHandler.handle(13)", engine.lastEvaluatedJavascript)
        // Segment 1 covers 4 to 8 s, starting where the first ends.
        bridge.appendSegment("video-0", "seg-1", "segments/video-1.m4s", 4.0, 8.0, false, 14)

        bridge.getBuffered("video-0", 15)
        // The two adjoining segments are reported as one range, [[0.0,8.0]], passed as a quoted
        // JSON string.
        assertEquals("valsafenExoCallbackHandler.handle(15,\"[[0.0,8.0]]\")", engine.lastEvaluatedJavascript)
    }

    @Test
    fun durationSetBeforePrepareIsInTheFirstTimeline() {
        val source = TheoMediaSource.TheoMediaSourceFactory(null).createTheoMediaSource()
        // The duration is in microseconds: 8,000,000 µs is 8 s.
        source.setDuration(8_000_000)
        var timeline: Timeline? = null
        // The listener receives the first timeline during prepare, and it must already hold the
        // duration set earlier.
        source.prepareSource(null, true) { _, refreshed, _ -> timeline = refreshed }
        assertEquals(8_000_000, (timeline as SinglePeriodTimeline).durationUs)
    }

    @Test
    fun startedAdEventsCarryTheLoadedAd() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val webView = WebView(activity)
        // Building the integration registers the IMA bridge on the WebView; the instance itself is
        // not kept.
        GoogleImaIntegration(FrameLayout(activity), JavaScriptBridge(webView))
        val bridge = shadowOf(webView).getJavascriptInterface(ImaAdManagerBridge.IMA_AD_MANAGER_BRIDGE) as ImaAdManagerBridge
        // An ad whose id is "ad-1"; every other property is empty.
        val ad = Proxy.newProxyInstance(Ad::class.java.classLoader, arrayOf(Ad::class.java)) { _, method, _ ->
            when (method.returnType) {
                // Only getAdId returns a value. Primitive getters return zero or false, because a
                // proxy returning null for a primitive type throws.
                String::class.java -> if (method.name == "getAdId") "ad-1" else null
                java.lang.Boolean.TYPE -> false
                Integer.TYPE -> 0
                java.lang.Double.TYPE -> 0.0
                java.lang.Long.TYPE -> 0L
                else -> null
            }
        } as Ad

        // The order is LOADED, then start from script, then STARTED, so STARTED must still find
        // the ad kept from LOADED.
        bridge.onAdEvent("LOADED", ad)
        bridge.start() // the script starts the loaded ad
        bridge.onAdEvent("STARTED", ad)
        // The evaluated script is the failure message, so a miss shows what was actually sent.
        assertTrue(shadowOf(webView).lastEvaluatedJavascript, shadowOf(webView).lastEvaluatedJavascript.contains("ad-1"))
    }

    @Test
    fun scriptDownloadsSegmentBytesNatively() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val engine = shadowOf(ValsaFenView(activity, null).getChildAt(0) as WebView)
        val downloader = engine.getJavascriptInterface("valsafenNativeSegmentDownloader") as NativeSegmentDownloader

        // reset also gives the server's base URL, and the config endpoint returns a JSON body that
        // is easy to check once decoded.
        downloader.download(StubBackend.reset().baseUrl() + "config", 20)
        val prefix = "valsafenExoCallbackHandler.handle(20,"
        // The download completes later, so the test polls for the reply carrying callback id 20.
        idleUntil { engine.lastEvaluatedJavascript?.startsWith(prefix) == true }
        // The bytes arrive as a JSON string of their Base64 text.
        val base64 = Gson().fromJson(engine.lastEvaluatedJavascript.removePrefix(prefix).removeSuffix(")"), String::class.java)
        // Decodes the Base64 text back to the response bytes and reads them as a string.
        val body = String(Base64.decode(base64, Base64.DEFAULT))
        assertTrue(body, body.startsWith("{") && body.contains("\"success\""))
    }
}
