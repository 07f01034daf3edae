/*
 * Implements Abr over the JavaScript bridge it is given; it keeps the bridge but holds no settings
 * of its own.
 */
package com.valsafen.android.internal.abr;

import com.valsafen.android.api.abr.Abr;
import com.valsafen.android.internal.util.JavaScriptBridge;

/**
 * The player's adaptive bitrate settings, kept by the script player.
 */
public class AbrController implements Abr {
    private final JavaScriptBridge javaScript;

    public AbrController(JavaScriptBridge javaScript) {
        this.javaScript = javaScript;
    }
}
