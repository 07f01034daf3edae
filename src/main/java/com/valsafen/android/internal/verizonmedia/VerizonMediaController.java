/*
 * Lets callers add and remove listeners for Verizon Media event types. Both calls go to the
 * player's event dispatcher, always with the single event source built here.
 */
package com.valsafen.android.internal.verizonmedia;

import com.valsafen.android.api.event.EventListener;
import com.valsafen.android.api.event.EventType;
import com.valsafen.android.api.event.verizonmedia.VerizonMediaEvent;
import com.valsafen.android.api.verizonmedia.VerizonMedia;
import com.valsafen.android.internal.player.PlayerImpl;
import com.valsafen.android.internal.util.JavaScriptBridge;

/**
 * The player's Verizon Media functions; Verizon Media sources themselves are played by the script
 * player.
 */
public class VerizonMediaController implements VerizonMedia {
    /**
     * The script object the Verizon Media events (VerizonMediaEventTypes) are fired on.
     */
    private final VerizonMediaEventSource eventSource = new VerizonMediaEventSource("player.verizonMedia");
    private final PlayerImpl player;
    private final JavaScriptBridge javaScript;

    public VerizonMediaController(PlayerImpl player, JavaScriptBridge javaScript) {
        this.player = player;
        this.javaScript = javaScript;
    }

    public <E extends VerizonMediaEvent<E>> void addEventListener(EventType<E> type, EventListener<? super E> listener) {
        // The dispatcher is fetched from the player on every call rather than kept in a field. The
        // type bound limits these calls to event types whose class is a VerizonMediaEvent.
        player.getPlayerEventDispatcher().addEventListener(eventSource, type, listener);
    }

    public <E extends VerizonMediaEvent<E>> void removeEventListener(EventType<E> type, EventListener<? super E> listener) {
        // Uses the same eventSource field as addEventListener, so both calls name the same script
        // object.
        player.getPlayerEventDispatcher().removeEventListener(eventSource, type, listener);
    }
}
