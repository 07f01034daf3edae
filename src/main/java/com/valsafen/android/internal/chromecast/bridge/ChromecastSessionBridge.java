/*
 * Wraps a connected Cast session for the media session bridge: only the session's remote media
 * client and the script bridge reach the superclass.
 */
package com.valsafen.android.internal.chromecast.bridge;

import androidx.annotation.NonNull;

import com.google.android.gms.cast.framework.CastSession;
import com.valsafen.android.api.cast.CastStrategy;
import com.valsafen.android.internal.util.JavaScriptBridge;

/**
 * The media session bridge of one connected Cast session: the web player drives the session's
 * remote media client through it.
 */
public class ChromecastSessionBridge extends ChromecastMediaSessionBridge {

    /**
     * The strategy does not change how a connected session is driven.
     */
    public ChromecastSessionBridge(@NonNull CastSession castSession, @NonNull JavaScriptBridge javaScript,
                                   @NonNull CastStrategy castStrategy) {
        // The remote media client is read from the session once, here, and passed on.
        super(castSession.getRemoteMediaClient(), javaScript);
    }
}
