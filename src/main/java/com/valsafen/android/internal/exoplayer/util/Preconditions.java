/*
 * Static-only state check that cannot be instantiated because the constructor is private.
 */
package com.valsafen.android.internal.exoplayer.util;

/**
 * State checks for the track wrappers.
 */
public final class Preconditions {

    private Preconditions() {
    }

    /**
     * Throws IllegalStateException when the expression is false.
     */
    public static void checkState(boolean expression) {
        if (!expression) {
            // No message is attached, so the stack trace is the only sign of which check failed.
            throw new IllegalStateException();
        }
    }
}
