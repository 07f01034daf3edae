/*
 * Implements Ads over the JavaScript bridge and event dispatcher it is given. Both are stored at
 * construction and never replaced, and the class keeps no ad state of its own.
 */
package com.valsafen.android.internal.ads;

import com.valsafen.android.api.ads.Ads;
import com.valsafen.android.internal.event.EventDispatcher;
import com.valsafen.android.internal.util.JavaScriptBridge;

/**
 * The player's advertisements, played by the script player.
 */
public class AdsController implements Ads {
    private final JavaScriptBridge javaScript;
    private final EventDispatcher eventDispatcher;

    public AdsController(JavaScriptBridge javaScript, EventDispatcher eventDispatcher) {
        this.javaScript = javaScript;
        this.eventDispatcher = eventDispatcher;
    }
}
