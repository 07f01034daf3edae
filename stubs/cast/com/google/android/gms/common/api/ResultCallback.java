// Stand-in for the Google Play services common API (not available here): only the members this app calls.
package com.google.android.gms.common.api;

import androidx.annotation.NonNull;

/**
 * Receives the result of a {@link PendingResult}.
 */
public interface ResultCallback<R extends Result> {
    void onResult(@NonNull R result);
}
