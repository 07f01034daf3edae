/*
 * Reads the state of the session in the creation event and routes it to one of two callbacks.
 * INITIALISED passes the session, cast to T, to doneCallback. NOT_INITIALISED, NO_ANALYTICS and
 * every other state pass the state to errorCallback, and each outcome is logged.
 */
package com.valsafen.android.internal.yospace.session;

import android.util.Log;

import com.valsafen.android.api.player.RequestCallback;
import com.yospace.android.hls.analytic.Session;
import com.yospace.util.event.Event;
import com.yospace.util.event.EventListener;

/**
 * Implementation of EventListener interface of Session.
 */
public class SessionStateListener<T extends Session> implements EventListener<Session> {

    private static final String TAG = "SessionStateListener";

    private final RequestCallback<T> doneCallback;
    private final RequestCallback<Session.State> errorCallback;

    public SessionStateListener(RequestCallback<T> doneCallback, RequestCallback<Session.State> errorCallback) {
        this.doneCallback = doneCallback;
        this.errorCallback = errorCallback;
    }

    public void handle(final Event<Session> event) {
        /* copy reference to Yospace Analytics session */
        final Session session = event.getPayload();
        final Session.State state = session.getState();
        switch (state) {
            case INITIALISED:
                Log.i(TAG, "initialiseYospace - Yospace analytics session initialised");
                // The cast is unchecked; T matches because the managers pair this listener with
                // SessionLive.create or SessionNonLinear.create.
                doneCallback.handleResult((T) session);
                break;
            case NOT_INITIALISED:
                Log.w(TAG, "initialiseYospace - Failed to initialise analytics session");
                errorCallback.handleResult(Session.State.NOT_INITIALISED);
                break;
            case NO_ANALYTICS:
                Log.w(TAG,
                        "initialiseYospace - Video URL does not refer to a Yospace stream, no analytics session created");
                errorCallback.handleResult(Session.State.NO_ANALYTICS);
                break;
            // Any state that is not listed still reaches errorCallback, so the caller always gets
            // one of the two callbacks.
            default:
                Log.w(TAG, "Unknown session state: " + state);
                errorCallback.handleResult(session.getState());
                break;
        }
    }
}
