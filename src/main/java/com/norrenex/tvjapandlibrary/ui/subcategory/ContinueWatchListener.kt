/*
 * Extends PosterListener with callbacks for choosing a program's trailer and clicking a
 * continue-watching item; either argument may be null.
 */
package com.norrenex.tvjapandlibrary.ui.subcategory

import com.norrenex.tvjapandlibrary.model.ContinueWatchItem
import com.norrenex.tvjapandlibrary.model.Program
import com.norrenex.tvjapandlibrary.ui.common.PosterListener

interface ContinueWatchListener : PosterListener {
    fun onTrailerSelected(program: Program?)

    fun onContinueWatchClicked(item: ContinueWatchItem?)
}
