// Stand-in for the Google Cast framework (not available here): only the members this app calls.
package com.google.android.gms.cast.framework;

/**
 * The casting states that {@link CastContext#getCastState()} reports.
 */
public final class CastState {
    public static final int NO_DEVICES_AVAILABLE = 1;
    public static final int NOT_CONNECTED = 2;
    public static final int CONNECTING = 3;
    public static final int CONNECTED = 4;

    private CastState() {}
}
