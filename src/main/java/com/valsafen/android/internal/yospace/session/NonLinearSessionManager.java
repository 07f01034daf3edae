/*
 * VOD variant chosen by the factory for StreamType.VOD; it adds only session creation through
 * SessionNonLinear.
 */
package com.valsafen.android.internal.yospace.session;

import com.valsafen.android.api.player.RequestCallback;
import com.valsafen.android.api.source.TypedSource;
import com.valsafen.android.internal.player.PlayerImpl;
import com.valsafen.android.internal.ssai.yospace.UiBridge;
import com.yospace.android.hls.analytic.Session;
import com.yospace.android.hls.analytic.SessionNonLinear;

public class NonLinearSessionManager extends AbstractSessionManager<SessionNonLinear> {

    protected NonLinearSessionManager(PlayerImpl player, TypedSource yospaceTypedSource, UiBridge uiBridge) {
        super(player, yospaceTypedSource, uiBridge);
    }

    @Override
    public void createSession(RequestCallback<SessionNonLinear> doneCallback, RequestCallback<Session.State> errorCallback) {
        // The state listener sends INITIALISED to SessionInitCallback, which wires up this manager
        // and then calls doneCallback; other states reach errorCallback.
        SessionNonLinear.create(new SessionStateListener<>(new SessionInitCallback<>(this, doneCallback), errorCallback), createSessionProperties());
    }
}
