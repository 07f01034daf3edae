/*
 * Lets the page's ads loader script request ads, signal that content is complete and destroy the
 * loader through the native IMA integration, and reports loader results back to the page. Each
 * script-called method posts its work to the main thread because the WebView invokes them on a
 * background thread. The two callbacks instead call the page's loader event handler object
 * directly as script.
 */
package com.valsafen.android.internal.ima.bridge;

import android.webkit.JavascriptInterface;

import com.google.ads.interactivemedia.v3.api.AdError;
import com.valsafen.android.internal.ads.ima.GoogleImaIntegration;
import com.valsafen.android.internal.source.ads.AdErrorWrapper;
import com.valsafen.android.internal.thread.MainThreadUtils;
import com.valsafen.android.internal.util.JavaScriptBridge;
import com.valsafen.android.internal.util.json.JsonSerializer;

public class ImaAdsLoaderBridge {

    public static final String IMA_ADS_LOADER_BRIDGE = "imaAdsLoaderBridge";
    public static final String IMA_ADSLOADER_EVENT_HANDLER_BRIDGE = "imaAndroidAdsLoaderEventHandler";

    private final GoogleImaIntegration imaController;
    private JavaScriptBridge javaScript;

    public ImaAdsLoaderBridge(GoogleImaIntegration imaController, JavaScriptBridge javaScript) {
        this.imaController = imaController;
        this.javaScript = javaScript;
    }

    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void contentComplete() {
        MainThreadUtils.postToMainThread(new Runnable() {
            @Override
            public void run() {
                imaController.contentComplete();
            }
        });
    }

    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void destroy() {
        MainThreadUtils.postToMainThread(new Runnable() {
            @Override
            public void run() {
                imaController.destroyAdsLoader();
            }
        });
    }

    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void requestAds(final String requestJson, final String renderSettingsJson) {
        // Both JSON strings are captured as final and passed on unparsed; this call returns before
        // the request is made.
        MainThreadUtils.postToMainThread(new Runnable() {
            @Override
            public void run() {
                imaController.requestAds(
                        requestJson,
                        renderSettingsJson
                );
            }
        });
    }

    /**
     * Invoked when the ads loader has loaded.
     */
    public void onAdsLoaderLoaded() {
        // Sends a call with no arguments, so the page learns only that loading finished.
        this.javaScript.execute(IMA_ADSLOADER_EVENT_HANDLER_BRIDGE + ".onAdsLoaderLoaded(" + ");");
    }

    /**
     * Invoked when an error occurs while trying to load a request.
     * @param adError The error
     */
    public void onAdsLoaderError(AdError adError) {
        // The error is wrapped and serialized to JSON so it can be written into the script call as
        // an argument.
        this.javaScript.execute(IMA_ADSLOADER_EVENT_HANDLER_BRIDGE + ".onAdsLoaderError(" + JsonSerializer.toJson(new AdErrorWrapper(adError)) + ");");
    }
}
