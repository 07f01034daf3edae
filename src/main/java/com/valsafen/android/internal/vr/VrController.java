package com.valsafen.android.internal.vr;

import com.valsafen.android.api.vr.VR;

/**
 * The player's VR functions; not part of this build, so the player holds none.
 */
public class VrController implements VR {
}
