/*
 * Starts the app while the StubBackend server reports a geo block, and follows it to ErrorActivity
 * and back. nextStarted polls Robolectric's record of started activities, because the app only
 * requests the start; the test then builds the activity from that intent. Three checks follow. The
 * main activity must finish. The error text must be one of the config's geo-block messages. Once
 * the block is lifted, retry must start MainActivity and finish the error screen.
 */
package com.norrenex.tvjapandlibrary.error

import android.app.Application
import android.content.Intent
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.norrenex.tvjapandlibrary.MainActivity
import com.norrenex.tvjapandlibrary.R
import com.norrenex.tvjapandlibrary.StubBackend
import com.norrenex.tvjapandlibrary.app.Constant
import com.norrenex.tvjapandlibrary.idleUntil
import com.norrenex.tvjapandlibrary.ui.error.ErrorActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GeoBlockTest {

    /**
     * Shadow of the application, whose queue records every startActivity call.
     */
    private val app = shadowOf(ApplicationProvider.getApplicationContext<Application>())

    /** Waits for the app to start an activity of [type] and returns the intent. */
    private fun nextStarted(type: Class<*>): Intent {
        var intent: Intent? = null
        // nextStartedActivity takes intents off the queue as it reads them, so intents for other
        // activities are dropped until one for type appears.
        idleUntil { intent = app.nextStartedActivity?.takeIf { it.component?.className == type.name }; intent != null }
        return intent!!
    }

    @Test
    fun blockedStartShowsGeoTextAndRetryWhenAllowedReturnsToMain() {
        val server = StubBackend.reset()
        server.setGeoBlocked(true)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val error = Robolectric.buildActivity(ErrorActivity::class.java, nextStarted(ErrorActivity::class.java)).setup().get()
        // The blocked start must close the main screen, not leave it behind the error screen.
        assertTrue(main.isFinishing)

        val text = error.findViewById<TextView>(R.id.tvError)
        // Either language's text is accepted, so the check does not depend on the current
        // language.
        val geoText = Constant.config!!.messages!!.run { listOf(getGeoBlockText("en"), getGeoBlockText("ja")) }
        idleUntil { text.text.toString() in geoText }

        // Lifting the block before the retry lets the retried start succeed.
        server.setGeoBlocked(false)
        error.findViewById<TextView>(R.id.btnRetry).performClick()
        nextStarted(MainActivity::class.java)
        assertTrue(error.isFinishing)
    }
}
