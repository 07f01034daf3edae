/*
 * Lets the page's ad display container script set up, show, hide and destroy the native display
 * container, posting each call to the main thread because the WebView invokes them on a background
 * thread. Only initialize reports back, by calling notifyInitialized on the page's container
 * handler object.
 */
package com.valsafen.android.internal.ima.bridge;

import android.webkit.JavascriptInterface;

import com.valsafen.android.internal.ads.ima.GoogleImaIntegration;
import com.valsafen.android.internal.thread.MainThreadUtils;
import com.valsafen.android.internal.util.JavaScriptBridge;

public class ImaDisplayContainerBridge {

    public static final String IMA_DISPLAY_CONTAINER_BRIDGE = "imaDisplayContainerBridge";
    public static final String IMA_AD_DISPLAY_CONTAINER_HANDLER = "imaAndroidAdDisplayContainerHandler";

    private final GoogleImaIntegration imaController;
    private JavaScriptBridge javaScript;

    public ImaDisplayContainerBridge(GoogleImaIntegration imaController, JavaScriptBridge javaScript) {
        this.imaController = imaController;
        this.javaScript = javaScript;
    }

    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void destroy() {
        MainThreadUtils.postToMainThread(new Runnable() {
            @Override
            public void run() {
                imaController.destroyDisplayContainer();
            }
        });
    }

    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void hide() {
        MainThreadUtils.postToMainThread(new Runnable() {
            @Override
            public void run() {
                imaController.hide();
            }
        });
    }

    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void initialize() {
        MainThreadUtils.postToMainThread(new Runnable() {
            @Override
            public void run() {
                // The notify call follows setup in the same posted task, so the page is told only
                // after setupDisplayContainer has returned.
                imaController.setupDisplayContainer();
                javaScript.execute(IMA_AD_DISPLAY_CONTAINER_HANDLER + ".notifyInitialized(" + ");");
            }
        });
    }

    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void show() {
        MainThreadUtils.postToMainThread(new Runnable() {
            @Override
            public void run() {
                imaController.show();
            }
        });
    }
}
