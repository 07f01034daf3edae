/*
 * A checked exception carrying only a message, so callers must catch or declare it.
 */
package com.valsafen.android.internal;

/**
 * Thrown when a part of the player cannot be set up, e.g. because an optional integration is not
 * included; callers then go on without that part.
 */
public class InternalException extends Exception {
    public InternalException(String message) {
        super(message);
    }
}
