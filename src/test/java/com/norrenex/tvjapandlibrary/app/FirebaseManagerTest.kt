/*
 * Checks FirebaseManager's continue-watching storage: what it keeps when items are stored, the
 * order it returns them in, and deletion by program.
 */
package com.norrenex.tvjapandlibrary.app

import com.google.gson.Gson
import com.norrenex.tvjapandlibrary.StubBackend
import com.norrenex.tvjapandlibrary.model.Config
import com.norrenex.tvjapandlibrary.model.ContinueWatchItem
import com.norrenex.tvjapandlibrary.model.User
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FirebaseManagerTest {

    /**
     * Only the ids and the third argument, inTime, vary between items; programID and videoID are
     * set after construction.
     */
    private fun item(programID: String, videoID: String, inTime: Long) =
        ContinueWatchItem(600, 120, inTime, "android", "T", "T", null, null, null, "E", "E", "series", null, null)
            .apply { this.programID = programID; this.videoID = videoID }

    @Test
    fun storedItemsComeBackNewestFirstAndDeleteRemovesProgram() = runBlocking {
        StubBackend.reset()
        Constant.config = Gson().fromJson("""{"firebaseURL":"http://127.0.0.1/firebase"}""", Config::class.java)
        Constant.user = Gson().fromJson("""{"id":"cw-user"}""", User::class.java)

        // p1 is stored twice, with v1 at time 100 and v2 at 300, and p2 is stored in between at
        // 200. The expected list therefore keeps only p1's v2, and puts it ahead of p2's v3
        // because 300 is newer than 200.
        FirebaseManager.storeContinueWatching(item("p1", "v1", 100))
        FirebaseManager.storeContinueWatching(item("p2", "v3", 200))
        FirebaseManager.storeContinueWatching(item("p1", "v2", 300))

        val items = FirebaseManager.getContinueWatchItems("cw-user")
        // One item a program, its newest video, newest program first.
        assertEquals(listOf("p1" to "v2", "p2" to "v3"), items.map { it!!.programID to it.videoID })
        assertEquals(items, FirebaseManager.getContinueWatchItemsFlow("cw-user").first())

        // Deletion works by program, so every entry of p1 goes, whatever its video.
        FirebaseManager.deletePrograms(listOf("p1"))
        assertEquals(listOf("p2"), FirebaseManager.getContinueWatchItems("cw-user").map { it!!.programID })
    }
}
