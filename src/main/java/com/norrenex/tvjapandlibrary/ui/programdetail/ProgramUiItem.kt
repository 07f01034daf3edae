/*
 * Row kinds for the detail list: a header, an episode with an optional skippedAt value, and a
 * season picker.
 */
package com.norrenex.tvjapandlibrary.ui.programdetail

import com.norrenex.tvjapandlibrary.model.Episode

sealed class ProgramUiItem {
    class Header(val model: ProgramHeaderModel) : ProgramUiItem()
    class EpisodeItem(val episode: Episode, val skippedAt: Int?) : ProgramUiItem()
    /**
     * selectedIndex points into seasons.
     */
    class SeasonItem(val seasons: List<String>, val selectedIndex: Int) : ProgramUiItem()
}
