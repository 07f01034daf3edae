/*
 * Stores the script bridge and the init provider given at construction, and does nothing on
 * destroy.
 */
package com.valsafen.android.internal.contentprotection;

import com.valsafen.android.internal.contentprotection.integration.ContentProtectionInitProvider;
import com.valsafen.android.internal.util.JavaScriptBridge;

/**
 * Connects the script player to a declared content protection integration.
 */
public class ContentProtectionBridge {
    private final JavaScriptBridge javaScript;
    private final ContentProtectionInitProvider initProvider;

    /**
     * Both arguments are kept as given, without null checks.
     */
    public ContentProtectionBridge(JavaScriptBridge javaScript, ContentProtectionInitProvider initProvider) {
        this.javaScript = javaScript;
        this.initProvider = initProvider;
    }

    public void onDestroy() {
    }
}
