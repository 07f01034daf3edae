/*
 * Reports either a valueless completion or an error for one callback id. onSuccess passes no
 * arguments, so the script runs name.handle(id).
 */
package com.valsafen.android.internal.javascript.callback;

public class SimpleJsCallback {
    private int callbackId;
    private JavaScriptCallbackHandler handler;

    public SimpleJsCallback(int callbackId, JavaScriptCallbackHandler jsCallbackHandler) {
        this.callbackId = callbackId;
        this.handler = jsCallbackHandler;
    }

    public void onError(CallbackErrorCode errorCode, String errorMessage) {
        handler.error(callbackId, errorCode,errorMessage);
    }

    public void onSuccess() {
        handler.handle(callbackId);
    }
}
