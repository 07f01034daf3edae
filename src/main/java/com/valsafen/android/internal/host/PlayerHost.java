/*
 * Creates one WebView per host and sends every resource request it makes to the service registry
 * before normal loading. Both getters return that same WebView.
 */
package com.valsafen.android.internal.host;

import android.content.Context;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valsafen.android.internal.util.web.ServiceRegistry;

/**
 * Hosts the script player: the WebView it runs in, with scripts enabled and its requests offered
 * to the service registry first. The owner adds getAsView() to a ViewGroup, which native parts
 * of the player (video surface, captions, ads) are then added to.
 */
public class PlayerHost {
    private final WebView webView;

    public PlayerHost(Context context, final ServiceRegistry serviceRegistry) {
        webView = new WebView(context);
        // The script player cannot run at all unless JavaScript is enabled.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // Returning null from shouldInterceptRequest lets the WebView load the request
                // itself, so the registry answers only the requests it chooses to serve.
                return serviceRegistry.intercept(request);
            }
        });
    }

    /**
     * Returns the same WebView as getWebView, typed as a plain View for adding to a layout.
     */
    public View getAsView() {
        return webView;
    }

    public WebView getWebView() {
        return webView;
    }
}
