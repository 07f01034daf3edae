// Stand-in for the Google Cast framework (not available here): only the members this app calls.
package com.google.android.gms.cast.framework.media;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Settings of the media notification: the activity its tap opens.
 */
public class NotificationOptions {
    @Nullable private final String targetActivityClassName;

    private NotificationOptions(@Nullable String targetActivityClassName) {
        this.targetActivityClassName = targetActivityClassName;
    }

    @Nullable
    public String getTargetActivityClassName() {
        return targetActivityClassName;
    }

    public static class Builder {
        @Nullable private String targetActivityClassName;

        public Builder() {}

        @NonNull
        public Builder setTargetActivityClassName(@Nullable String targetActivityClassName) {
            this.targetActivityClassName = targetActivityClassName;
            return this;
        }

        @NonNull
        public NotificationOptions build() {
            return new NotificationOptions(targetActivityClassName);
        }
    }
}
