/*
 * States the profile screen renders: loading, either of the two lists, or an error carrying a code
 * that is turned into a message.
 */
package com.norrenex.tvjapandlibrary.ui.profile

import com.norrenex.tvjapandlibrary.model.ContinueWatchItem
import com.norrenex.tvjapandlibrary.model.Program

sealed class ProfileUiState {

    object Loading : ProfileUiState()

    class MyList(val programs: ArrayList<Program>) : ProfileUiState()

    class ContinueWatch(val items: ArrayList<ContinueWatchItem>) : ProfileUiState()

    class Error(val error: String) : ProfileUiState()
}
