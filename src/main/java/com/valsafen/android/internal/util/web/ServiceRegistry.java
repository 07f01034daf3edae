/*
 * Keeps an ordered list of interceptors and asks each in turn for every request, stopping at the
 * first non-null response; the same interceptor registered twice is asked twice.
 */
package com.valsafen.android.internal.util.web;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The interceptors that answer the player WebView's requests, asked in the order they were
 * registered.
 */
public class ServiceRegistry {
    /**
     * Copy-on-write, so intercept can iterate on WebView threads while register adds from another
     * thread; a loop already running sees the list as it was when it began.
     */
    private final List<WebInterceptor> interceptors = new CopyOnWriteArrayList<>();

    public void register(WebInterceptor interceptor) {
        interceptors.add(interceptor);
    }

    /**
     * The first response an interceptor gives, or null when none answers.
     */
    public WebResourceResponse intercept(WebResourceRequest request) {
        for (WebInterceptor interceptor : interceptors) {
            WebResourceResponse response = interceptor.intercept(request);
            if (response != null) {
                return response;
            }
        }
        return null;
    }
}
