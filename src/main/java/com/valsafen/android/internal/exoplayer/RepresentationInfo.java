/*
 * Holds the settings of one video representation (bitrate, codecs, MIME types, size, frame rate
 * and an optional Base64 PSSH string) and turns them into a player Format. The getters return the
 * raw fields. toExoFormat builds a video container format and, when a PSSH string is present, adds
 * Widevine DRM init data decoded from it.
 */
package com.valsafen.android.internal.exoplayer;

import android.util.Base64;

import com.valsafen.exoplayer2.C;
import com.valsafen.exoplayer2.Format;
import com.valsafen.exoplayer2.drm.DrmInitData;

public class RepresentationInfo {

    private int bitrate;
    private String codecs;
    private String sampleMimeType;
    private String containerMimeType;
    private int width;
    private int height;
    private float frameRate;
    private String pssh;

    public int getBitrate() {
        return bitrate;
    }

    public String getCodecs() {
        return codecs;
    }

    public String getContainerMimeType() {
        return containerMimeType;
    }

    public float getFrameRate() {
        return frameRate;
    }

    public int getHeight() {
        return height;
    }

    public String getPssh() {
        return pssh;
    }

    public String getSampleMimeType() {
        return sampleMimeType;
    }

    public int getWidth() {
        return width;
    }

    public Format toExoFormat(String id) {

        Format format = Format.createVideoContainerFormat(
                id,
                containerMimeType,
                sampleMimeType,
                codecs,
                bitrate,
                width,
                height,
                frameRate,
                null,
                0);

        // A null pssh leaves the format without DRM data. Otherwise the Base64 text is decoded
        // with the default flags and wrapped as one Widevine scheme entry, using the container
        // MIME type and a final flag of true.
        if(pssh != null) {
            format = format.copyWithDrmInitData(new DrmInitData(new DrmInitData.SchemeData(C.WIDEVINE_UUID, containerMimeType, Base64.decode(pssh, Base64.DEFAULT), true)));
        }

        return format;
    }

}
