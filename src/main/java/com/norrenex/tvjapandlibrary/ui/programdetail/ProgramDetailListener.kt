/*
 * Callbacks for playing a video by ID, opening the trailer, toggling my-list, choosing a season
 * and signing up.
 */
package com.norrenex.tvjapandlibrary.ui.programdetail

interface ProgramDetailListener {

    fun onPlay(videoID: String)
    fun onTrailerSelected()
    fun onMyListSelected(isMyList: Boolean)
    fun onSeasonSelected(index: Int)
    fun onSignUp()
}
