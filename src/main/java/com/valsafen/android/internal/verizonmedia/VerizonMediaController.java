package com.valsafen.android.internal.verizonmedia;

import com.valsafen.android.api.verizonmedia.VerizonMedia;
import com.valsafen.android.internal.player.PlayerImpl;
import com.valsafen.android.internal.util.JavaScriptBridge;

/**
 * The player's Verizon Media functions; Verizon Media sources themselves are played by the script
 * player.
 */
public class VerizonMediaController implements VerizonMedia {
    private final PlayerImpl player;
    private final JavaScriptBridge javaScript;

    public VerizonMediaController(PlayerImpl player, JavaScriptBridge javaScript) {
        this.player = player;
        this.javaScript = javaScript;
    }
}
