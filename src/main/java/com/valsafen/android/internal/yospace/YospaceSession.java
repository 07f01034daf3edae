/*
 * Owns the player's current Yospace session manager. createSession tears down any existing manager
 * before building a new one from the source, and destroySession may be called any number of times.
 */
package com.valsafen.android.internal.yospace;

import com.valsafen.android.api.player.RequestCallback;
import com.valsafen.android.api.source.TypedSource;
import com.valsafen.android.internal.player.PlayerImpl;
import com.valsafen.android.internal.ssai.yospace.UiBridge;
import com.valsafen.android.internal.yospace.session.AbstractSessionManager;
import com.yospace.android.hls.analytic.Session;

/**
 * The Yospace session of a player's current source: at most one at a time.
 */
public class YospaceSession {
    private final PlayerImpl player;
    private final UiBridge uiBridge;
    private AbstractSessionManager<? extends Session> sessionManager;

    public YospaceSession(PlayerImpl player, UiBridge uiBridge) {
        this.player = player;
        this.uiBridge = uiBridge;
    }

    /**
     * Replaces any earlier session. The source must carry a YoSpaceDescription.
     */
    @SuppressWarnings("unchecked")
    public void createSession(TypedSource yospaceSource, RequestCallback<Session> doneCallback,
                              RequestCallback<Session.State> errorCallback) {
        destroySession();
        // The manager is used as a raw type, so the unchecked warning is suppressed. If create
        // throws, the field stays null because destroySession has already cleared it.
        AbstractSessionManager manager = AbstractSessionManager.create(player, yospaceSource, uiBridge);
        // The manager is stored before its session starts, so a destroySession call made while the
        // session is still being created still reaches it.
        sessionManager = manager;
        manager.createSession(doneCallback, errorCallback);
    }

    public void destroySession() {
        if (sessionManager != null) {
            sessionManager.destroy();
            sessionManager = null;
        }
    }
}
