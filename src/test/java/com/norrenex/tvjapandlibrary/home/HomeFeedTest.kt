/*
 * Exercises the home feed, its retry path and the sub-category list in a running MainActivity
 * backed by a freshly reset StubBackend. The first test reads the row kinds from MainViewModel's
 * home state, checks the adapter shows one item per row, and checks that a poster tap opens
 * program detail with that poster's id. The second counts mainUiState Success emissions after a
 * language change that follows a second fetchAppData. The third turns the screen on the
 * sub-category list, then checks that leaving the list left its adapter with no observers.
 */
package com.norrenex.tvjapandlibrary.home

import android.content.res.Configuration
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.norrenex.tvjapandlibrary.MainActivity
import com.norrenex.tvjapandlibrary.R
import com.norrenex.tvjapandlibrary.StubBackend
import com.norrenex.tvjapandlibrary.app.Constant
import com.norrenex.tvjapandlibrary.data.PrefsStore
import com.norrenex.tvjapandlibrary.idleFor
import com.norrenex.tvjapandlibrary.idleUntil
import com.norrenex.tvjapandlibrary.ui.home.HomeUiState
import com.norrenex.tvjapandlibrary.ui.home.HomeViewItem
import com.norrenex.tvjapandlibrary.ui.main.MainUiState
import com.norrenex.tvjapandlibrary.ui.main.MainViewModel
import com.norrenex.tvjapandlibrary.ui.subcategory.SubCategoryFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HomeFeedTest {

    @Before
    fun setUp() {
        // Each test starts from a reset server, so the catalog and feed are the same every time.
        StubBackend.reset()
    }

    @Test
    fun guestSeesFeedRowsAndPosterOpensProgramDetail() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val state = ViewModelProvider(activity)[MainViewModel::class.java].homeUiState
        // A holder at position 1 means the feed is laid out past the featured row, so the state is
        // Success and the watch-free row exists as a view.
        idleUntil { activity.findViewById<RecyclerView>(R.id.rvHome)?.findViewHolderForAdapterPosition(1) != null }
        val rows = (state.value as HomeUiState.Success).listItems
        // The stub catalog's feed as a guest sees it: the sign-up row follows watch-free, sign-in ends it.
        assertEquals(
            listOf("FeatureItem", "ThumbnailItem", "SignUpItem", "ThumbnailItem", "ThumbnailItem", "ListItem",
                "ListItem", "ListItem", "ListItem", "ThumbnailItem", "LoginItem"),
            rows.map { it::class.simpleName })
        val rvHome = activity.findViewById<RecyclerView>(R.id.rvHome)
        // One adapter item for each model row.
        assertEquals(rows.size, rvHome.adapter!!.itemCount)

        // Tap the first poster of the watch-free row.
        val watchFree = (rows[1] as HomeViewItem.ThumbnailItem).categoryProgram
        val row = rvHome.findViewHolderForAdapterPosition(1)!!.itemView
        // The row's heading must show the category title, which ties this view to the model row
        // read above.
        assertEquals(watchFree.title, row.findViewById<TextView>(R.id.tvCategory).text.toString())
        // Clicks the first poster view in the row's horizontal list.
        row.findViewById<RecyclerView>(R.id.rvPoster).getChildAt(0).performClick()

        val nav = (activity.supportFragmentManager.findFragmentById(R.id.app_nav_host_frag) as NavHostFragment).navController
        idleUntil { nav.currentDestination?.id == R.id.programDetailFragment }
        // The detail screen receives the first program of that category as its arg_program_id.
        assertEquals(watchFree.programs!![0].id, nav.currentBackStackEntry!!.arguments!!.getString("arg_program_id"))
    }

    @Test
    fun retryReplacesTheEarlierLoad() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val viewModel = ViewModelProvider(activity)[MainViewModel::class.java]
        idleUntil { viewModel.homeUiState.value is HomeUiState.Success }
        // Run only after the first load has succeeded, so two fetches have now been started.
        viewModel.fetchAppData() // as the error screen's retry does
        idleUntil { viewModel.homeUiState.value is HomeUiState.Success }

        var loads = 0
        // Counts every Success emission from here on.
        viewModel.mainUiState.observeForever { if (it == MainUiState.Success) loads++ }
        loads = 0 // the current value comes at once
        try {
            // Changing the language makes the app load again. Exactly one Success shows that only
            // the latest fetch reacted, not both.
            runBlocking { PrefsStore(activity).setLanguage("en") }
            idleUntil { loads > 0 }
            // Extra idle time lets a second, late load show up before the count is checked.
            idleFor(2)
            assertEquals(1, loads)
        } finally {
            // Restores Japanese even when the assertion fails, so later tests start in Japanese.
            runBlocking { PrefsStore(activity).setLanguage("ja") }
        }
    }

    @Test
    fun subCategoryListRebuildsWhenTurnedAndLetsItsViewGo() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        val nav = (activity.supportFragmentManager.findFragmentById(R.id.app_nav_host_frag) as NavHostFragment).navController
        // Config must be loaded before the sub-category screen is opened with its category id.
        idleUntil { Constant.config != null }
        nav.navigate(R.id.action_mainFragment_to_subCategoryFragment, bundleOf(SubCategoryFragment.ARG_CATEGORY_ID to "c-drama"))
        idleUntil { activity.findViewById<RecyclerView>(R.id.rvSubCategory)?.findViewHolderForAdapterPosition(1) != null }
        val list = activity.findViewById<RecyclerView>(R.id.rvSubCategory)
        // Kept so that, after navigating away, it can be checked that nothing still observes it.
        val adapter = list.adapter!!

        // The activity handles the turn itself.
        controller.configurationChange(Configuration(activity.resources.configuration).apply {
            // Only the orientation changes; the rest of the configuration is copied from the
            // current one.
            orientation = Configuration.ORIENTATION_LANDSCAPE
        })
        // list still refers to the view found before the turn, and it must lay out its rows again.
        idleUntil { list.findViewHolderForAdapterPosition(1) != null }

        list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<RecyclerView>(R.id.rvPoster).getChildAt(0).performClick()
        idleUntil { nav.currentDestination?.id == R.id.programDetailFragment }
        // RecyclerView registers an observer on its adapter while using it. None left means the
        // list dropped the adapter when the fragment's view went away.
        assertFalse(adapter.hasObservers())
    }
}
