// Stand-in for the Google Cast framework (not available here): only the members this app calls.
package com.google.android.gms.cast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A load request for the remote media client: the media item, whether it plays at once, and the
 * start position.
 */
public class MediaLoadRequestData {
    private final MediaInfo mediaInfo;
    @Nullable private final Boolean autoplay;
    private final long currentTime;

    private MediaLoadRequestData(Builder builder) {
        mediaInfo = builder.mediaInfo;
        autoplay = builder.autoplay;
        currentTime = builder.currentTime;
    }

    @Nullable
    public MediaInfo getMediaInfo() {
        return mediaInfo;
    }

    /**
     * True unless set otherwise.
     */
    @Nullable
    public Boolean getAutoplay() {
        return autoplay;
    }

    /**
     * Start position in milliseconds.
     */
    public long getCurrentTime() {
        return currentTime;
    }

    public static class Builder {
        @Nullable private MediaInfo mediaInfo;
        @Nullable private Boolean autoplay = Boolean.TRUE;
        private long currentTime = 0;

        public Builder() {}

        @NonNull
        public Builder setMediaInfo(@Nullable MediaInfo mediaInfo) {
            this.mediaInfo = mediaInfo;
            return this;
        }

        @NonNull
        public Builder setAutoplay(@Nullable Boolean autoplay) {
            this.autoplay = autoplay;
            return this;
        }

        @NonNull
        public Builder setCurrentTime(long currentTime) {
            this.currentTime = currentTime;
            return this;
        }

        /**
         * @throws IllegalArgumentException without media info (queues are not part of the stand-in)
         */
        @NonNull
        public MediaLoadRequestData build() {
            if (mediaInfo == null) {
                throw new IllegalArgumentException("Media info must not be null");
            }
            return new MediaLoadRequestData(this);
        }
    }
}
