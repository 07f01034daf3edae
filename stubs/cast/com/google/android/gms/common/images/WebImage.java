// Stand-in for the Google Play services common API (not available here): only the members this app calls.
package com.google.android.gms.common.images;

import android.net.Uri;

import androidx.annotation.NonNull;

/**
 * An image on the web, named by its URL.
 */
public final class WebImage {
    private final Uri url;

    public WebImage(@NonNull Uri url) {
        this.url = url;
    }

    @NonNull
    public Uri getUrl() {
        return url;
    }
}
