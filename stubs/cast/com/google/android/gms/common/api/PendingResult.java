// Stand-in for the Google Play services common API (not available here): only the members this app calls.
package com.google.android.gms.common.api;

import androidx.annotation.NonNull;

/**
 * The result of a call that completes later.
 */
public abstract class PendingResult<R extends Result> {
    /**
     * The callback runs on the main thread once the result is there.
     */
    public abstract void setResultCallback(@NonNull ResultCallback<? super R> callback);
}
