/*
 * Checks that the AppRepo Hilt gives MainViewModel fetches the config from the stub server and
 * stores it in Constant.config.
 */
package com.norrenex.tvjapandlibrary.app

import androidx.lifecycle.ViewModelProvider
import com.norrenex.tvjapandlibrary.MainActivity
import com.norrenex.tvjapandlibrary.StubBackend
import com.norrenex.tvjapandlibrary.data.AppRepo
import com.norrenex.tvjapandlibrary.ui.main.MainViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BackendConfigTest {

    @Test
    fun getConfigThroughInjectedProviderFillsConfigFromStubServer() {
        val server = StubBackend.reset()
        val activity = Robolectric.buildActivity(MainActivity::class.java).create().get()
        // The AppRepo Hilt injected into the activity's view model.
        val appRepo = MainViewModel::class.java.getDeclaredField("appRepo")
            .apply { isAccessible = true }.get(ViewModelProvider(activity)[MainViewModel::class.java]) as AppRepo
        // Clears any config that creating the activity may already have fetched, so the assertions
        // show only what getConfig itself stored.
        Constant.config = null

        runBlocking { appRepo.getConfig() }

        // The root URL is expected to be the server's base URL without its trailing slash.
        assertEquals(server.baseUrl().removeSuffix("/"), Constant.config?.rootUrl)
        assertNotNull(Constant.config?.messages)
    }
}
