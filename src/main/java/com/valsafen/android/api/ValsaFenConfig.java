/*
 * An immutable holder: the constructor stores the four settings in final fields and each getter
 * returns its value unchanged, with no defaults or checks. ValsaFenView builds one with
 * multiSession false, chromeless true and no ads or UI settings.
 */
package com.valsafen.android.api;

import com.valsafen.android.api.ads.AdsConfiguration;
import com.valsafen.android.api.ui.UIConfiguration;

/**
 * Settings a player is created with.
 */
public class ValsaFenConfig {
    private final boolean multiSession;
    private final boolean chromeless;
    private final AdsConfiguration ads;
    private final UIConfiguration ui;

    /**
     * @param multiSession whether DRM uses one session per key rather than one for all
     * @param chromeless   whether the player shows no user interface of its own
     * @param ads          advertisement settings, or null for none
     * @param ui           settings of the player's own user interface, or null
     */
    public ValsaFenConfig(boolean multiSession, boolean chromeless, AdsConfiguration ads, UIConfiguration ui) {
        this.multiSession = multiSession;
        this.chromeless = chromeless;
        this.ads = ads;
        this.ui = ui;
    }

    public boolean isMultiSession() {
        return multiSession;
    }

    public boolean isChromeless() {
        return chromeless;
    }

    /**
     * Null stays null here; callers must check before reading the ads settings.
     */
    public AdsConfiguration getAds() {
        return ads;
    }

    /**
     * May be null, exactly as passed to the constructor.
     */
    public UIConfiguration getUi() {
        return ui;
    }
}
