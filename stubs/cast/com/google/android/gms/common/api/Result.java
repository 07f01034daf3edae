// Stand-in for the Google Play services common API (not available here): only the members this app calls.
package com.google.android.gms.common.api;

import androidx.annotation.NonNull;

/**
 * The result of an API call, carrying its status.
 */
public interface Result {
    @NonNull
    Status getStatus();
}
