// Stand-in for the Google Cast framework (not available here): only the members this app calls.
package com.google.android.gms.cast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

/**
 * A media item to play on the receiver, built with {@link Builder}.
 */
public class MediaInfo {
    public static final int STREAM_TYPE_BUFFERED = 1;
    public static final int STREAM_TYPE_LIVE = 2;
    public static final long UNKNOWN_DURATION = -1L;

    private final String contentId;
    private final int streamType;
    @Nullable private final String contentType;
    @Nullable private final MediaMetadata metadata;
    private final long streamDuration;

    private MediaInfo(Builder builder) {
        contentId = builder.contentId;
        streamType = builder.streamType;
        contentType = builder.contentType;
        metadata = builder.metadata;
        streamDuration = builder.streamDuration;
    }

    @NonNull
    public String getContentId() {
        return contentId;
    }

    public int getStreamType() {
        return streamType;
    }

    @Nullable
    public String getContentType() {
        return contentType;
    }

    @Nullable
    public MediaMetadata getMetadata() {
        return metadata;
    }

    /**
     * In milliseconds; {@link #UNKNOWN_DURATION} when not set.
     */
    public long getStreamDuration() {
        return streamDuration;
    }

    /**
     * No builder member sets tracks (the app sends none), so this is always null.
     */
    @Nullable
    public List<MediaTrack> getMediaTracks() {
        return null;
    }

    public static class Builder {
        private final String contentId;
        private int streamType = STREAM_TYPE_BUFFERED;
        @Nullable private String contentType;
        @Nullable private MediaMetadata metadata;
        private long streamDuration = UNKNOWN_DURATION;

        /**
         * This stub accepts any content id, including null or empty ones, unlike the Cast library,
         * which throws IllegalArgumentException for such ids.
         */
        public Builder(@NonNull String contentId) {
            this.contentId = contentId;
        }

        @NonNull
        public Builder setStreamType(int streamType) {
            this.streamType = streamType;
            return this;
        }

        @NonNull
        public Builder setContentType(@Nullable String contentType) {
            this.contentType = contentType;
            return this;
        }

        @NonNull
        public Builder setMetadata(@Nullable MediaMetadata metadata) {
            this.metadata = metadata;
            return this;
        }

        @NonNull
        public Builder setStreamDuration(long streamDuration) {
            this.streamDuration = streamDuration;
            return this;
        }

        @NonNull
        public MediaInfo build() {
            return new MediaInfo(this);
        }
    }
}
