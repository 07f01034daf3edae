/*
 * Snapshot of one ad error, read entirely in the constructor into final fields.
 */
package com.valsafen.android.internal.source.ads;

import com.google.ads.interactivemedia.v3.api.AdError;

/**
 * Plain copy of an IMA ad error, so it can be serialized to JSON for the script player.
 */
public class AdErrorWrapper {
    private final String type;
    private final String code;
    private final int codeNumber;
    private final String message;

    public AdErrorWrapper(AdError adError) {
        // Enum constants are stored by name as strings; null is kept when the error has no type or
        // no code.
        this.type = adError.getErrorType() != null ? adError.getErrorType().name() : null;
        this.code = adError.getErrorCode() != null ? adError.getErrorCode().name() : null;
        this.codeNumber = adError.getErrorCodeNumber();
        this.message = adError.getMessage();
    }
}
