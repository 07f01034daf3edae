/*
 * Defines the four row kinds SubCategoryAdapter shows; each subtype carries only the data its
 * holder binds, and the adapter maps each to a view type number.
 */
package com.norrenex.tvjapandlibrary.ui.subcategory

import com.norrenex.tvjapandlibrary.model.CategoryProgram
import com.norrenex.tvjapandlibrary.model.ContinueWatchItem
import com.norrenex.tvjapandlibrary.model.Program

sealed class SubCategoryViewItem {
    /**
     * isResource marks title as a string resource name rather than display text.
     */
    class HeaderItem(val title: String?, val isResource: Boolean = false): SubCategoryViewItem()
    class ListItem(val categoryProgram: CategoryProgram): SubCategoryViewItem()
    class NonCategoryItem(val program: Program, val key: String?): SubCategoryViewItem()
    class ContinueWatch(val continueWatchItem: ContinueWatchItem?): SubCategoryViewItem()
}
