/*
 * Row types the home list can show: a feature block of programs, category list or thumbnail rows,
 * continue-watch items, and fixed sign-up and login rows.
 */
package com.norrenex.tvjapandlibrary.ui.home

import com.norrenex.tvjapandlibrary.model.CategoryProgram
import com.norrenex.tvjapandlibrary.model.ContinueWatchItem
import com.norrenex.tvjapandlibrary.model.Program

sealed class HomeViewItem {
    /**
     * programs is nullable, so a feature row may carry no list at all.
     */
    class FeatureItem(val programs: List<Program>?) : HomeViewItem()

    class ListItem(val categoryProgram: CategoryProgram) : HomeViewItem()

    class ContinueWatch(val items: List<ContinueWatchItem>) : HomeViewItem()

    class ThumbnailItem(val categoryProgram: CategoryProgram) : HomeViewItem()

    object SignUpItem : HomeViewItem()

    object LoginItem : HomeViewItem()
}
