// Stand-in for the player library's ExoPlayer fork (not served): only the members the library calls, no decoding.
package com.valsafen.exoplayer2;

import com.valsafen.exoplayer2.drm.DrmInitData;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/** An immutable media format; formats with equal fields are equal. */
public final class Format {
    public final String id;
    public final String containerMimeType;
    public final String sampleMimeType;
    public final String codecs;
    public final int bitrate;
    public final int width;
    public final int height;
    public final float frameRate;
    public final List<byte[]> initializationData;
    public final int selectionFlags;
    public final DrmInitData drmInitData;

    private Format(String id, String containerMimeType, String sampleMimeType, String codecs, int bitrate, int width,
                   int height, float frameRate, List<byte[]> initializationData, int selectionFlags, DrmInitData drmInitData) {
        this.id = id;
        this.containerMimeType = containerMimeType;
        this.sampleMimeType = sampleMimeType;
        this.codecs = codecs;
        this.bitrate = bitrate;
        this.width = width;
        this.height = height;
        this.frameRate = frameRate;
        this.initializationData = initializationData == null ? Collections.<byte[]>emptyList() : initializationData;
        this.selectionFlags = selectionFlags;
        this.drmInitData = drmInitData;
    }

    public static Format createVideoContainerFormat(String id, String containerMimeType, String sampleMimeType, String codecs,
                                                    int bitrate, int width, int height, float frameRate,
                                                    List<byte[]> initializationData, int selectionFlags) {
        return new Format(id, containerMimeType, sampleMimeType, codecs, bitrate, width, height, frameRate,
                initializationData, selectionFlags, null);
    }

    public Format copyWithDrmInitData(DrmInitData drmInitData) {
        return new Format(id, containerMimeType, sampleMimeType, codecs, bitrate, width, height, frameRate,
                initializationData, selectionFlags, drmInitData);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Format)) {
            return false;
        }
        Format other = (Format) obj;
        if (bitrate != other.bitrate || width != other.width || height != other.height
                || Float.compare(frameRate, other.frameRate) != 0 || selectionFlags != other.selectionFlags
                || !Objects.equals(id, other.id) || !Objects.equals(containerMimeType, other.containerMimeType)
                || !Objects.equals(sampleMimeType, other.sampleMimeType) || !Objects.equals(codecs, other.codecs)
                || !Objects.equals(drmInitData, other.drmInitData)
                || initializationData.size() != other.initializationData.size()) {
            return false;
        }
        for (int i = 0; i < initializationData.size(); i++) {
            if (!Arrays.equals(initializationData.get(i), other.initializationData.get(i))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, containerMimeType, sampleMimeType, codecs, bitrate, width, height, frameRate,
                selectionFlags, drmInitData);
    }

    @Override
    public String toString() {
        return "Format(" + id + ", " + containerMimeType + ", " + sampleMimeType + ", " + bitrate + ", [" + width
                + ", " + height + ", " + frameRate + "])";
    }
}
