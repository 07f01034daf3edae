/*
 * Lets any thread evaluate scripts in one WebView or register Java objects with it. Each call goes
 * through runOnMainThread, which runs the work at once when already on the main thread and
 * otherwise queues it on a Handler bound to the main looper.
 */
package com.valsafen.android.internal.util;

import android.os.Handler;
import android.os.Looper;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.valsafen.android.api.player.DoneCallback;

/**
 * Runs script expressions in the player's WebView and exposes Java objects to its scripts. Calls
 * from other threads are moved to the main thread, as the WebView requires; results arrive on
 * the main thread as JSON text ("null" for no value).
 */
public class JavaScriptBridge {
    private final WebView webView;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public JavaScriptBridge(WebView webView) {
        this.webView = webView;
    }

    public void execute(String expression) {
        // The cast picks the ValueCallback overload, because a bare null would match both
        // two-argument overloads and would not compile.
        execute(expression, (ValueCallback<String>) null);
    }

    /**
     * @param callback receives the expression's value, or null to ignore it
     */
    public void execute(final String expression, final ValueCallback<String> callback) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                webView.evaluateJavascript(expression, callback);
            }
        });
    }

    /**
     * @param callback called once the expression has run, or null
     */
    public void execute(String expression, final DoneCallback callback) {
        execute(expression, callback == null ? null : new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                callback.handleResult();
            }
        });
    }

    /**
     * Exposes the object's @JavascriptInterface methods to the scripts under the name.
     */
    public void addJavaScriptInterface(final Object object, final String name) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // The WebView shows an added object to scripts only from the next page load, so
                // registration has to come before loading the page that uses it.
                webView.addJavascriptInterface(object, name);
            }
        });
    }

    private void runOnMainThread(Runnable runnable) {
        // Work from the main thread runs synchronously, ahead of any runnables that other threads
        // have already queued; queued runnables keep the order they were posted in.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }
}
