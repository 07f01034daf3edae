/*
 * An analytics listener whose only state is the UiBridge passed in at construction, held in a
 * final field.
 */
package com.valsafen.android.internal.yospace.session;

import com.valsafen.android.internal.ssai.yospace.UiBridge;
import com.yospace.android.hls.analytic.AnalyticEventListener;

/**
 * Receives a session's ad analytics for the player's ad UI.
 */
class UiAnalyticListener implements AnalyticEventListener {
    private final UiBridge uiBridge;

    UiAnalyticListener(UiBridge uiBridge) {
        this.uiBridge = uiBridge;
    }
}
