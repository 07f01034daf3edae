/*
 * Holds a viewer's playback position in one episode, copied from a Program and an Episode, with
 * English and Japanese titles and categories. Properties marked @get:Exclude are left out when
 * Firebase writes the object. updateLanguage fills the localized ones, so call it before reading
 * videoTitle.
 */
package com.norrenex.tvjapandlibrary.model

import com.google.firebase.database.Exclude

data class ContinueWatchItem(
    val duration: Int,
    var skippedAt: Int,
    val inTime: Long = System.currentTimeMillis() / 1000L,
    val platform: String = "android",
    val programTitle: String?,
    val programTitle_ja: String?,
    val thumbnailURL: String?,
    val posterURL: String?,
    val castURL: String?,
    val title: String?,
    val title_ja: String?,
    val programType: String?,
    val catgeory: String?,
    val catgeory_ja: String?,
) {
    @get:Exclude
    var localizedProgramTitle: String? = null

    /**
     * Series use the episode title and anything else uses the category. It is null until
     * updateLanguage has run.
     */
    val videoTitle: String?
        get() = if (programType == "series") localizedTitle else localizedCategory

    @get:Exclude
    var programID: String = ""

    @get:Exclude
    var videoID: String = ""

    @get:Exclude
    var localizedTitle: String? = null

    @get:Exclude
    var localizedCategory: String? = null

    /**
     * Firebase needs a no-argument constructor to read objects back. Here inTime becomes 0, not
     * the current time.
     */
    constructor() : this(0, 0, 0, "", "", "", "", "", "", "", "", "", "", "")

    constructor(program: Program?, episode: Episode?, skippedAt: Double) : this(
        episode?.duration ?: 0,
        skippedAt.toInt(),
        programTitle = program?.titleEN,
        programTitle_ja = program?.titleJA,
        thumbnailURL = episode?.thumbnailURL,
        posterURL = program?.posterURL,
        castURL = episode?.castURL,
        title = episode?.titleEN,
        title_ja = episode?.titleJA,
        programType = program?.type,
        catgeory = program?.categoryEN,
        catgeory_ja = program?.categoryJA
    ) {
        // These excluded properties are not constructor parameters, so they are set here. A null
        // episode leaves both empty.
        this.programID = episode?.programID ?: ""
        this.videoID = episode?.videoID ?: ""
    }

    fun updateLanguage(language: String?) {
        // Any value other than "ja", null included, picks the English fields.
        if (language == "ja") {
            localizedProgramTitle = programTitle_ja
            localizedTitle = title_ja
            localizedCategory = catgeory_ja
        } else {
            localizedProgramTitle = programTitle
            localizedTitle = title
            localizedCategory = catgeory
        }
    }
}
