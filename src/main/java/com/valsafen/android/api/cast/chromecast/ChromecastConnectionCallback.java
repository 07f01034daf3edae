/*
 * Four hooks in two pairs, start and stop, join and leave; whatever source a hook returns replaces
 * the one it was given, so returning the argument keeps it.
 */
package com.valsafen.android.api.cast.chromecast;

import com.valsafen.android.api.source.SourceDescription;

/**
 * Lets the app change the source when playback moves to or from a Chromecast. Each method gets
 * the source (null when there is none) and returns the source to use.
 */
public interface ChromecastConnectionCallback {
    SourceDescription onStart(SourceDescription source);

    SourceDescription onStop(SourceDescription source);

    SourceDescription onJoin(SourceDescription source);

    SourceDescription onLeave(SourceDescription source);
}
