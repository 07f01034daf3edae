package com.norrenex.tvjapandlibrary

import android.os.Looper
import com.norrenex.tvjapandlibrary.app.Constant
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

/** Runs the main looper (and its clock) until [done] holds, while network threads answer. */
fun idleUntil(timeoutMs: Long = 15000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        if (done()) return
        check(System.currentTimeMillis() < end) { "timed out waiting" }
        Thread.sleep(20)
    }
}
