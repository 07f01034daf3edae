package com.valsafen.android.internal.chromecast.bridge;

import android.content.Context;
import android.webkit.JavascriptInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.mediarouter.media.MediaRouteSelector;
import androidx.mediarouter.media.MediaRouter;

import com.google.android.gms.cast.CastStatusCodes;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastState;
import com.google.android.gms.cast.framework.CastStateListener;
import com.google.android.gms.cast.framework.Session;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.valsafen.android.api.cast.CastStrategy;
import com.valsafen.android.api.cast.chromecast.ChromecastConnectionCallback;
import com.valsafen.android.api.cast.chromecast.PlayerCastState;
import com.valsafen.android.api.source.SourceDescription;
import com.valsafen.android.internal.cast.chromecast.ChromecastController;
import com.valsafen.android.internal.cast.chromecast.CastSessionManager;
import com.valsafen.android.internal.thread.MainThreadUtils;
import com.valsafen.android.internal.util.JavaScriptBridge;
import com.valsafen.android.internal.util.json.JsonSerializer;

/**
 * Chromecast bridge. Facilitates interoperation between the SDK and the web player's
 * `ChromecastClient` implementation. The web player makes calls back to the SDK through the
 * methods annotated with `@JavascriptInterface`, described below.
 *
 * The names of methods annotated as `@JavascriptInterface` cannot be obfuscated, as they are
 * looked up by name from JavaScript.
 */
public class ChromecastClientBridge {
    /**
     * The bridge is registered in JavaScript under the first name, and notifications are sent to
     * the global object named by the second. Renaming either breaks the link with the web player.
     */
    private static final String CHROMECAST_CLIENT_BRIDGE = "chromecastClientBridge";
    private static final String CHROMECAST_CLIENT_UPWARD_BRIDGE = "chromecastClientUpwardBridge";

    @NonNull private final ChromecastController chromecast;
    @NonNull private final JavaScriptBridge javaScript;
    @NonNull private final CastStrategy castStrategy;
    @NonNull private final CastContext castContext;
    @NonNull private final MediaRouter mediaRouter;
    @NonNull private final SessionManager sessionManager;
    @NonNull private final CastStateCallback castStateListener;
    @NonNull private final SessionManagerCallback sessionManagerListener;
    @NonNull private final MediaRouter.Callback mediaRouterCallback;
    @Nullable private ChromecastSessionBridge chromecastSessionBridge = null;
    /**
     * Holds CastState constants, which getState maps to PlayerCastState names. It starts as
     * NOT_CONNECTED, which getState reports as AVAILABLE.
     */
    private int state = CastState.NOT_CONNECTED;
    /**
     * Guards attachListeners and detachListeners, so repeated calls neither register the same
     * listeners twice nor remove them twice.
     */
    private boolean listenersAttached = false;
    /**
     * Remembered so that when the session drops while paused, the web player is paused right after
     * the state change is sent.
     */
    private boolean isPlayerPaused = false;

    public ChromecastClientBridge(
            @NonNull final ChromecastController chromecast, @NonNull final Context context,
            @NonNull final JavaScriptBridge javaScript, @NonNull final CastStrategy strategy) {
        // Must be constructed on the main thread. With AUTO, listeners are attached before the
        // JavaScript interface is registered. The first notifySessionStateChange lets the web
        // player read the initial state through getState.
        MainThreadUtils.assertMainThread();
        this.chromecast = chromecast;
        this.javaScript = javaScript;
        this.castStrategy = strategy;

        this.castContext = CastContext.getSharedInstance(context);
        this.mediaRouter = MediaRouter.getInstance(context);
        this.sessionManager = castContext.getSessionManager();

        this.castStateListener = new CastStateCallback();
        this.sessionManagerListener = new SessionManagerCallback();
        this.mediaRouterCallback = new MediaRouterCallback();

        // With MANUAL, listeners are attached only when startSession is called.
        if (strategy == CastStrategy.AUTO) {
            attachListeners();
        }
        this.javaScript.addJavaScriptInterface(this, CHROMECAST_CLIENT_BRIDGE);
        javaScript.execute(CHROMECAST_CLIENT_UPWARD_BRIDGE + ".notifySessionStateChange()");

        // An already connected Cast context is adopted directly here. This path does not go
        // through chromecast.start() the way CastStateCallback does.
        if (castContext.getCastState() == CastState.CONNECTED && strategy == CastStrategy.AUTO) {
            state = CastState.CONNECTED;
            chromecastSessionBridge =
                    new ChromecastSessionBridge(sessionManager.getCurrentCastSession(), javaScript, strategy);
            javaScript.execute(CHROMECAST_CLIENT_UPWARD_BRIDGE + ".notifySessionStartSucceeded()");
            javaScript.execute(CHROMECAST_CLIENT_UPWARD_BRIDGE + ".notifySessionStateChange()");
        }
    }

    /**
     * Should be called when the ChromecastBridge should be destroyed. Detaches the listeners and does not
     * inform the JS of the stopping of the session.
     */
    public void destroy() {
        // Runs on the main thread. JavaScript is not notified, and state and the session bridge
        // keep their values.
        MainThreadUtils.runOrPostToMainThread(new Runnable() {
            @Override
            public void run() {
                detachListeners();
            }
        });
    }

    /**
     * Informs the JS that the chromecast session has been exited and ensures that all subsequent method calls
     * behave as if there is no currently active chromecast session. Also directly pauses the web player if the
     * bridge has been paused.
     */
    public void exit() {
        // Only resets this bridge's own view of the session. Listeners stay attached, and the Cast
        // session itself is not ended.
        state = CastState.NOT_CONNECTED;
        chromecastSessionBridge = null;
        javaScript.execute(CHROMECAST_CLIENT_UPWARD_BRIDGE + ".notifySessionStateChange()");
        if (isPlayerPaused) {
            javaScript.execute("player.pause()");
        }
    }

    /**
     * Gets the current Chromecast media session, or null if the client has not started a session.
     */
    @Nullable
    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public ChromecastSessionBridge getCurrentSession() {
        return chromecastSessionBridge;
    }

    /**
     * Gets the current state of the chromecastClient.
     */
    @SuppressWarnings("unused")
    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public String getState() {
        // NOT_CONNECTED means a device can be chosen, so it maps to AVAILABLE. Any other unlisted
        // value, such as NO_DEVICES_AVAILABLE, maps to UNAVAILABLE.
        switch (state) {
            case CastState.CONNECTED:
                return PlayerCastState.CONNECTED.name();
            case CastState.NOT_CONNECTED:
                return PlayerCastState.AVAILABLE.name();
            case CastState.CONNECTING:
                return PlayerCastState.CONNECTING.name();
            default:
                return PlayerCastState.UNAVAILABLE.name();
        }
    }

    /**
     * Method invoked by the chromecastClient when a session has succesfully joined.
     * @param params JSON string representing the SourceDescription.
     */
    @SuppressWarnings("unused")
    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void onJoin(String params) {
        // Shared by onJoin, onLeave, onStart and onStop. Without a connection callback the source
        // stays null. The literal "undefined" from JavaScript also means no source. The callback
        // may replace the source, and JavaScript is notified in every case.
        SourceDescription source = null;
        if (chromecast.getChromecastConnectionCallback() != null) {
            if (!"undefined".equals(params)) {
                source = JsonSerializer.fromJson(params, SourceDescription.class);
            }
            source = chromecast.getChromecastConnectionCallback().onJoin(source);
        }
        javaScript.execute(CHROMECAST_CLIENT_UPWARD_BRIDGE + ".notifyOnJoined(" + JsonSerializer.toJson(source) + ")");
    }

    /**
     * Method invoked by the chromecastClient when a session has left.
     * @param params JSON string representing the SourceDescription.
     */
    @SuppressWarnings("unused")
    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void onLeave(String params) {
        SourceDescription source = null;
        if (chromecast.getChromecastConnectionCallback() != null) {
            if (!"undefined".equals(params)) {
                source = JsonSerializer.fromJson(params, SourceDescription.class);
            }
            source = chromecast.getChromecastConnectionCallback().onLeave(source);
        }
        javaScript.execute(CHROMECAST_CLIENT_UPWARD_BRIDGE + ".notifyOnLeft(" + JsonSerializer.toJson(source) + ")");
    }

    /**
     * Notifies the bridge that the player has been paused, and passes this on to the current session bridge.
     */
    public void onPause() {
        // The flag is set even without a session, so exit and the cast state listener can still
        // pause the web player later.
        isPlayerPaused = true;
        if (chromecastSessionBridge != null) {
            chromecastSessionBridge.onPause();
        }
    }

    public void onResume() {
        isPlayerPaused = false;
        if (chromecastSessionBridge != null) {
            chromecastSessionBridge.onResume();
        }
    }

    /**
     * Method invoked by the chromecastClient before a session starts.
     * @param params JSON string representing the SourceDescription.
     */
    @SuppressWarnings("unused")
    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void onStart(String params) {
        SourceDescription source = null;
        if (chromecast.getChromecastConnectionCallback() != null) {
            if (!"undefined".equals(params)) {
                source = JsonSerializer.fromJson(params, SourceDescription.class);
            }
            source = chromecast.getChromecastConnectionCallback().onStart(source);
        }
        javaScript.execute(CHROMECAST_CLIENT_UPWARD_BRIDGE + ".notifyOnStarted(" + JsonSerializer.toJson(source) + ")");
    }

    /**
     * Method invoked by the chromecastClient before a session stops.
     * @param params JSON string representing the SourceDescription
     */
    @SuppressWarnings("unused")
    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void onStop(String params) {
        SourceDescription source = null;
        if (chromecast.getChromecastConnectionCallback() != null) {
            if (!"undefined".equals(params)) {
                source = JsonSerializer.fromJson(params, SourceDescription.class);
            }
            source = chromecast.getChromecastConnectionCallback().onStop(source);
        }
        javaScript.execute(CHROMECAST_CLIENT_UPWARD_BRIDGE + ".notifyOnStopped(" + JsonSerializer.toJson(source) + ")");
    }

    /**
     * Start a session.
     *
     * The `@JavascriptInterface` annotations (both the WebView and the Crosswalk one) make it possible for
     * this method to be called from JavaScript, allowing the web player to start a Cast session.
     */
    @SuppressWarnings("unused")
    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void startSession() {
        // Posted to the main thread because it may be called from the JavaScript thread. The
        // listener-attaching step is what lets a MANUAL bridge receive cast state changes.
        MainThreadUtils.runOrPostToMainThread(new Runnable() {
            @Override
            public void run() {
                if (castStrategy == CastStrategy.MANUAL) {
                    attachListeners();
                }
                if (castContext.getCastState() == CastState.CONNECTED) {
                    // A player still CONNECTING while the context is already connected first makes
                    // other manually connected players exit.
                    if (chromecast.getState() == PlayerCastState.CONNECTING) {
                        CastSessionManager.getInstance().exitConnectedManualPlayers();
                    }
                    // Replays CONNECTED through the listener so this bridge picks up the existing
                    // session. If state is already CONNECTED, the duplicate check makes this a
                    // no-op. With AUTO and a player not yet connecting or connected, it calls
                    // chromecast.start() instead.
                    castStateListener.onCastStateChanged(CastState.CONNECTED);
                } else {
                    // The runnable runs only when the start is aborted. Failures that carry a
                    // status code arrive through SessionManagerCallback instead.
                    CastSessionManager.getInstance().startSession(new Runnable() {
                        @Override
                        public void run() {
                            // Notify javascript of the session start being aborted
                            javaScript.execute(CHROMECAST_CLIENT_UPWARD_BRIDGE + ".notifySessionStartFailed('" + "abort" + "')");
                        }
                    });
                }
            }
        });
    }

    /**
     * Stop the current Cast session.
     * @param stopCastApp boolean determines whether or not the receiver application should be stopped as well.
     */
    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void stopSession(final boolean stopCastApp) {
        MainThreadUtils.runOrPostToMainThread(new Runnable() {
            @Override
            public void run() {
                if (castStrategy == CastStrategy.MANUAL) {
                    // With MANUAL, listeners are removed before the session ends, so the state
                    // change that follows is not delivered to this bridge.
                    detachListeners();
                }
                sessionManager.endCurrentSession(stopCastApp);
            }
        });
    }

    /**
     * Detaches all the listeners added for the lifetime of the ChromecastBridge from the associated
     * components.
     */
    private void detachListeners() {
        if (listenersAttached) {
            listenersAttached = false;
            MainThreadUtils.assertMainThread();
            castContext.removeCastStateListener(castStateListener);
            sessionManager.removeSessionManagerListener(sessionManagerListener);
            mediaRouter.removeCallback(mediaRouterCallback);
        }
    }

    /**
     * Attaches all the listeners (cast state, session manager, media router) to their corresponding
     * components.
     */
    private void attachListeners() {
        if (!listenersAttached) {
            listenersAttached = true;
            MainThreadUtils.assertMainThread();
            castContext.addCastStateListener(castStateListener);
            sessionManager.addSessionManagerListener(sessionManagerListener);
            // Registering a callback with the merged selector keeps Cast route discovery active.
            // The callback itself handles no events.
            MediaRouteSelector routeSelector = castContext.getMergedSelector();
            mediaRouter.addCallback(routeSelector, mediaRouterCallback);
        }
    }

    /**
     * Listens for the failing of the start of the Chromecast session, and notifies the JS so that the
     * state can be updated accordingly on the JS side.
     */
    private class SessionManagerCallback implements SessionManagerListener {

        /**
         * Only start failures are forwarded, as a status code string. Other session events are
         * left to the cast state listener.
         */
        @Override
        public void onSessionStartFailed(Session session, int error) {
            String statusCode = CastStatusCodes.getStatusCodeString(error);
            javaScript.execute(CHROMECAST_CLIENT_UPWARD_BRIDGE + ".notifySessionStartFailed('" + statusCode + "')");
        }

        @Override
        public void onSessionEnded(Session session, int error) {}

        @Override
        public void onSessionEnding(Session session) {}

        @Override
        public void onSessionResumeFailed(Session session, int error) {}

        @Override
        public void onSessionResumed(Session session, boolean wasSuspended) {}

        @Override
        public void onSessionResuming(Session session, String sessionId) {}

        @Override
        public void onSessionStarted(Session session, String sessionId) {}

        @Override
        public void onSessionStarting(Session session) {}

        @Override
        public void onSessionSuspended(Session session, int reason) {}
    }

    /**
     * Tracks the cast state and keeps the JS informed of the session state.
     */
    private class CastStateCallback implements CastStateListener {
        @Override
        public void onCastStateChanged(int state) {
            // With AUTO, an Android-side connection makes the player start casting. State is left
            // unchanged, so a later CONNECTED report still passes the duplicate check below.
            if (state == CastState.CONNECTED
                    && castStrategy == CastStrategy.AUTO
                        && chromecast.getState() != PlayerCastState.CONNECTING
                            && chromecast.getState() != PlayerCastState.CONNECTED) {
                // When the user connects to a Chromecast through Android, and the auto strategy
                // is used, we should connect to the Chromecast asap (part of the chromecast.start method)
                chromecast.start();
                return;
            }

            // Drops repeated reports so JavaScript is not notified twice for the same state.
            if (ChromecastClientBridge.this.state == state) {
                return;
            }
            ChromecastClientBridge.this.state = state;

            // State becomes CONNECTED immediately, but the session bridge may be created on a
            // later main-thread pass. Until then, getState can say CONNECTED while
            // getCurrentSession still returns null.
            if (ChromecastClientBridge.this.state == CastState.CONNECTED) {
                MainThreadUtils.runOrPostToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        chromecastSessionBridge = new ChromecastSessionBridge(sessionManager.getCurrentCastSession(),
                                javaScript, castStrategy);
                        javaScript.execute(CHROMECAST_CLIENT_UPWARD_BRIDGE + ".notifySessionStartSucceeded()");
                        javaScript.execute(CHROMECAST_CLIENT_UPWARD_BRIDGE + ".notifySessionStateChange()");
                    }
                });
            } else {
                // Any state other than CONNECTED, CONNECTING included, drops the session bridge.
                chromecastSessionBridge = null;
                javaScript.execute(CHROMECAST_CLIENT_UPWARD_BRIDGE + ".notifySessionStateChange()");
                if (isPlayerPaused) {
                    javaScript.execute("player.pause()");
                }
            }
        }
    }

    /**
     * We mainly rely on the CastStateCallback, so the MediaRouterCallback does nothing.
     */
    private class MediaRouterCallback extends MediaRouter.Callback { }
}
