// Stand-in for the Google Cast framework (not available here): only the members this app calls.
package com.google.android.gms.cast.framework;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.core.view.ActionProvider;
import androidx.core.view.MenuItemCompat;
import androidx.mediarouter.app.MediaRouteActionProvider;
import androidx.mediarouter.app.MediaRouteButton;

/**
 * Sets up cast buttons: gives them the route selector of {@link CastContext#getMergedSelector()}.
 */
public final class CastButtonFactory {
    private CastButtonFactory() {}

    public static void setUpMediaRouteButton(@NonNull Context context, @NonNull MediaRouteButton mediaRouteButton) {
        mediaRouteButton.setRouteSelector(CastContext.getSharedInstance(context).getMergedSelector());
    }

    /**
     * Sets up the menu item's MediaRouteActionProvider (declared with
     * {@code app:actionProviderClass} in an AppCompat menu) and returns the item.
     *
     * @throws IllegalArgumentException if the menu lacks the item, or the item lacks that provider
     */
    @NonNull
    @SuppressWarnings("deprecation")
    public static MenuItem setUpMediaRouteButton(@NonNull Context context, @NonNull Menu menu, int menuResourceId) {
        MenuItem item = menu.findItem(menuResourceId);
        if (item == null) {
            throw new IllegalArgumentException("menu doesn't contain a menu item whose ID is " + menuResourceId);
        }
        ActionProvider provider = MenuItemCompat.getActionProvider(item);
        if (!(provider instanceof MediaRouteActionProvider)) {
            throw new IllegalArgumentException("The menu item's action provider is not a MediaRouteActionProvider");
        }
        ((MediaRouteActionProvider) provider)
                .setRouteSelector(CastContext.getSharedInstance(context).getMergedSelector());
        return item;
    }
}
