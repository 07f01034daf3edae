/*
 * Turns server-provided program groups into the ordered rows of the home screen. The single method
 * reads Constant.user twice, so signed-out and signed-in users get different rows. Null groups are
 * skipped throughout, and each row wraps either a category or its program list.
 */
package com.norrenex.tvjapandlibrary.model

import com.norrenex.tvjapandlibrary.app.Constant
import com.norrenex.tvjapandlibrary.ui.home.HomeViewItem

data class HomeData(
    val featuredPrograms: CategoryProgram?,
    val categoryPrograms: List<CategoryProgram>?,
    val nonCategorizedPrograms: List<CategoryProgram>?,
    val comingSoonPrograms: CategoryProgram?,
    val justAdded: CategoryProgram?,
    val watchFreePrograms: CategoryProgram?,
    val lastChancePrograms: CategoryProgram?
) {
    fun toHomeViewItems(continueWatchItems: List<ContinueWatchItem>?) : List<HomeViewItem> {
        val items = mutableListOf<HomeViewItem>()

        // The featured row is added whenever its program list is non-null, even if that list is
        // empty.
        featuredPrograms?.programs?.run {
            items.add(HomeViewItem.FeatureItem(this))
        }

        // A signed-out user gets the watch-free row plus a sign-up prompt. A signed-in user gets
        // continue-watching only when the list is non-null and non-empty.
        if (Constant.user == null) {
            watchFreePrograms?.run {
                items.add(HomeViewItem.ThumbnailItem(this))
            }
            items.add(HomeViewItem.SignUpItem)
        } else {
            continueWatchItems?.run {
                if (this.isNotEmpty()) {
                    items.add(HomeViewItem.ContinueWatch(this))
                }
            }
        }

        justAdded?.run {
            items.add(HomeViewItem.ThumbnailItem(this))
        }

        lastChancePrograms?.run {
            items.add(HomeViewItem.ThumbnailItem(this))
        }

        // A category row appears only if its programs list is non-null and has items, so empty
        // categories leave no gap.
        categoryPrograms?.forEach { category ->
            category.programs?.run {
                if (this.isNotEmpty()) {
                    items.add(HomeViewItem.ListItem(category))
                }
            }
        }

        nonCategorizedPrograms?.forEach { category ->
            category.programs?.run {
                if (this.isNotEmpty()) {
                    items.add(HomeViewItem.ListItem(category))
                }
            }
        }

        comingSoonPrograms?.run {
            items.add(HomeViewItem.ThumbnailItem(this))
        }

        // For a signed-out user with every group present, the order is feature, watch-free,
        // sign-up, just-added, last-chance, category lists, coming-soon, then this login row.
        if (Constant.user == null) {
            items.add(HomeViewItem.LoginItem)
        }

        return items
    }
}
