// Stand-in for the Google Cast framework (not available here): only the members this app calls.
package com.google.android.gms.cast;

import androidx.annotation.NonNull;

/**
 * Options of a seek request: the target position and the play state after seeking.
 */
public class MediaSeekOptions {
    public static final int RESUME_STATE_UNCHANGED = 0;
    public static final int RESUME_STATE_PLAY = 1;
    public static final int RESUME_STATE_PAUSE = 2;

    private final long position;
    private final int resumeState;

    private MediaSeekOptions(long position, int resumeState) {
        this.position = position;
        this.resumeState = resumeState;
    }

    /**
     * Target position in milliseconds.
     */
    public long getPosition() {
        return position;
    }

    public int getResumeState() {
        return resumeState;
    }

    public static class Builder {
        private long position;
        private int resumeState = RESUME_STATE_UNCHANGED;

        public Builder() {}

        @NonNull
        public Builder setPosition(long position) {
            this.position = position;
            return this;
        }

        @NonNull
        public Builder setResumeState(int resumeState) {
            this.resumeState = resumeState;
            return this;
        }

        @NonNull
        public MediaSeekOptions build() {
            return new MediaSeekOptions(position, resumeState);
        }
    }
}
