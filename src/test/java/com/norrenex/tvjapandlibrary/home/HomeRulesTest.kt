/*
 * Unit-tests two pure rules without Android: how HomeData becomes the ordered home rows, and how
 * version strings compare for a forced update. Each row is mapped to a short label, so the whole
 * order is compared in one assertion. The order is checked first as a guest, then with a verified
 * user set on Constant.user, which tearDown clears again.
 */
package com.norrenex.tvjapandlibrary.home

import com.google.gson.Gson
import com.norrenex.tvjapandlibrary.app.Constant
import com.norrenex.tvjapandlibrary.model.ContinueWatchItem
import com.norrenex.tvjapandlibrary.model.HomeData
import com.norrenex.tvjapandlibrary.model.User
import com.norrenex.tvjapandlibrary.ui.home.HomeViewItem
import com.norrenex.tvjapandlibrary.ui.main.isOlderVersion
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class HomeRulesTest {

    @After
    fun tearDown() {
        Constant.user = null
    }

    @Test
    fun feedRowsDifferForGuestAndSignedInUser() {
        val home = Gson().fromJson(
            """{"featuredPrograms": {"programs": [{"id": "f"}]},
                "categoryPrograms": [{"id": "drama", "programs": [{"id": "a"}]}, {"id": "empty", "programs": []}],
                "nonCategorizedPrograms": [{"key": "picks", "programs": [{"id": "b"}]}],
                "comingSoonPrograms": {"key": "coming-soon"}, "justAdded": {"key": "just-added"},
                "watchFreePrograms": {"key": "watch-free"}, "lastChancePrograms": {"key": "last-chance"}}""",
            HomeData::class.java
        )
        // Thumbnail rows are named by key, and list rows by id or, failing that, by key.
        // SignUpItem and LoginItem are objects, matched by equality.
        fun rows(items: List<ContinueWatchItem>?) = home.toHomeViewItems(items).map {
            when (it) {
                is HomeViewItem.FeatureItem -> "featured"
                is HomeViewItem.ContinueWatch -> "continue"
                is HomeViewItem.ThumbnailItem -> it.categoryProgram.key
                is HomeViewItem.ListItem -> it.categoryProgram.id ?: it.categoryProgram.key
                HomeViewItem.SignUpItem -> "sign-up"
                HomeViewItem.LoginItem -> "sign-in"
            }
        }
        // The rows both cases share, in order. The empty category is absent, while just-added,
        // last-chance and coming-soon appear although their JSON lists no programs.
        val shared = listOf("just-added", "last-chance", "drama", "picks", "coming-soon")

        // As a guest, watch-free and a sign-up row follow the featured row and sign-in ends the
        // feed. The continue-watching item is ignored.
        assertEquals(listOf("featured", "watch-free", "sign-up") + shared + "sign-in", rows(listOf(ContinueWatchItem())))
        Constant.user = Gson().fromJson("""{"id": "u1", "isValidEmail": true}""", User::class.java)
        // Signed in, a continue-watching row takes the place of both watch-free and sign-up, and
        // no sign-in row is added.
        assertEquals(listOf("featured", "continue") + shared, rows(listOf(ContinueWatchItem())))
        // With no continue-watching items, that row is left out.
        assertEquals(listOf("featured") + shared, rows(emptyList()))
    }

    @Test
    fun forceUpdateComparesVersionNumbersNotText() {
        // Parts compare as numbers: 8 < 10, although as text 1.3.8 sorts after 1.3.10.
        assertTrue(isOlderVersion("1.3.8", "1.3.10"))
        // A shorter version still compares part by part: 1 < 2 decides it.
        assertTrue(isOlderVersion("1.3.8", "2"))
        assertFalse(isOlderVersion("1.3.10", "1.3.9"))
        assertFalse(isOlderVersion("1.3.8", "1.3.8"))
        // A missing required version never forces an update.
        assertFalse(isOlderVersion("1.3.8", null))
    }
}
