// Stand-in for the player library's ExoPlayer fork (not served): only the members the library calls, no decoding.
package com.valsafen.exoplayer2.source;

import android.os.Handler;

/** Receives media source loading events. */
public interface MediaSourceEventListener {

    /** Sends events to a listener on a handler; with no handler or listener, nothing is sent. */
    final class EventDispatcher {
        private final Handler handler;
        private final MediaSourceEventListener listener;

        /**
         * Nothing is ever sent here; ExoPlayer's dispatcher posts load events.
         */
        public EventDispatcher(Handler handler, MediaSourceEventListener listener) {
            this.handler = handler;
            this.listener = listener;
        }
    }
}
