/*
 * Reports an asynchronous result to JavaScript under a fixed callback id through a
 * JavaScriptCallbackHandler. A null result is replaced by the default value, and a value that is
 * still null becomes an UNKNOWN error. Any other value is cast to a byte array and sent as a
 * Base64 string.
 */
package com.valsafen.android.internal.javascript.callback;

import android.util.Base64;

public abstract class AbstractResultCallback<T> implements ResultCallback<T> {
    private final JavaScriptCallbackHandler handler;
    private final int callbackId;
    private final T defaultValue;

    protected AbstractResultCallback(int callbackId, JavaScriptCallbackHandler jsCallbackHandler, T defaultValue) {
        this.callbackId = callbackId;
        this.handler = jsCallbackHandler;
        this.defaultValue = defaultValue;
    }

    @Override
    public void onError(CallbackErrorCode errorCode, String errorMessage) {
        handler.error(callbackId, errorCode,errorMessage);
    }

    @Override
    public void onSuccess(T result) {
        T val= result != null ? result : defaultValue;
        if (val == null) {
            onError(CallbackErrorCode.UNKNOWN, "Result was null!");
        } else {
            try {
                // A value that is not a byte array fails this cast, and the catch below reports it
                // as SERIALIZE_ERROR, the same as an encoding failure.
                String serialized = Base64.encodeToString((byte[]) val, Base64.DEFAULT);
                handler.handle(callbackId, serialized);
            } catch (Exception err) {
                onError(CallbackErrorCode.SERIALIZE_ERROR, "Failure during serialization");
            }
        }
    }
}
