/*
 * Fixes the result type to byte[], the only type the base class's Base64 step accepts.
 */
package com.valsafen.android.internal.javascript.callback;

public class ByteArrayResultCallback extends AbstractResultCallback<byte[]> {
    public ByteArrayResultCallback(int callbackId, JavaScriptCallbackHandler jsCallbackHandler, byte[] defaultValue) {
        super(callbackId, jsCallbackHandler, defaultValue);
    }
}
