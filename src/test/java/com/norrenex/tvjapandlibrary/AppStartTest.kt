/*
 * Checks that the app starts under Robolectric with its Hilt component, and that MainActivity
 * reaches the resumed state and can hand out its view model.
 */
package com.norrenex.tvjapandlibrary

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.norrenex.tvjapandlibrary.app.MyApp
import com.norrenex.tvjapandlibrary.app.MyApp_HiltComponents
import com.norrenex.tvjapandlibrary.ui.main.MainViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Before
    fun setUp() {
        // Resets the shared backend state so that nothing left by earlier tests in this JVM
        // carries over.
        StubBackend.reset()
    }

    @Test
    fun appStartsWithInjectedApplicationAndMainActivity() {
        val app = ApplicationProvider.getApplicationContext<MyApp>()
        assertTrue(app.generatedComponent() is MyApp_HiltComponents.SingletonC)

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // setup alone may leave work queued on the looper, so the test polls until the activity is
        // resumed, for up to 15 s.
        idleUntil { activity.lifecycle.currentState == Lifecycle.State.RESUMED }
        assertEquals(Lifecycle.State.RESUMED, activity.lifecycle.currentState)
        // Hilt's default factory builds the activity's view model with its repositories.
        assertTrue(ViewModelProvider(activity)[MainViewModel::class.java] is MainViewModel)
    }
}
