/*
 * Live-stream variant that also forwards timed metadata. An Id3Handler built from the player's
 * text tracks feeds metadataSource, which is attached to the session together with the base
 * listeners. The handler starts once the event processors are registered after session creation,
 * and it stops after the base cleanup in destroy.
 */
package com.valsafen.android.internal.yospace.session;

import com.valsafen.android.api.player.RequestCallback;
import com.valsafen.android.api.source.TypedSource;
import com.valsafen.android.internal.player.PlayerImpl;
import com.valsafen.android.internal.ssai.yospace.UiBridge;
import com.yospace.android.hls.analytic.Session;
import com.yospace.android.hls.analytic.SessionLive;
import com.yospace.hls.TimedMetadata;
import com.yospace.util.event.EventSourceImpl;

public class LiveSessionManager extends AbstractSessionManager<SessionLive> {

    private final EventSourceImpl<TimedMetadata> metadataSource = new EventSourceImpl<>();
    private final Id3Handler id3Handler;

    protected LiveSessionManager(PlayerImpl player, TypedSource yospaceTypedSource, UiBridge uiBridge) {
        super(player, yospaceTypedSource, uiBridge);
        // The handler is built here but stays idle until registerEventProcessors starts it.
        this.id3Handler = new Id3Handler(player.getTextTracks(), metadataSource);
    }

    @Override
    protected void registerEventProcessors() {
        super.registerEventProcessors();
        id3Handler.start();
    }

    @Override
    protected void attachSessionListeners() {
        super.attachSessionListeners();
        // The session must already be set here; SessionInitCallback assigns it before calling
        // this.
        this.session.setTimedMetadataSource(metadataSource);
    }

    @Override
    public void createSession(RequestCallback<SessionLive> doneCallback, RequestCallback<Session.State> errorCallback) {
        SessionLive.create(new SessionStateListener<>(new SessionInitCallback<>(this, doneCallback), errorCallback), createSessionProperties());
    }

    @Override
    public void destroy() {
        super.destroy();
        // Runs after the base destroy has stopped the timer and shut down the session.
        id3Handler.stop();
    }
}
