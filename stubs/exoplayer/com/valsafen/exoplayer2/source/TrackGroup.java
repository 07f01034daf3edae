// Stand-in for the player library's ExoPlayer fork (not served): only the members the library calls, no decoding.
package com.valsafen.exoplayer2.source;

import com.valsafen.exoplayer2.Format;

import java.util.Arrays;

/** Formats of one track that a player can switch between; groups with equal formats are equal. */
public final class TrackGroup {
    public final int length;
    private final Format[] formats;

    public TrackGroup(Format... formats) {
        // Empty groups are accepted; ExoPlayer's constructor rejects them.
        this.formats = formats;
        this.length = formats.length;
    }

    public Format getFormat(int index) {
        return formats[index];
    }

    /** The index of the format, or -1 when the group does not hold it. */
    public int indexOf(Format format) {
        for (int i = 0; i < formats.length; i++) {
            // Formats match by equals here; ExoPlayer's TrackGroup matches by identity.
            if (formats[i].equals(format)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof TrackGroup && Arrays.equals(formats, ((TrackGroup) obj).formats);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(formats);
    }
}
