// Stand-in for the Google Cast framework (not available here): only the members this app calls.
package com.google.android.gms.cast.framework;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.cast.CastStatusCodes;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the current session and tells listeners of its events. There is no Cast device here:
 * a session starts only through the test hook {@link #connectTestSession()}.
 */
public class SessionManager {
    private final CastContext castContext;
    private final List<Registration> registrations = new ArrayList<>();
    @Nullable private CastSession currentSession;
    private int sessionCount = 0;

    SessionManager(@NonNull CastContext castContext) {
        this.castContext = castContext;
    }

    @Nullable
    public CastSession getCurrentCastSession() {
        return currentSession;
    }

    public <T extends Session> void addSessionManagerListener(
            @NonNull SessionManagerListener<T> listener, @NonNull Class<T> sessionClass) {
        for (Registration registration : registrations) {
            if (registration.listener == listener && registration.sessionClass == sessionClass) {
                return;
            }
        }
        registrations.add(new Registration(listener, sessionClass));
    }

    public void addSessionManagerListener(@NonNull SessionManagerListener<Session> listener) {
        addSessionManagerListener(listener, Session.class);
    }

    public <T extends Session> void removeSessionManagerListener(
            @NonNull SessionManagerListener<T> listener, @NonNull Class<T> sessionClass) {
        for (int i = registrations.size() - 1; i >= 0; i--) {
            Registration registration = registrations.get(i);
            if (registration.listener == listener && registration.sessionClass == sessionClass) {
                registrations.remove(i);
            }
        }
    }

    public void removeSessionManagerListener(@NonNull SessionManagerListener<Session> listener) {
        removeSessionManagerListener(listener, Session.class);
    }

    /**
     * Ends the current session, if any. The cast state turns NOT_CONNECTED while the ending session
     * is still current and connected, so cast state listeners can read its last stream position.
     * With no receiver application here, stopCasting changes nothing.
     */
    public void endCurrentSession(boolean stopCasting) {
        final CastSession session = currentSession;
        if (session == null) {
            return;
        }
        dispatch(session, new Event() {
            @Override
            public void send(SessionManagerListener<Session> listener) {
                listener.onSessionEnding(session);
            }
        });
        castContext.setCastState(CastState.NOT_CONNECTED);
        currentSession = null;
        session.setConnected(false);
        dispatch(session, new Event() {
            @Override
            public void send(SessionManagerListener<Session> listener) {
                listener.onSessionEnded(session, CastStatusCodes.SUCCESS);
            }
        });
    }

    /**
     * Test hook of this stand-in: connects a Cast session as if the user had picked a device. The
     * listeners hear onSessionStarting and the cast state turns CONNECTING, then onSessionStarted
     * and CONNECTED. Returns the current session unchanged if one is already connected.
     */
    @NonNull
    public CastSession connectTestSession() {
        if (currentSession != null) {
            return currentSession;
        }
        sessionCount++;
        final CastSession session = new CastSession("test-session-" + sessionCount);
        currentSession = session;
        dispatch(session, new Event() {
            @Override
            public void send(SessionManagerListener<Session> listener) {
                listener.onSessionStarting(session);
            }
        });
        castContext.setCastState(CastState.CONNECTING);
        session.setConnected(true);
        dispatch(session, new Event() {
            @Override
            public void send(SessionManagerListener<Session> listener) {
                listener.onSessionStarted(session, session.getSessionId());
            }
        });
        castContext.setCastState(CastState.CONNECTED);
        return session;
    }

    /**
     * Sends an event to every listener registered for the session's class. A copy is walked, so a
     * listener may remove itself.
     */
    @SuppressWarnings("unchecked")
    private void dispatch(Session session, Event event) {
        for (Registration registration : new ArrayList<>(registrations)) {
            if (registration.sessionClass.isInstance(session)) {
                event.send((SessionManagerListener<Session>) registration.listener);
            }
        }
    }

    private interface Event {
        void send(SessionManagerListener<Session> listener);
    }

    private static final class Registration {
        final SessionManagerListener<?> listener;
        final Class<?> sessionClass;

        Registration(SessionManagerListener<?> listener, Class<?> sessionClass) {
            this.listener = listener;
            this.sessionClass = sessionClass;
        }
    }
}
