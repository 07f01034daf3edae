/*
 * Shared helpers for the Robolectric tests: a lazily started stub server with a reset of the app's
 * global state, and loops that drive the main looper's clock.
 */
package com.norrenex.tvjapandlibrary

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.norrenex.tvjapandlibrary.app.Constant
import com.norrenex.tvjapandlibrary.data.PrefsStore
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import java.time.Duration

/** The stub backend for the tests, started once; the app's base URL setting points at it. */
object StubBackend {
    val server: StubServer by lazy {
        StubServer.start(0).also { System.setProperty("tvjapan.baseUrl", it.baseUrl()) }
    }

    /** Starts the server if needed and clears the app's process-wide state between tests. */
    fun reset(): StubServer {
        server.setGeoBlocked(false)
        Constant.user = null
        Constant.config = null
        Constant.navMenu = null
        return server
    }
}

/** Clears the stored user: the DataStore outlives each test's application in this process. */
fun signOut() = runBlocking { PrefsStore(ApplicationProvider.getApplicationContext()).clearUser() }

/** Runs the main looper (and its clock) for that many seconds. */
fun idleFor(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

/** Runs the main looper (and its clock) until [done] holds, while network threads answer. */
fun idleUntil(timeoutMs: Long = 15000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        // Each pass advances the app clock by 50 ms but sleeps only 20 ms, so over the default 15
        // s of real time the app clock can move up to about 37.5 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        if (done()) return
        // done is checked before the deadline, so a condition that holds on the last pass still
        // counts; past the deadline, check throws IllegalStateException.
        check(System.currentTimeMillis() < end) { "timed out waiting" }
        Thread.sleep(20)
    }
}
