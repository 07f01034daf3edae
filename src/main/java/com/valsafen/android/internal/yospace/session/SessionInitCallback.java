/*
 * Finishes the manager's setup when a session arrives, then hands the session to the caller.
 */
package com.valsafen.android.internal.yospace.session;

import com.valsafen.android.api.player.RequestCallback;
import com.yospace.android.hls.analytic.Session;

class SessionInitCallback<T extends Session> implements RequestCallback<T> {

    private final AbstractSessionManager<T> manager;
    private final RequestCallback<T> doneCallback;

    SessionInitCallback(AbstractSessionManager<T> manager, RequestCallback<T> doneCallback) {
        this.manager = manager;
        this.doneCallback = doneCallback;
    }

    @Override
    public void handleResult(T session) {
        // The session must be stored first, because attachSessionListeners and
        // registerEventProcessors both use it; the caller is notified only after all setup is
        // done.
        manager.session = session;
        manager.uiBridge.addSession(manager.session);
        manager.attachSessionListeners();
        manager.registerEventProcessors();
        this.doneCallback.handleResult(session);
    }

}
