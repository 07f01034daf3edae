package com.valsafen.android.internal.googleima.nativeima;

import android.view.ViewGroup;

import com.valsafen.android.api.ui.UIConfiguration;
import com.valsafen.android.internal.InternalException;
import com.valsafen.android.internal.player.PlayerImpl;

/**
 * Plays the player's ads with the native Google IMA SDK, over the player's view group. It can be
 * created only when the app includes that SDK.
 */
public class GoogleImaIntegration {
    private static final String IMA_SDK_CLASS = "com.google.ads.interactivemedia.v3.api.ImaSdkFactory";

    private final PlayerImpl player;
    private final ViewGroup container;
    private final UIConfiguration ui;
    private boolean adDisplayed = false;

    /**
     * @throws InternalException when the Google IMA SDK is not included
     */
    public GoogleImaIntegration(PlayerImpl player, ViewGroup container, UIConfiguration ui) throws InternalException {
        try {
            Class.forName(IMA_SDK_CLASS);
        } catch (ClassNotFoundException e) {
            throw new InternalException("The Google IMA SDK is not included.");
        }
        this.player = player;
        this.container = container;
        this.ui = ui;
    }

    /**
     * Whether an ad is on screen now.
     */
    public boolean isAdDisplayed() {
        return adDisplayed;
    }
}
