/*
 * Pairs a media URL with optional server-side ad insertion settings; both are fixed at
 * construction, and either may be null.
 */
package com.valsafen.android.api.source;

import com.valsafen.android.api.source.ssai.SsaiDescription;

/**
 * One source of a SourceDescription.
 */
public class TypedSource {
    /**
     * This is null for subclasses that locate media by other fields, as VerizonMediaSource does.
     */
    private final String src;
    private final SsaiDescription ssai;

    /**
     * A source at the URL, without server-side ad insertion.
     */
    public TypedSource(String src) {
        // Delegates with null settings, so getSsai() returns null for sources made this way.
        this(src, null);
    }

    /**
     * A source at the URL, with the server-side ad insertion settings (null for none).
     */
    public TypedSource(String src, SsaiDescription ssai) {
        this.src = src;
        this.ssai = ssai;
    }

    /**
     * The URL of the media, or null when the player finds it another way (e.g. from an
     * integration's parameters).
     */
    public String getSrc() {
        return src;
    }

    /**
     * The server-side ad insertion settings, or null for none.
     */
    public SsaiDescription getSsai() {
        return ssai;
    }
}
