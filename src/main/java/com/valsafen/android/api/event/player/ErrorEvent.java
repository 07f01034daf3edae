/*
 * Holds the script player's error text twice, as a string and as a ValsaFenError built from it.
 * PlayerEventTypes.ERROR creates it from the "error" member.
 */
package com.valsafen.android.api.event.player;

import com.valsafen.android.api.error.ValsaFenError;

/**
 * Fired when the player runs into an error, such as a source it cannot play.
 */
public class ErrorEvent implements PlayerEvent {
    private final String error;
    private final ValsaFenError errorObject;

    public ErrorEvent(String error) {
        this.error = error;
        // Built once here, so getErrorObject always returns the same instance.
        this.errorObject = new ValsaFenError(error);
    }

    /**
     * The error message.
     */
    public String getError() {
        return error;
    }

    /**
     * The error as an exception carrying the message.
     */
    public ValsaFenError getErrorObject() {
        return errorObject;
    }
}
