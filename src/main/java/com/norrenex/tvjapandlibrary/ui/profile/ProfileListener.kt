/*
 * Callbacks that the profile list adapters use when the user taps an item.
 */
package com.norrenex.tvjapandlibrary.ui.profile

import com.norrenex.tvjapandlibrary.model.ContinueWatchItem

interface ProfileListener {

    fun onMyListProgramSelected(programID: String?)

    fun onContinueWatchItemSelected(item: ContinueWatchItem?)
}
