/*
 * Immutable pairing of a reference string and a URI, both stored exactly as given, null included,
 * without checks.
 */
package com.valsafen.android.internal.util;

import android.net.Uri;

/**
 * Names a piece of media data the script side handed over: its reference string and the URI it
 * is loaded from.
 */
public class DataReference {
    private final String reference;
    private final Uri uri;

    public DataReference(String reference, Uri uri) {
        this.reference = reference;
        this.uri = uri;
    }

    public String getReference() {
        return reference;
    }

    public Uri getUri() {
        return uri;
    }
}
