/*
 * Tracks one player's cast state and turns start and exit requests into work on the web player and
 * its client bridge. The constructor builds the bridge and registers with the shared session
 * manager, so destroy is needed to unregister; until then the manager may still exit this
 * controller. The state becomes CONNECTING on start and AVAILABLE on exit. Otherwise it follows
 * what the web player reports through setState.
 */
package com.valsafen.android.internal.cast.chromecast;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valsafen.android.api.cast.CastStrategy;
import com.valsafen.android.api.cast.chromecast.ChromecastConnectionCallback;
import com.valsafen.android.api.cast.chromecast.PlayerCastState;
import com.valsafen.android.internal.chromecast.bridge.ChromecastClientBridge;
import com.valsafen.android.internal.util.JavaScriptBridge;

/**
 * One player's Chromecast state. It makes the player's ChromecastClientBridge, keeps the cast state
 * the web player reports, and holds the app's connection callback.
 */
public class ChromecastController {
    @NonNull private final Context context;
    @NonNull private final JavaScriptBridge javaScript;
    @NonNull private final CastStrategy castStrategy;
    @NonNull private final ChromecastClientBridge clientBridge;
    @Nullable private ChromecastConnectionCallback connectionCallback;
    /**
     * Stays AVAILABLE until start or a state report changes it. The session manager reads it to
     * find CONNECTED players.
     */
    @NonNull private PlayerCastState state = PlayerCastState.AVAILABLE;

    /**
     * Must be called on the main thread, as the client bridge it makes requires.
     */
    public ChromecastController(@NonNull Context context, @NonNull JavaScriptBridge javaScript,
                                @NonNull CastStrategy castStrategy) {
        this.context = context;
        this.javaScript = javaScript;
        this.castStrategy = castStrategy;
        this.clientBridge = new ChromecastClientBridge(this, context, javaScript, castStrategy);
        // Registered last, once every field is set, because from here on the manager may call
        // getState, getCastStrategy or exit on this controller.
        CastSessionManager.getInstance().register(this);
    }

    @NonNull
    Context getContext() {
        return context;
    }

    @NonNull
    CastStrategy getCastStrategy() {
        return castStrategy;
    }

    @Nullable
    public ChromecastConnectionCallback getChromecastConnectionCallback() {
        return connectionCallback;
    }

    public void setConnectionCallback(@Nullable ChromecastConnectionCallback connectionCallback) {
        this.connectionCallback = connectionCallback;
    }

    @NonNull
    public PlayerCastState getState() {
        return state;
    }

    /**
     * Called with the cast state the web player reports.
     */
    public void setState(@NonNull PlayerCastState state) {
        this.state = state;
    }

    /**
     * Asks the web player to cast; the player is CONNECTING until it reports otherwise.
     */
    public void start() {
        state = PlayerCastState.CONNECTING;
        javaScript.execute("player.cast.chromecast.start()");
    }

    /**
     * Leaves the Cast session for this player only; the session itself goes on.
     */
    public void exit() {
        // Set before the bridge is told, so the state already reads AVAILABLE while the bridge
        // leaves.
        state = PlayerCastState.AVAILABLE;
        clientBridge.exit();
    }

    public void onPause() {
        clientBridge.onPause();
    }

    public void onResume() {
        clientBridge.onResume();
    }

    public void destroy() {
        // The bridge is torn down first. After unregistering, the session manager no longer
        // reaches this controller.
        clientBridge.destroy();
        CastSessionManager.getInstance().unregister(this);
    }
}
