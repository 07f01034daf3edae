/*
 * Receives the session state once initialisation has finished.
 */
package com.valsafen.android.internal.yospace.session;

import com.yospace.android.hls.analytic.Session;

public interface SessionInitListener {
    void onSessionInitDone(Session.State state);
}
