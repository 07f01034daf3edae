/*
 * A checked exception holding only a message; ErrorEvent creates one per error.
 */
package com.valsafen.android.api.error;

/**
 * An error the player ran into; the message tells what failed.
 */
public class ValsaFenError extends Exception {
    public ValsaFenError(String message) {
        super(message);
    }
}
