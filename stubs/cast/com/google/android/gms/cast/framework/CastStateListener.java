// Stand-in for the Google Cast framework (not available here): only the members this app calls.
package com.google.android.gms.cast.framework;

/**
 * Told of every change of the {@link CastState}.
 */
public interface CastStateListener {
    void onCastStateChanged(int newState);
}
