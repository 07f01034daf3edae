/*
 * Puts a cast button into the expanded controller's options menu by inflating cast_menu_item and
 * wiring that item through CastButtonFactory.
 */
package com.norrenex.tvjapandlibrary.cast

import android.view.Menu
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.media.widget.ExpandedControllerActivity
import com.norrenex.tvjapandlibrary.R

/**
 * Full-screen controller of the media being cast, opened from the Cast notification and as the
 * expanded controller (see CastOptionsProvider). Its toolbar carries the cast button.
 */
class ExpandedControlsActivity : ExpandedControllerActivity() {
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        // The id passed to setUpMediaRouteButton must match an item inflated from this menu.
        menuInflater.inflate(R.menu.cast_menu_item, menu)
        CastButtonFactory.setUpMediaRouteButton(this, menu, R.id.media_route_menu_item)
        // Returning true shows the menu.
        return true
    }
}
