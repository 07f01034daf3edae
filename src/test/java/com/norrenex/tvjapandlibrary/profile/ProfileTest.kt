/*
 * Covers the profile screen, the settings link without config, and the move of old
 * SharedPreferences into DataStore. The first test creates, verifies and caches a customer with
 * one program in its my-list over HTTP, and stores one continue-watching item. It then switches
 * the profile list between its two adapters, changes the language, and deletes through edit mode
 * while checking the StubBackend server. The second clears Constant.config after settings is shown
 * and expects a tap on the FAQ row to start nothing. The third writes the old keys and reads them
 * from a separate migrated store. tearDown restores Japanese, signs out and clears the user.
 */
package com.norrenex.tvjapandlibrary.profile

import android.content.Context
import android.view.View
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.navigation.fragment.NavHostFragment
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonParser
import com.norrenex.tvjapandlibrary.MainActivity
import com.norrenex.tvjapandlibrary.R
import com.norrenex.tvjapandlibrary.StubBackend
import com.norrenex.tvjapandlibrary.signOut
import com.norrenex.tvjapandlibrary.app.Constant
import com.norrenex.tvjapandlibrary.app.FirebaseManager
import com.norrenex.tvjapandlibrary.data.PrefsStore
import com.norrenex.tvjapandlibrary.data.sharedPreferencesMigration
import com.norrenex.tvjapandlibrary.idleFor
import com.norrenex.tvjapandlibrary.idleUntil
import com.norrenex.tvjapandlibrary.model.ContinueWatchItem
import com.norrenex.tvjapandlibrary.ui.profile.MyListAdapter
import com.norrenex.tvjapandlibrary.ui.profile.WatchHistoryAdapter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class ProfileTest {

    /**
     * A getter, so each use asks ApplicationProvider for the current test's context.
     */
    private val context: Context get() = ApplicationProvider.getApplicationContext()

    @After
    fun tearDown() {
        // Every test ends in Japanese, including ones that switch to English.
        runBlocking { PrefsStore(context).setLanguage("ja") }
        signOut()
        Constant.user = null
    }

    @Test
    fun bothTabsFilledAndEditModeDeletesFromTheServersMyList() {
        val server = StubBackend.reset()
        val email = "profile${System.nanoTime()}@test.jp"
        // post returns the reply's data object, and the new customer's id is its id field.
        val userID = post("sign-up", """{"email":"$email","firstName":"Hana","lastName":"Sato",
            "password":"secret1","country":"us","zipCode":"10001","platform":"android"}""").asJsonObject["id"].asString
        server.verifyEmail(email)
        // Adds one program to the customer's server-side my-list before the app starts, so My List
        // shows one row.
        post("customers/$userID/my-list?programID=p-ramen-road", "")
        // Caching the id lets MainActivity start signed in as this customer.
        runBlocking { PrefsStore(context).cacheUser(userID) }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Both the user and config must be loaded before storing and before switching tabs.
        idleUntil { Constant.user != null && Constant.config != null }
        // One continue-watching item for another program, so the watch-history list also has one
        // row; programID and videoID are set in apply, after construction.
        FirebaseManager.storeContinueWatching(
            ContinueWatchItem(2700, 600, 100, "android", "Harbor Lights", "港の灯り", null, null, null, "Fog", "霧", "series", null, null)
                .apply { programID = "p-harbor-lights"; videoID = "vid-harbor-s1e1" })

        activity.findViewById<BottomNavigationView>(R.id.bottomNavView).selectedItemId = R.id.profile
        // The profile opens on My List, and the adapter type tells which list is showing.
        idleUntil { activity.findViewById<RecyclerView>(R.id.rvProfile)?.adapter is MyListAdapter }
        val list = activity.findViewById<RecyclerView>(R.id.rvProfile)
        // One row: the program added over HTTP.
        assertEquals(1, list.adapter!!.itemCount)
        activity.findViewById<View>(R.id.tvContinueWatching).performClick()
        // Switching tabs swaps the adapter to WatchHistoryAdapter, holding the stored item.
        idleUntil { list.adapter is WatchHistoryAdapter && list.adapter!!.itemCount == 1 }
        // Only the list shown now reloads when the language changes.
        runBlocking { PrefsStore(context).setLanguage("en") }
        // Two idle seconds give any reload time to run; the watch-history adapter must still be in
        // place afterwards.
        idleFor(2)
        assertTrue(list.adapter is WatchHistoryAdapter)
        activity.findViewById<View>(R.id.tvMyList).performClick()
        // Back on My List, a title view means the row has been bound again.
        idleUntil { list.adapter is MyListAdapter && list.findViewById<View>(R.id.tvProgramTitle) != null }

        activity.findViewById<View>(R.id.tvEdit).performClick()
        // Edit mode shows the delete icon on the row.
        idleUntil { list.findViewById<View>(R.id.imgDelete)?.visibility == View.VISIBLE }
        list.findViewById<View>(R.id.imgDelete).performClick()
        // Done sends the deletion, and the server's my-list is then polled until it is empty.
        activity.findViewById<View>(R.id.tvDone).performClick()
        idleUntil { server.myList(userID).isEmpty() }
    }

    @Test
    fun settingsLinkDoesNothingWithoutConfig() {
        StubBackend.reset()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idleUntil { Constant.config != null }
        val host = activity.supportFragmentManager.findFragmentById(R.id.app_nav_host_frag) as NavHostFragment
        host.navController.navigate(R.id.action_mainFragment_to_settingsFragment)
        // Position 3 must exist as a view before the config is cleared.
        idleUntil { activity.findViewById<RecyclerView>(R.id.rvSettings)?.findViewHolderForAdapterPosition(3) != null }
        Constant.config = null // never fetched, or the fetch failed

        // The FAQ row
        activity.findViewById<RecyclerView>(R.id.rvSettings).findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        // nextStartedActivity is null, so the tap started no activity.
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun upgradeMovesOldSharedPreferencesIntoTheNewKeys() = runBlocking {
        // The old preferences file that the migration reads.
        val old = context.getSharedPreferences("com.norrenex.tvjapan.preferences", Context.MODE_PRIVATE)
        old.edit()
            .putString("com.norrenex.tvjapan.preferences.loggedInUser", """{"id":"old-user","email":"a@test.jp"}""")
            .putString("com.norrenex.tvjapan.preferences.userPreferredLang", "english")
            .putBoolean("com.norrenex.tvjapan.preferences.autoPlaySetting", true)
            .commit()
        // A store of its own with the app's migration: the app's store is opened once a process.
        val store = PreferenceDataStoreFactory.create(migrations = sharedPreferencesMigration(context)) {
            // A file of its own keeps this store apart from the app's store.
            File(context.filesDir, "upgrade.preferences_pb")
        }

        // Reading the first value is what runs the migration.
        val migrated = store.data.first()
        assertEquals("old-user", migrated[stringPreferencesKey("pref_user_id")])
        // The old language value english becomes the code en.
        assertEquals("en", migrated[stringPreferencesKey("pref_current_language")])
        assertEquals(true, migrated[booleanPreferencesKey("pref_autoplay")])
        // The old preferences are emptied, so nothing is left to migrate on a later start.
        assertTrue(old.all.isEmpty())
    }

    /**
     * Posts the body as JSON and returns the data element of the JSON reply. An error status makes
     * inputStream throw, which fails the test.
     */
    private fun post(path: String, body: String) = (URL(StubBackend.server.baseUrl() + path).openConnection() as HttpURLConnection).run {
        requestMethod = "POST"
        doOutput = true
        setRequestProperty("Content-Type", "application/json")
        outputStream.use { it.write(body.toByteArray()) }
        JsonParser.parseString(inputStream.reader().readText()).asJsonObject["data"]
    }
}
