package com.valsafen.android.internal.util.web;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

/**
 * Answers some of the player WebView's requests natively.
 */
public interface WebInterceptor {
    /**
     * The response for the request, or null to leave it to the next interceptor or the network.
     * Called on a WebView thread, not the main thread.
     */
    WebResourceResponse intercept(WebResourceRequest request);
}
