/*
 * Drives the program-detail and search screens end to end under Robolectric against the
 * StubBackend server. The first test signs up a customer directly over HTTP and caches its id so
 * MainActivity starts signed in. It then opens a program, taps its second season, and checks both
 * the view model's episode items and the rendered titles. Finally it taps the my-list icon and
 * polls the server's my-list. The second test sets the language, switches to the search tab and
 * types several queries, comparing adapter counts and the visibility of the results list and the
 * empty-state view. tearDown signs out and clears Constant.user so the next test starts as a
 * guest.
 */
package com.norrenex.tvjapandlibrary.detail

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonParser
import com.norrenex.tvjapandlibrary.MainActivity
import com.norrenex.tvjapandlibrary.R
import com.norrenex.tvjapandlibrary.StubBackend
import com.norrenex.tvjapandlibrary.signOut
import com.norrenex.tvjapandlibrary.app.Constant
import com.norrenex.tvjapandlibrary.data.PrefsStore
import com.norrenex.tvjapandlibrary.idleUntil
import com.norrenex.tvjapandlibrary.ui.programdetail.ProgramDetailFragment
import com.norrenex.tvjapandlibrary.ui.programdetail.ProgramDetailUiState
import com.norrenex.tvjapandlibrary.ui.programdetail.ProgramDetailViewModel
import com.norrenex.tvjapandlibrary.ui.programdetail.ProgramUiItem
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.net.HttpURLConnection
import java.net.URL

/**
 * RecyclerView only creates views for rows that fit on screen, so this tall screen lets the season
 * and episode rows exist as child views for views() to find.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1280dp")
class ProgramDetailTest {

    @After
    fun tearDown() {
        // Constant is shared static state, so a user left in it would make the next test start
        // signed in.
        signOut()
        Constant.user = null
    }

    @Test
    fun secondSeasonShowsItsEpisodesAndMyListReachesTheServer() {
        // reset returns the server, kept here to read back the customer's my-list at the end.
        val server = StubBackend.reset()
        // The customer must exist and be cached before the activity is built, so that the app
        // starts signed in.
        val userID = signUp()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Waits for the app to load the cached user into Constant.user before navigating.
        idleUntil { Constant.user != null }
        val host = activity.supportFragmentManager.findFragmentById(R.id.app_nav_host_frag) as NavHostFragment
        // The argument key must match the one ProgramDetailFragment reads, and the id must be a
        // program the server's catalog has.
        host.navController.navigate(R.id.action_mainFragment_to_programDetailFragment, bundleOf("arg_program_id" to "p-edo-detective"))
        idleUntil { host.childFragmentManager.primaryNavigationFragment is ProgramDetailFragment }
        val fragment = host.childFragmentManager.primaryNavigationFragment as ProgramDetailFragment
        // With the fragment as owner, ViewModelProvider returns the instance the fragment already
        // created, not a new one.
        val viewModel = ViewModelProvider(fragment)[ProgramDetailViewModel::class.java]
        // Yields an empty list while the state is anything but Success, so the waits below simply
        // keep polling.
        fun items() = (viewModel.uiState.value as? ProgramDetailUiState.Success)?.listItems.orEmpty()
        // Waits for both the data and the rendered season row, because the tap below needs the
        // view.
        idleUntil { items().isNotEmpty() && fragment.requireView().views().any { it.id == R.id.tvSeasonName } }

        // The single SeasonItem holds the season names, and index 1 is the second season.
        val secondSeason = items().filterIsInstance<ProgramUiItem.SeasonItem>().single().seasons[1]
        (fragment.requireView().views().first { (it as? TextView)?.text == secondSeason }.parent as View).performClick()
        // selectedIndex changes only after the view model has handled the tap, so the episodes
        // read next belong to the second season.
        idleUntil { items().filterIsInstance<ProgramUiItem.SeasonItem>().single().selectedIndex == 1 }
        val episodes = items().filterIsInstance<ProgramUiItem.EpisodeItem>().map { it.episode }
        // The second season's episodes in order: two items, s2e1 then s2e2.
        assertEquals(listOf("vid-edo-s2e1", "vid-edo-s2e2"), episodes.map { it.videoID })
        // The rendered titles must equal the model's titles in the same order, which shows that
        // the list was redrawn and not only the state updated.
        idleUntil { fragment.requireView().views().filter { it.id == R.id.tvEpisodeTitle }.map { (it as TextView).text } == episodes.map { it.title } }

        // imgList is the my-list toggle. The server is polled afterwards, so the assertion covers
        // the network call and not only a local flag.
        fragment.requireView().views().first { it.id == R.id.imgList }.performClick()
        idleUntil { server.myList(userID) == listOf("p-edo-detective") }
    }

    @Test
    fun searchMatchesTitleOrCastIgnoringCaseAndShowsEmptyState() {
        StubBackend.reset()
        // Set before the activity starts, so that the first load has Japanese titles for the
        // Japanese-title query below.
        runBlocking { PrefsStore(ApplicationProvider.getApplicationContext()).setLanguage("ja") }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idleUntil { activity.findViewById<View>(R.id.bottomNavView) != null }
        // Setting selectedItemId runs the same selection listener as a tap on the search tab.
        activity.findViewById<BottomNavigationView>(R.id.bottomNavView).selectedItemId = R.id.search
        // More than one result means the full catalog has loaded. all is that unfiltered count,
        // used at the end.
        idleUntil { (activity.findViewById<RecyclerView>(R.id.rvSearch)?.adapter?.itemCount ?: 0) > 1 }
        val search = activity.findViewById<EditText>(R.id.etSearch)
        val results = activity.findViewById<RecyclerView>(R.id.rvSearch)
        val all = results.adapter!!.itemCount

        // A title query that matches exactly one program.
        search.setText("江戸")
        idleUntil { results.adapter!!.itemCount == 1 && results.visibility == View.VISIBLE }
        // With no match, the list is hidden and the empty-state layout is shown instead.
        search.setText("no such program")
        idleUntil { activity.findViewById<View>(R.id.llEmptySearch).visibility == View.VISIBLE && results.visibility == View.GONE }
        // Surrounding spaces and upper case still find one program through its cast, so the query
        // is trimmed and matched without regard to case.
        search.setText(" TANAKA ")
        idleUntil { results.adapter!!.itemCount == 1 && results.visibility == View.VISIBLE }
        // An empty query restores every item rather than showing the empty state.
        search.setText("")
        idleUntil { results.adapter!!.itemCount == all && results.visibility == View.VISIBLE }
    }

    /** A customer made on the stub server, stored as the signed-in user as sign-up does. */
    private fun signUp(): String {
        // nanoTime keeps the e-mail unique, so repeated sign-ups on the same server don't collide.
        val email = "detail${System.nanoTime()}@test.jp"
        val body = """{"email":"$email","firstName":"Hana","lastName":"Sato",
            "password":"secret1","country":"us","zipCode":"10001","platform":"android"}"""
        // Posts straight to the server's sign-up endpoint, without going through the app's
        // screens.
        val connection = URL(StubBackend.server.baseUrl() + "sign-up").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        connection.outputStream.use { it.write(body.toByteArray()) }
        // The new id is read from data.id of the JSON reply. HttpURLConnection's inputStream
        // throws on an error status, which fails the test here.
        val id = JsonParser.parseString(connection.inputStream.reader().readText())
            .asJsonObject["data"].asJsonObject["id"].asString
        // Marks the e-mail verified on the server before the app reads the user.
        StubBackend.server.verifyEmail(email)
        // Only the id is cached in PrefsStore, and that is what MainActivity restores the session
        // from.
        runBlocking { PrefsStore(ApplicationProvider.getApplicationContext()).cacheUser(id) }
        return id
    }

    /**
     * Flattens a view tree depth first, the root before its children, and a leaf yields just
     * itself. For a layout holding two TextViews the result is [layout, text1, text2].
     */
    private fun View.views(): List<View> =
        listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).views() } } ?: emptyList())
}
