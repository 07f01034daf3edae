package com.valsafen.android.internal.exoplayer.util;

/**
 * State checks for the track wrappers.
 */
public final class Preconditions2 {

    private Preconditions2() {
    }

    /**
     * Throws IllegalStateException when the expression is false.
     */
    public static void expression(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }
}
