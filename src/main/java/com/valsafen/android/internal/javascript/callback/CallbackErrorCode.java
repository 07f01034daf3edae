/*
 * Error categories whose names are sent as the first error argument.
 */
package com.valsafen.android.internal.javascript.callback;

public enum CallbackErrorCode {
    SESSION_ERROR,
    SERIALIZE_ERROR,
    UNKNOWN
  }
