/*
 * Manages one Yospace analytics session for a player source. The factory picks a subclass by
 * stream type, and the subclass's createSession asks the library for a session. On success,
 * SessionInitCallback stores the session, attaches listeners and registers player event
 * processors. Those processors turn PLAYING, PAUSE and ENDED events into PlayerState notifications
 * that carry the current time in milliseconds. PLAYING also starts a timer that sends
 * PLAYHEAD_UPDATE states until a pause, an end or destroy stops it.
 */
package com.valsafen.android.internal.yospace.session;

import com.valsafen.android.api.event.player.EndedEvent;
import com.valsafen.android.api.event.player.PauseEvent;
import com.valsafen.android.api.event.player.PlayerEventTypes;
import com.valsafen.android.api.event.player.PlayingEvent;
import com.valsafen.android.api.player.RequestCallback;
import com.valsafen.android.api.source.TypedSource;
import com.valsafen.android.api.source.ssai.StreamType;
import com.valsafen.android.api.source.ssai.YoSpaceDescription;
import com.valsafen.android.api.source.ssai.yospace.YoSpaceLogLevelConfiguration;
import com.valsafen.android.internal.event.EventProcessor;
import com.valsafen.android.internal.player.PlayerImpl;
import com.valsafen.android.internal.ssai.yospace.UiBridge;
import com.valsafen.android.internal.thread.MainThreadUtils;
import com.valsafen.android.internal.util.json.reader.EventContext;
import com.yospace.android.hls.analytic.Session;
import com.yospace.hls.player.PlaybackState;
import com.yospace.hls.player.PlayerState;
import com.yospace.util.event.EventSourceImpl;

import java.util.Timer;
import java.util.TimerTask;

public abstract class AbstractSessionManager<T extends Session> {

    protected static final String TAG = "AbstractSessionManager";
    /**
     * The session reads player states from this source: attachSessionListeners sets it on the
     * session, and CurrentTimeCallback feeds it.
     */
    final EventSourceImpl<PlayerState> playerStateSource = new EventSourceImpl<>();
    /**
     * Non-null only while a periodic playhead task is scheduled.
     */
    private Timer playheadTimer;
    private boolean destroyed = false;

    protected final PlayerImpl player;
    private final TypedSource yospaceTypedSource;
    /**
     * Stays null until SessionInitCallback assigns it after creation succeeds, which is why
     * destroy checks it.
     */
    protected T session;

    final UiBridge uiBridge;

    protected AbstractSessionManager(PlayerImpl player, TypedSource yospaceTypedSource, UiBridge uiBridge) {
        this.player = player;
        this.yospaceTypedSource = yospaceTypedSource;
        this.uiBridge = uiBridge;
    }

    /**
     * Implementations wrap doneCallback in a SessionInitCallback, so this manager is fully wired
     * before the caller sees the session; states other than initialised go to errorCallback.
     */
    public abstract void createSession(RequestCallback<T> doneCallback, RequestCallback<Session.State> errorCallback);

    /**
     * VOD maps to NonLinearSessionManager and every other stream type to LiveSessionManager. The
     * cast requires the source's SSAI description to be a YoSpaceDescription.
     */
    public static AbstractSessionManager create(PlayerImpl player, TypedSource yospaceTypedSource, UiBridge uiBridge) {
        if (((YoSpaceDescription) yospaceTypedSource.getSsai()).getStreamType() == StreamType.VOD) {
            return new NonLinearSessionManager(player, yospaceTypedSource, uiBridge);
        } else {
            return new LiveSessionManager(player, yospaceTypedSource, uiBridge);
        }
    }

    private EventProcessor<PlayingEvent> playingEventProcessor = new EventProcessor<PlayingEvent>() {
        @Override
        public void handle(PlayingEvent event, EventContext context) {
            // The timer starts only after the current time has been read and PLAYING notified,
            // because the restart is posted to the main thread from CurrentTimeCallback; the first
            // PLAYHEAD_UPDATE therefore follows PLAYING.
            dispatchPlaybackState(PlaybackState.PLAYING, () -> restartPlayheadTimer());
        }
    };

    private EventProcessor<PauseEvent> pauseEventProcessor = new EventProcessor<PauseEvent>() {
        @Override
        public void handle(PauseEvent event, EventContext context) {
            dispatchPlaybackState(PlaybackState.PAUSED);
            // No playhead updates while paused; the next PLAYING starts the timer again.
            stopPlayheadTimer();
        }
    };

    private EventProcessor<EndedEvent> endedEventProcessor = new EventProcessor<EndedEvent>() {
        @Override
        public void handle(EndedEvent event, EventContext context) {
            dispatchPlaybackState(PlaybackState.STOPPED);
            stopPlayheadTimer();
        }
    };

    /**
     * Runs only after the session is set, so no state is dispatched before the session has its
     * player state source.
     */
    protected void registerEventProcessors() {
        this.player.getPlayerEventDispatcher().addEventProcessor(this.player, PlayerEventTypes.PLAYING, playingEventProcessor);
        this.player.getPlayerEventDispatcher().addEventProcessor(this.player, PlayerEventTypes.PAUSE, pauseEventProcessor);
        this.player.getPlayerEventDispatcher().addEventProcessor(this.player, PlayerEventTypes.ENDED, endedEventProcessor);
    }

    /**
     * Can be called before any session exists, since the session shutdown is skipped while the
     * session is null.
     */
    public void destroy() {
        // A timer restart still posted to the main thread is dropped once this is set.
        destroyed = true;
        stopPlayheadTimer();
        if (uiBridge != null) {
            uiBridge.clearAdUi();
        }
        if (session != null) {
            session.shutdown();
        }
        this.player.getPlayerEventDispatcher().removeEventProcessor(this.player, PlayerEventTypes.PLAYING, playingEventProcessor);
        this.player.getPlayerEventDispatcher().removeEventProcessor(this.player, PlayerEventTypes.PAUSE, pauseEventProcessor);
        this.player.getPlayerEventDispatcher().removeEventProcessor(this.player, PlayerEventTypes.ENDED, endedEventProcessor);
    }

    public T getSession() {
        return this.session;
    }

    protected void attachSessionListeners() {
        // attach the player state event source to the session for analytics purposes
        this.session.setPlayerStateSource(playerStateSource);
        // Each call adds a new listener bound to the UI bridge.
        UiAnalyticListener analyticListener = new UiAnalyticListener(uiBridge);
        this.session.addAnalyticListener(analyticListener);
    }

    /**
     * The properties start from the source URL. The flag values accumulate, so enabling polling
     * and HTTP adds both 4 and 2048.
     */
    Session.SessionProperties createSessionProperties() {
        Session.SessionProperties sessionProperties = new Session.SessionProperties(yospaceTypedSource.getSrc());
        YoSpaceLogLevelConfiguration logLevel = ((YoSpaceDescription) yospaceTypedSource.getSsai()).getLogLevel();
        // Yospace debug flag bits, one per enabled log category
        if (logLevel.isPollingEnabled()) {
            sessionProperties.addDebugFlags(4);
        }
        if (logLevel.isId3TagsEnabled()) {
            sessionProperties.addDebugFlags(32);
        }
        if (logLevel.isParsingEnabled()) {
            sessionProperties.addDebugFlags(64);
        }
        if (logLevel.isReportsEnabled()) {
            sessionProperties.addDebugFlags(16);
        }
        if (logLevel.isHttpEnabled()) {
            sessionProperties.addDebugFlags(2048);
        }
        if (logLevel.isRawXmlEnabled()) {
            sessionProperties.addDebugFlags(8);
        }

        return sessionProperties;
    }

    /**
     * Runs on the Timer's own thread, not on the main thread; each run requests the current time
     * and notifies a PLAYHEAD_UPDATE.
     */
    private class PlayheadUpdateTask extends TimerTask {
        @Override
        public void run() {
            dispatchPlaybackState(PlaybackState.PLAYHEAD_UPDATE);
        }
    }

    /**
     * Turns the seconds reported by the player into whole milliseconds and notifies the state,
     * then posts the optional follow-up to the main thread.
     */
    private class CurrentTimeCallback implements RequestCallback<Double> {

        private final PlaybackState playbackState;
        private final Runnable postExecution;

        CurrentTimeCallback(PlaybackState playbackState, Runnable postExecution) {
            this.playbackState = playbackState;
            this.postExecution = postExecution;
        }

        @Override
        public void handleResult(Double currentTimeInSeconds) {
            // For example, 12.3456 s becomes 12345.6, which intValue truncates to 12345.
            Double currentTimeInMillis = currentTimeInSeconds * 1000;
            playerStateSource.notify(new PlayerState(playbackState, currentTimeInMillis.intValue(), false));
            if (postExecution != null) {
                MainThreadUtils.postToMainThread(postExecution);
            }
        }
    }

    private void dispatchPlaybackState(PlaybackState playbackState) {
        this.player.requestCurrentTime(new CurrentTimeCallback(playbackState, null));
    }

    private void dispatchPlaybackState(PlaybackState playbackState, Runnable postExecution) {
        this.player.requestCurrentTime(new CurrentTimeCallback(playbackState, postExecution));
    }

    /**
     * Clearing the field makes repeated calls no-ops and lets restartPlayheadTimer tell that no
     * timer is running.
     */
    private void stopPlayheadTimer() {
        if (playheadTimer != null) {
            playheadTimer.cancel();
            playheadTimer = null;
        }
    }

    /**
     * Any existing timer is replaced, so at most one periodic playhead task runs at a time.
     */
    private void restartPlayheadTimer() {
        if (destroyed) return;
        stopPlayheadTimer();
        playheadTimer = new Timer();
        // report the playhead position every 250 ms
        playheadTimer.schedule(new PlayheadUpdateTask(), 0L, 250L);
    }
}
