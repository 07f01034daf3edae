package com.valsafen.android.internal.exoplayer.bridge;

import android.view.ViewGroup;

import com.valsafen.android.internal.contentprotection.integration.ContentProtectionInitProvider;
import com.valsafen.android.internal.exoplayer.TheoExoPlayer;
import com.valsafen.android.internal.exoplayer.texttrack.TextTrackBridge;
import com.valsafen.android.internal.host.PlayerHost;

/**
 * The script player's way to the native pipeline: it is registered in the script context as
 * valsafenExoPlayerBridge and owns the player built for it.
 */
public class ExoPlayerBridge {
    private final ViewGroup container;
    private final TheoExoPlayer exoPlayer;
    private final TextTrackBridge textTrackBridge;
    private final PlayerHost playerHost;
    private final boolean chromeless;
    private final ContentProtectionInitProvider contentProtectionInitProvider;

    public ExoPlayerBridge(ViewGroup container, TheoExoPlayer exoPlayer, TextTrackBridge textTrackBridge,
                           PlayerHost playerHost, boolean chromeless,
                           ContentProtectionInitProvider contentProtectionInitProvider) {
        this.container = container;
        this.exoPlayer = exoPlayer;
        this.textTrackBridge = textTrackBridge;
        this.playerHost = playerHost;
        this.chromeless = chromeless;
        this.contentProtectionInitProvider = contentProtectionInitProvider;
    }

    /**
     * Releases the player; the bridge is not used afterwards.
     */
    public void destroy() {
        exoPlayer.release();
    }
}
