/*
 * Holds the native pipeline's web interceptor as a constant; the class itself cannot be
 * instantiated.
 */
package com.valsafen.android.internal.exoplayer;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import com.valsafen.android.internal.util.web.WebInterceptor;

/**
 * The native pipeline's part in the player WebView's service registry.
 */
public final class ExoPlayerModule {

    /**
     * The pipeline serves no web requests itself: segment data reaches it by reference, so every
     * request is left to the next interceptor or the network.
     */
    public static final WebInterceptor webInterceptor = new WebInterceptor() {
        @Override
        public WebResourceResponse intercept(WebResourceRequest request) {
            // Null means no response from here, whatever the request.
            return null;
        }
    };

    /**
     * Private, so the class only serves as a holder of the constant.
     */
    private ExoPlayerModule() {
    }
}
