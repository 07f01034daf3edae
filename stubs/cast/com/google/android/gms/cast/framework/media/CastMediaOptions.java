// Stand-in for the Google Cast framework (not available here): only the members this app calls.
package com.google.android.gms.cast.framework.media;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Media settings of the Cast options: the notification and the expanded controller activity.
 */
public class CastMediaOptions {
    @Nullable private final NotificationOptions notificationOptions;
    @Nullable private final String expandedControllerActivityClassName;

    private CastMediaOptions(Builder builder) {
        notificationOptions = builder.notificationOptions;
        expandedControllerActivityClassName = builder.expandedControllerActivityClassName;
    }

    @Nullable
    public NotificationOptions getNotificationOptions() {
        return notificationOptions;
    }

    @Nullable
    public String getExpandedControllerActivityClassName() {
        return expandedControllerActivityClassName;
    }

    public static class Builder {
        @Nullable private NotificationOptions notificationOptions;
        @Nullable private String expandedControllerActivityClassName;

        public Builder() {}

        @NonNull
        public Builder setNotificationOptions(@Nullable NotificationOptions notificationOptions) {
            this.notificationOptions = notificationOptions;
            return this;
        }

        @NonNull
        public Builder setExpandedControllerActivityClassName(@Nullable String className) {
            this.expandedControllerActivityClassName = className;
            return this;
        }

        @NonNull
        public CastMediaOptions build() {
            return new CastMediaOptions(this);
        }
    }
}
