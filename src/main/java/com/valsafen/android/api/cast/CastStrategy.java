package com.valsafen.android.api.cast;

/**
 * How the player joins cast sessions.
 */
public enum CastStrategy {
    /**
     * Joins a session as soon as one is connected.
     */
    AUTO,
    /**
     * Joins a session only when asked to.
     */
    MANUAL
}
