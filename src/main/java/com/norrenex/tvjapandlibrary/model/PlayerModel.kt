/*
 * Holds the parameter map and titles for one playback. The secondary constructors fill the
 * next-episode fields and the trailer flag.
 */
package com.norrenex.tvjapandlibrary.model

data class PlayerModel(
    val params: LinkedHashMap<String, String>,
    val programTitle: String?,
    val episodeTitle: String?,
    val nextVideoID: String?,
    val nextEpisodeTitle: String?,
    val nextEpisodeThumbnail: String?,
    val isTrailer: Boolean
) {
    /**
     * For episode playback, the three next-episode fields come from nextEpisode and stay null when
     * it is null; isTrailer is false.
     */
    constructor(
        params: LinkedHashMap<String, String>,
        programTitle: String?,
        episodeTitle: String?,
        nextEpisode: Episode?
    ) : this(
        params,
        programTitle,
        episodeTitle,
        nextEpisode?.videoID,
        nextEpisode?.title,
        nextEpisode?.thumbnailURL,
        false
    )

    /**
     * For trailer playback, title and category take the two title slots, there is no next episode,
     * and isTrailer is true.
     */
    constructor(
        params: LinkedHashMap<String, String>,
        title: String?,
        category: String?
    ) : this(
        params,
        title,
        category,
        null,
        null,
        null,
        true
    )
}
