/*
 * Sealed row types for the navigation list: one row per menu entry, plus a footer for signed-out
 * users.
 */
package com.norrenex.tvjapandlibrary.model

import com.norrenex.tvjapandlibrary.app.Constant

sealed class NavigationListItem {

    class ListItem(val menu: NavMenu) : NavigationListItem()
    object Footer : NavigationListItem()

    companion object {
        /**
         * Groups are flattened in order. For example, [[a,b],[c]] with no user gives a, b, c,
         * Footer.
         */
        fun toNavigationItems(items : List<List<NavMenu>>) : List<NavigationListItem> {
            val navigationItems = mutableListOf<NavigationListItem>()

            items.forEach { list ->
                navigationItems.addAll(list.map {
                    ListItem(it)
                })
            }

            if (Constant.user == null) {
                navigationItems.add(NavigationListItem.Footer)
            }

            return navigationItems
        }
    }

}
