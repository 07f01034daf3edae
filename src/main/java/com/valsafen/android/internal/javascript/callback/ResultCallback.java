/*
 * Generic callback contract in which each caller chooses the success type through T.
 */
package com.valsafen.android.internal.javascript.callback;

/**
 * Receives either a result or an error code with a message.
 */
public interface ResultCallback<T> {
    void onError(
            CallbackErrorCode errorCode,
            String errorMessage
    );

    void onSuccess(T result);
}
