// Stand-in for the Yospace SDK (not served): only the members the player library calls; no Yospace service is reached.
package com.yospace.android.hls.analytic;

import com.yospace.hls.player.PlayerState;
import com.yospace.util.event.Event;
import com.yospace.util.event.EventListener;
import com.yospace.util.event.EventSource;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * An analytics session for one stream. There is no Yospace service here, so a created session reports
 * NO_ANALYTICS (the URL does not refer to a Yospace stream).
 */
public abstract class Session {

    public enum State {
        INITIALISED,
        NOT_INITIALISED,
        NO_ANALYTICS
    }

    /** The stream URL and the debug flags a session is created with. */
    public static class SessionProperties {
        private final String url;
        private int debugFlags;

        public SessionProperties(String url) {
            this.url = url;
        }

        public void addDebugFlags(int flags) {
            debugFlags |= flags;
        }
    }

    private final SessionProperties properties;
    private State state;
    private EventSource<PlayerState> playerStateSource;
    private PlayerState lastPlayerState;
    private final List<AnalyticEventListener> analyticListeners = new CopyOnWriteArrayList<>();
    private final EventListener<PlayerState> playerStateListener = new EventListener<PlayerState>() {
        @Override
        public void handle(Event<PlayerState> event) {
            // Only the latest report is kept, and nothing reads it, so this stub sends no ad
            // tracking; the Yospace SDK uses playback reports to drive its analytics.
            lastPlayerState = event.getPayload();
        }
    };

    protected Session(SessionProperties properties) {
        this.properties = properties;
        this.state = State.NO_ANALYTICS;
    }

    /** Reports the new session to the listener, on the caller's thread. */
    static void report(Session session, EventListener<Session> listener) {
        listener.handle(new Event<>(session));
    }

    public State getState() {
        return state;
    }

    public void setPlayerStateSource(EventSource<PlayerState> source) {
        if (playerStateSource != null) {
            playerStateSource.removeListener(playerStateListener);
        }
        playerStateSource = source;
        if (source != null) {
            source.addListener(playerStateListener);
        }
    }

    public void addAnalyticListener(AnalyticEventListener listener) {
        // Listeners are held but never called in this stub, whereas the Yospace SDK calls them as
        // ad breaks and adverts start and end.
        analyticListeners.add(listener);
    }

    public void shutdown() {
        setPlayerStateSource(null);
        analyticListeners.clear();
        state = State.NOT_INITIALISED;
    }
}
