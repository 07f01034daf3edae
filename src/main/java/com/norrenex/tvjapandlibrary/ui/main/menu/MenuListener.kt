/*
 * Callbacks from the menu for choosing an entry or signing up.
 */
package com.norrenex.tvjapandlibrary.ui.main.menu

import com.norrenex.tvjapandlibrary.model.NavMenu

interface MenuListener {
    fun onMenuSelected(navMenu: NavMenu)
    fun onSignUp()
}
