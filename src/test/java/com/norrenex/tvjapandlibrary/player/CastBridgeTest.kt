/*
 * Checks the cast bridges the player library registers on a WebView, calling them the way page
 * script would. scriptCall invokes a no-argument method by reflection and first asserts it carries
 * @JavascriptInterface. The first test follows a test session from AVAILABLE to CONNECTED and
 * reads the JavaScript the bridge evaluates after each step. The second unloads a media-session
 * bridge before its queued status reply runs, and expects no script at all.
 */
package com.norrenex.tvjapandlibrary.player

import android.os.Looper
import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.google.android.gms.cast.framework.CastContext
import com.valsafen.android.api.cast.CastStrategy
import com.valsafen.android.internal.cast.chromecast.ChromecastController
import com.valsafen.android.internal.chromecast.bridge.ChromecastClientBridge
import com.valsafen.android.internal.chromecast.bridge.ChromecastMediaSessionBridge
import com.valsafen.android.internal.util.JavaScriptBridge
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CastBridgeTest {

    @Test
    fun connectedSessionIsReportedToTheScript() {
        val context = RuntimeEnvironment.getApplication()
        val webView = WebView(context)
        // Building the controller registers its bridge on the WebView, and destroy in finally
        // releases it even when an assertion fails.
        val controller = ChromecastController(context, JavaScriptBridge(webView), CastStrategy.AUTO)
        try {
            // the script engine reaches the bridge through the interface it registered
            val bridge = shadowOf(webView).getJavascriptInterface("chromecastClientBridge") as ChromecastClientBridge
            // Before any session the state is AVAILABLE.
            assertEquals("AVAILABLE", scriptCall(bridge, "getState"))

            // connectTestSession opens a connected session on the shared CastContext.
            CastContext.getSharedInstance(context).sessionManager.connectTestSession()
            // with AUTO the Android-side connection makes the web player start casting, which calls startSession
            assertEquals("player.cast.chromecast.start()", shadowOf(webView).lastEvaluatedJavascript)
            scriptCall(bridge, "startSession")

            // After startSession the bridge tells script that the session state changed.
            assertEquals("chromecastClientUpwardBridge.notifySessionStateChange()", shadowOf(webView).lastEvaluatedJavascript)
            assertEquals("CONNECTED", scriptCall(bridge, "getState"))
            // A connected session is now also returned to script.
            assertNotNull(scriptCall(bridge, "getCurrentSession"))
        } finally {
            controller.destroy()
        }
    }

    @Test
    fun unloadBeforeTheStatusAnswerKeepsTheMediaSessionBridgeShut() {
        val context = RuntimeEnvironment.getApplication()
        val webView = WebView(context)
        val client = CastContext.getSharedInstance(context).sessionManager.connectTestSession().remoteMediaClient!!
        val bridge = ChromecastMediaSessionBridge(client, JavaScriptBridge(webView))
        bridge.initialize() // the status answer comes later on the main thread
        // unload runs before the main looper is idled, so the status reply queued by initialize is
        // handled only afterwards.
        bridge.unload()
        shadowOf(Looper.getMainLooper()).idle()
        // No JavaScript was evaluated at all, so the late reply never reached the WebView.
        assertNull(shadowOf(webView).lastEvaluatedJavascript)
    }

    /** Calls a method as the script engine does: only those exposed with @JavascriptInterface. */
    private fun scriptCall(bridge: Any, name: String): Any? {
        // getMethod finds only public methods, and with no argument types only ones without
        // parameters.
        val method = bridge.javaClass.getMethod(name)
        assertTrue(method.isAnnotationPresent(JavascriptInterface::class.java))
        return method.invoke(bridge)
    }
}
