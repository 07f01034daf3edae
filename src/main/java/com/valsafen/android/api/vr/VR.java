package com.valsafen.android.api.vr;

/**
 * The player's VR functions; not part of this build.
 */
public interface VR {
}
