/*
 * Extends SimpleExoPlayer with a DRM session manager, a MediaDrm callback holder, a custom track
 * selector and two JavaScript callback handlers, all kept for lookup through getters. Instances
 * come only from the nested builder because the constructor is private. A caller sets any parts it
 * wants, then build fills each gap with a default in a fixed order: the default renderers factory
 * needs the DRM manager, and the DRM manager needs the callback holder. Only the renderers
 * factory, track selector and load control are handed to the superclass; the other parts are only
 * stored here.
 */
package com.valsafen.android.internal.exoplayer;

import android.content.Context;

import com.valsafen.android.internal.exoplayer.drm.MediaDrmCallbackHolder;
import com.valsafen.android.internal.javascript.callback.JavaScriptCallbackHandler;
import com.valsafen.exoplayer2.DefaultLoadControl;
import com.valsafen.exoplayer2.LoadControl;
import com.valsafen.exoplayer2.RenderersFactory;
import com.valsafen.exoplayer2.SimpleExoPlayer;
import com.valsafen.exoplayer2.TheoDefaultRenderersFactory;
import com.valsafen.exoplayer2.drm.TheoDefaultDrmSessionManager;
import com.valsafen.exoplayer2.drm.TheoDrmSessionManager;
import com.valsafen.exoplayer2.drm.UnsupportedDrmException;

public class TheoExoPlayer extends SimpleExoPlayer {

    /**
     * A fluent builder. Each setter stores its argument and returns this so calls can be chained,
     * and nothing is checked until build.
     */
    public static class TheoExoPlayerBuilder {
        private Context context;
        private RenderersFactory renderersFactory;
        /**
         * Chooses between the multi-session and single-session Widevine manager when build has to
         * create one. It has no effect if a DRM session manager was set.
         */
        private boolean multiSession = false;
        private TheoTrackSelector trackSelector;
        private LoadControl loadControl;
        private TheoDrmSessionManager drmSessionManager;
        private MediaDrmCallbackHolder mediaDrmCallbackHolder;
        private JavaScriptCallbackHandler exoJSCallbackHandler;
        private JavaScriptCallbackHandler exoJSListenerHandler;

        protected TheoExoPlayerBuilder(Context context) {
            this.context = context;
        }

        public static TheoExoPlayerBuilder newExoPlayer(Context context) {
            return new TheoExoPlayerBuilder(context);
        }

        /**
         * Only the context is required. The two JavaScript handlers get no default and may reach
         * the player as null. Defaults are written back into the builder's fields, so a second
         * build call reuses the same holder, manager, factory, load control and track selector.
         */
        public TheoExoPlayer build() {
            if(context == null) {
                throw new IllegalArgumentException("Context can not be null!");
            }
            if(mediaDrmCallbackHolder == null) {
                mediaDrmCallbackHolder = new MediaDrmCallbackHolder();
            }
            if(drmSessionManager == null) {
                try {
                    // An UnsupportedDrmException is rethrown as an unchecked
                    // IllegalArgumentException, so build declares no checked exception.
                    drmSessionManager = multiSession ? TheoDefaultDrmSessionManager.newMultiSessionWidevineInstance(mediaDrmCallbackHolder, null, null, null) : TheoDefaultDrmSessionManager.newWidevineInstance(mediaDrmCallbackHolder, null, null, null);
                } catch(UnsupportedDrmException e) {
                    throw new IllegalArgumentException(e);
                }
            }
            // A renderers factory set by the caller is used as given and is not handed the DRM
            // manager by this builder.
            if(renderersFactory == null) {
                renderersFactory = new TheoDefaultRenderersFactory(context, drmSessionManager, 0);
            }
            if(loadControl == null) {
                loadControl = new DefaultLoadControl();
            }
            // The default is an empty TheoTrackSelector. TrackWrapper instances add themselves to
            // the selector they are constructed with.
            if(trackSelector == null) {
                trackSelector = new TheoTrackSelector();
            }
            return new TheoExoPlayer(renderersFactory, trackSelector, loadControl, drmSessionManager, mediaDrmCallbackHolder, exoJSCallbackHandler, exoJSListenerHandler);
        }

        public TheoExoPlayerBuilder setDrmSessionManager(TheoDrmSessionManager drmSessionManager) {
            this.drmSessionManager = drmSessionManager;
            return this;
        }

        public TheoExoPlayerBuilder setExoJSCallbackHandler(JavaScriptCallbackHandler exoJSCallbackHandler) {
            this.exoJSCallbackHandler = exoJSCallbackHandler;
            return this;
        }

        public TheoExoPlayerBuilder setExoJSListenerHandler(JavaScriptCallbackHandler exoJSListenerHandler) {
            this.exoJSListenerHandler = exoJSListenerHandler;
            return this;
        }

        public TheoExoPlayerBuilder setLoadControl(LoadControl loadControl) {
            this.loadControl = loadControl;
            return this;
        }

        public TheoExoPlayerBuilder setMediaDrmCallbackHolder(MediaDrmCallbackHolder mediaDrmCallbackHolder) {
            this.mediaDrmCallbackHolder = mediaDrmCallbackHolder;
            return this;
        }

        public TheoExoPlayerBuilder setMultiSession(boolean multiSession) {
            this.multiSession = multiSession;
            return this;
        }

        public TheoExoPlayerBuilder setRenderersFactory(RenderersFactory renderersFactory) {
            this.renderersFactory = renderersFactory;
            return this;
        }

    }
    /**
     * Stored with its TheoTrackSelector type so getTrackSelector can return it without a cast.
     */
    private final TheoTrackSelector trackSelector;
    private final TheoDrmSessionManager drmSessionManager;
    private final MediaDrmCallbackHolder mediaDrmCallbackHolder;
    private final JavaScriptCallbackHandler exoJSCallbackHandler;
    private final JavaScriptCallbackHandler exoJSListenerHandler;

    public TheoDrmSessionManager getDrmSessionManager() {
        return this.drmSessionManager;
    }

    public JavaScriptCallbackHandler getExoJSCallbackHandler() {
        return exoJSCallbackHandler;
    }

    public JavaScriptCallbackHandler getExoJSListenerHandler() {
        return exoJSListenerHandler;
    }

    public MediaDrmCallbackHolder getMediaDrmCallbackHolder() {
        return this.mediaDrmCallbackHolder;
    }

    public TheoTrackSelector getTrackSelector() {
        return this.trackSelector;
    }

    private TheoExoPlayer(RenderersFactory renderersFactory, TheoTrackSelector trackSelector, LoadControl loadControl, TheoDrmSessionManager drmSessionManager,
                          MediaDrmCallbackHolder mediaDrmCallbackHolder, JavaScriptCallbackHandler exoJSCallbackHandler, JavaScriptCallbackHandler exoJSListenerHandler) {
        // The DRM manager reaches playback through the superclass only if the renderers factory
        // holds it, as the default factory built in build does.
        super(renderersFactory, trackSelector, loadControl);
        this.trackSelector = trackSelector;
        this.drmSessionManager = drmSessionManager;
        this.mediaDrmCallbackHolder = mediaDrmCallbackHolder;
        this.exoJSCallbackHandler = exoJSCallbackHandler;
        this.exoJSListenerHandler = exoJSListenerHandler;
    }
}
