package com.valsafen.android.internal.cache;

import android.content.Context;

import com.valsafen.android.internal.util.JavaScriptBridge;

/**
 * Downloads media segments natively for the script player's cache; exposed to it as
 * "valsafenNativeSegmentDownloader".
 */
public class NativeSegmentDownloader {
    private final JavaScriptBridge javaScript;
    private final Context context;

    public NativeSegmentDownloader(JavaScriptBridge javaScript, Context context) {
        this.javaScript = javaScript;
        this.context = context;
    }
}
