// Stand-in for the Google Cast framework (not available here): only the members this app calls.
package com.google.android.gms.cast.framework;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.cast.framework.media.CastMediaOptions;

/**
 * The app's Cast settings: the receiver application and the media options.
 */
public class CastOptions {
    @Nullable private final String receiverApplicationId;
    @Nullable private final CastMediaOptions castMediaOptions;

    private CastOptions(Builder builder) {
        receiverApplicationId = builder.receiverApplicationId;
        castMediaOptions = builder.castMediaOptions;
    }

    @Nullable
    public String getReceiverApplicationId() {
        return receiverApplicationId;
    }

    @Nullable
    public CastMediaOptions getCastMediaOptions() {
        return castMediaOptions;
    }

    public static class Builder {
        @Nullable private String receiverApplicationId;
        @Nullable private CastMediaOptions castMediaOptions;

        public Builder() {}

        @NonNull
        public Builder setReceiverApplicationId(@NonNull String receiverApplicationId) {
            this.receiverApplicationId = receiverApplicationId;
            return this;
        }

        @NonNull
        public Builder setCastMediaOptions(@Nullable CastMediaOptions castMediaOptions) {
            this.castMediaOptions = castMediaOptions;
            return this;
        }

        @NonNull
        public CastOptions build() {
            return new CastOptions(this);
        }
    }
}
