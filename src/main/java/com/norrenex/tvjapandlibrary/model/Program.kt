/*
 * Describes a program whose episodes come either as one video or grouped into seasons.
 * toProgramListItem flattens it into ProgramUiItem rows: a header first, then a season selector
 * when needed, then episodes paired with their entry in skippedAtInfo, looked up by video ID.
 */
package com.norrenex.tvjapandlibrary.model

import com.norrenex.tvjapandlibrary.ui.programdetail.ProgramHeaderModel
import com.norrenex.tvjapandlibrary.ui.programdetail.ProgramUiItem

data class Program(
    val id: String?,
    val title: String?,
    val titleEN: String?,
    val titleJA: String?,
    val posterURL: String?,
    val thumbnailURL: String?,
    val description: String?,
    var isMyList: Boolean,
    val type: String?,
    val svodStartDate: String?,
    val svodEndDate: String?,
    val year: String?,
    val casts: String?,
    val directors: String?,
    val category: String?,
    val categoryEN: String?,
    val categoryJA: String?,
    val trailerVideoID: String?,
    val englishSubtitle: String?,
    val englishCC: String?,
    val isFreePreview: Boolean,
    val videoID: String?,
    val video: Episode?,
    val seasonCount: Int,
    val seasons: List<Season>?
) {
    /**
     * When seasons is non-empty, seasonIndex must be a valid index, or seasons[seasonIndex]
     * throws. Episodes missing from skippedAtInfo get null.
     */
    fun toProgramListItem(seasonIndex: Int, skippedAtInfo: Map<String, Int>): List<ProgramUiItem> {
        val items = mutableListOf<ProgramUiItem>()
        items.add(ProgramUiItem.Header(ProgramHeaderModel(this)))
        when {
            // Null or empty seasons means a single video. If video is also null, only the header
            // is returned.
            seasons.isNullOrEmpty() -> {
                video?.let {
                    items.add(
                        ProgramUiItem.EpisodeItem(
                            it,
                            skippedAtInfo[it.videoID]
                        )
                    )
                }
            }

            else -> {
                // The selector appears only with two or more seasons. For example, three seasons
                // give three names with seasonIndex marked, and null names become empty strings.
                if (seasons.size > 1) {
                    items.add(ProgramUiItem.SeasonItem(seasons.map { it.name.orEmpty() }, seasonIndex))
                }
                // Only the selected season's episodes are listed. If its episodes are null, the
                // result ends after the header and selector.
                seasons[seasonIndex].episodes?.let { episodes ->
                    items.addAll(episodes.map {
                        ProgramUiItem.EpisodeItem(it, skippedAtInfo[it.videoID])
                    })
                }
            }

        }
        return items
    }
}
