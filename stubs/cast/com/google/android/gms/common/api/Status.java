// Stand-in for the Google Play services common API (not available here): only the members this app calls.
package com.google.android.gms.common.api;

import androidx.annotation.Nullable;

/**
 * The outcome of an API call: a status code (0 is success) and an optional message.
 */
public final class Status {
    /**
     * Unlike the library's Status, this one does not implement Result.
     */
    private final int statusCode;
    @Nullable private final String statusMessage;

    public Status(int statusCode) {
        this(statusCode, null);
    }

    public Status(int statusCode, @Nullable String statusMessage) {
        this.statusCode = statusCode;
        this.statusMessage = statusMessage;
    }

    public int getStatusCode() {
        return statusCode;
    }

    @Nullable
    public String getStatusMessage() {
        return statusMessage;
    }

    public boolean isSuccess() {
        return statusCode <= 0;
    }
}
