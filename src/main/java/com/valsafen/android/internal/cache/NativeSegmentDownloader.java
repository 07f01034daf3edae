/*
 * Lets the script player fetch a segment through native HTTP. It calls download with a URL and its
 * own callback id; the request runs on OkHttp's background threads, and the bytes or an error go
 * back under that id through the shared callback handler. One OkHttpClient serves every download,
 * so connections can be reused across calls.
 */
package com.valsafen.android.internal.cache;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.valsafen.android.internal.javascript.callback.ByteArrayResultCallback;
import com.valsafen.android.internal.javascript.callback.CallbackErrorCode;
import com.valsafen.android.internal.javascript.callback.JavaScriptCallbackHandler;
import com.valsafen.android.internal.util.JavaScriptBridge;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads media segments natively for the script player's cache; exposed to it as
 * "valsafenNativeSegmentDownloader". Each download is answered on valsafenExoCallbackHandler, like
 * the calls of the pipeline's bridge: handle(id, bytes as Base64) or error(id, code, message).
 */
public class NativeSegmentDownloader {
    private final JavaScriptBridge javaScript;
    private final Context context;
    private final JavaScriptCallbackHandler callbackHandler;
    /**
     * Created once per downloader, not per call, since OkHttpClient holds its connection pool and
     * threads.
     */
    private final OkHttpClient client = new OkHttpClient();

    public NativeSegmentDownloader(JavaScriptBridge javaScript, Context context) {
        this.javaScript = javaScript;
        this.context = context;
        // Answers go to the same script-side handler name that the pipeline's bridge uses, and the
        // callback ids keep the calls apart.
        this.callbackHandler = new JavaScriptCallbackHandler(javaScript, "valsafenExoCallbackHandler");
    }

    /**
     * Fetches the URL off the main thread; a failed request or an HTTP error status is answered
     * as an error.
     */
    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void download(String url, int callbackId) {
        // The callback id comes from the script player, which matches this answer to its request
        // by it.
        final ByteArrayResultCallback callback = new ByteArrayResultCallback(callbackId, callbackHandler, null);
        Request request;
        try {
            // The builder throws IllegalArgumentException for a URL it cannot parse, such as one
            // without an http or https scheme. That case is answered at once, on the calling
            // thread.
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            callback.onError(CallbackErrorCode.UNKNOWN, e.toString());
            return;
        }
        // enqueue returns at once, so the JavaScript call does not wait on the network; the answer
        // comes later from an OkHttp thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onError(CallbackErrorCode.UNKNOWN, e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // Success means a 2xx code, so a 404, for example, is answered as HTTP 404 for
                    // the URL.
                    if (!response.isSuccessful()) {
                        callback.onError(CallbackErrorCode.UNKNOWN, "HTTP " + response.code() + " for " + url);
                        return;
                    }
                    // bytes() reads the whole body into memory before it is passed to the
                    // callback.
                    callback.onSuccess(response.body().bytes());
                } catch (IOException e) {
                    callback.onError(CallbackErrorCode.UNKNOWN, e.toString());
                } finally {
                    // Closing in finally frees the response on every path, including the early
                    // error return.
                    response.close();
                }
            }
        });
    }
}
