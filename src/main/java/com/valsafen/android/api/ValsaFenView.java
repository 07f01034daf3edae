/*
 * The constructor builds the player in a fixed order: one ServiceRegistry for host and player, the
 * host's view added, a JavaScriptBridge over the host's WebView, an EventDispatcher registered
 * with it, then PlayerImpl taking all of these. The lifecycle methods only forward to the WebView,
 * except onDestroy, which destroys the player first.
 */
package com.valsafen.android.api;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.valsafen.android.api.player.Player;
import com.valsafen.android.internal.event.EventDispatcher;
import com.valsafen.android.internal.host.PlayerHost;
import com.valsafen.android.internal.player.PlayerImpl;
import com.valsafen.android.internal.util.JavaScriptBridge;
import com.valsafen.android.internal.util.web.ServiceRegistry;

/**
 * The player view, for use in layouts. It hosts the script player's WebView, which fills it, and
 * the native parts the player adds on top. It shows no controls of its own (chromeless). The
 * hosting activity or fragment passes its onResume, onPause and onDestroy on.
 */
public class ValsaFenView extends FrameLayout {
    private final PlayerHost playerHost;
    private final PlayerImpl player;

    public ValsaFenView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The same registry instance is handed to both PlayerHost and PlayerImpl.
        ServiceRegistry serviceRegistry = new ServiceRegistry();
        playerHost = new PlayerHost(context, serviceRegistry);
        // Added first, so the player's native parts can be added to this view as its parent.
        addView(playerHost.getAsView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        JavaScriptBridge javaScript = new JavaScriptBridge(playerHost.getWebView());
        EventDispatcher eventDispatcher = new EventDispatcher();
        // The dispatcher is registered before PlayerImpl receives it, so it is in place from the
        // player's creation.
        javaScript.addJavaScriptInterface(eventDispatcher, EventDispatcher.JS_INTERFACE_NAME);
        // Settings are fixed for this view: one DRM session, chromeless, no ads and no UI
        // settings.
        ValsaFenConfig config = new ValsaFenConfig(false, true, null, null);
        player = new PlayerImpl(playerHost, javaScript, eventDispatcher, config, serviceRegistry);
    }

    public Player getPlayer() {
        return player;
    }

    public void onResume() {
        playerHost.getWebView().onResume();
    }

    public void onPause() {
        playerHost.getWebView().onPause();
    }

    /**
     * Tears the player down; it cannot be used afterwards.
     */
    public void onDestroy() {
        // The player is destroyed while its WebView still exists; the WebView goes last.
        player.destroy();
        playerHost.getWebView().destroy();
    }
}
