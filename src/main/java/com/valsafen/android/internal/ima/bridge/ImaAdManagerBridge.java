/*
 * Connects a web page's ad manager script to the native IMA integration in both directions. Calls
 * from JavaScript arrive through the annotated methods, and those that drive playback are posted
 * to the main thread before reaching the integration. Native ad events come in through onAdEvent
 * and onAdErrorEvent and are forwarded as script calls on the page's event handler object. A
 * LOADED event stores the current ad and sets a flag that STARTED, COMPLETED and errors clear; if
 * playback ends while the flag is still set, onEnded sends the completion events itself.
 */
package com.valsafen.android.internal.ima.bridge;

import android.webkit.JavascriptInterface;

import com.google.ads.interactivemedia.v3.api.Ad;
import com.google.ads.interactivemedia.v3.api.AdError;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo;
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate;
import com.valsafen.android.internal.ads.ima.GoogleImaIntegration;
import com.valsafen.android.internal.source.ads.AdErrorWrapper;
import com.valsafen.android.internal.source.ads.AdWrapper;
import com.valsafen.android.internal.thread.MainThreadUtils;
import com.valsafen.android.internal.util.JavaScriptBridge;
import com.valsafen.android.internal.util.json.JsonSerializer;

/**
 * Implementation of {@link VideoAdPlayer.VideoAdPlayerCallback} which is invoked by the IMA SDK.
 */
public class ImaAdManagerBridge implements VideoAdPlayer.VideoAdPlayerCallback {

    public static final String IMA_AD_MANAGER_BRIDGE = "imaAdManagerBridge";
    /**
     * Script-side name of the handler object that every forwarded ad event and ad error is called
     * on.
     */
    public static final String IMA_EVENT_HANDLER_BRIDGE = "imaAndroidEventHandler";

    private final GoogleImaIntegration imaController;
    private JavaScriptBridge javaScript;
    /**
     * Cached remaining time, written only by reads posted from getRemainingTime; -1 means no read
     * has stored a value since construction or the last start().
     */
    private double currentRemainingTime = -1;
    private Ad currentAd = null;
    /**
     * True from a LOADED event until the next STARTED, COMPLETED or error; onEnded sends
     * completion events only while it is true.
     */
    private boolean noStartedEventAfterLoad;

    public ImaAdManagerBridge(GoogleImaIntegration imaController, JavaScriptBridge javaScript) {
        this.imaController = imaController;
        this.javaScript = javaScript;
    }

    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void destroy() {
        // WebView calls interface methods on a background thread, so work on the integration is
        // posted to the main thread and this method returns before it runs.
        MainThreadUtils.postToMainThread(new Runnable() {
            @Override
            public void run() {
                imaController.destroyAdManager();
            }
        });
    }

    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public String getCuePoints() {
        // Unlike the posted commands, this runs on the calling thread and returns the cue points
        // serialized as JSON.
        return JsonSerializer.toJson(imaController.getCuePoints());
    }

    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public String getCurrentAd() {
        return currentAd != null ? JsonSerializer.toJson(new AdWrapper(currentAd)) : null;
    }

    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public double getRemainingTime() {
        // The posted read has not necessarily run by the time the field is returned, so the result
        // generally comes from an earlier call's read, and is -1 right after start().
        MainThreadUtils.postToMainThread(new Runnable() {
            @Override
            public void run() {
                currentRemainingTime = imaController.getRemainingTime();
            }
        });
        return currentRemainingTime;
    }

    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public double getVolume() {
        return imaController.getVolume();
    }

    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void pause() {
        MainThreadUtils.postToMainThread(new Runnable() {
            @Override
            public void run() {
                imaController.pauseAdManager();
            }
        });
    }

    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void resume() {
        MainThreadUtils.postToMainThread(new Runnable() {
            @Override
            public void run() {
                imaController.resumeAdManager();
            }
        });
    }

    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void setVolume(double volume) {
        // Applied on the calling thread without posting, with the double narrowed to float.
        imaController.setVolume((float) volume);
    }

    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void skip() {
        MainThreadUtils.postToMainThread(new Runnable() {
            @Override
            public void run() {
                imaController.skip();
            }
        });
    }

    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void start() {
        // Reset before the start is posted, so reads made after start() never report the previous
        // ad's time. The ad stored by LOADED stays for the events of this start.
        currentRemainingTime = -1;
        MainThreadUtils.postToMainThread(new Runnable() {
            @Override
            public void run() {
                imaController.startAdManager();
            }
        });
    }

    @JavascriptInterface
    @org.xwalk.core.JavascriptInterface
    public void stop() {
        MainThreadUtils.postToMainThread(new Runnable() {
            @Override
            public void run() {
                imaController.stopAdManager();
            }
        });
    }

    @Override
    public void onAdProgress(AdMediaInfo adMediaInfo, VideoProgressUpdate videoProgressUpdate) {
        //unsupported
    }

    @Override
    public void onBuffering(AdMediaInfo adMediaInfo) {
        //unsupported
    }

    @Override
    public void onContentComplete() {
        //unsupported
    }

    /**
     * When ad content is done playing without a STARTED event after the last LOADED event,
     * marks all ads as completed.
     */
    @Override
    public void onEnded(AdMediaInfo adMediaInfo) {
        // The completion events and the sleeps between them are posted so they run on the main
        // thread.
        if (this.noStartedEventAfterLoad) {
            MainThreadUtils.postToMainThread(new Runnable() {
                @Override
                public void run() {
                    ImaAdManagerBridge.this.sendCompletionEvents();
                }
            });
        }
    }

    @Override
    public void onError(AdMediaInfo adMediaInfo) {
        //unsupported
    }

    @Override
    public void onLoaded(AdMediaInfo adMediaInfo) {
        //unsupported
    }

    @Override
    public void onPause(AdMediaInfo adMediaInfo) {
        //unsupported
    }

    @Override
    public void onPlay(AdMediaInfo adMediaInfo) {
        //unsupported
    }

    @Override
    public void onResume(AdMediaInfo adMediaInfo) {
        //unsupported
    }

    @Override
    public void onVolumeChanged(AdMediaInfo adMediaInfo, int percentage) {
        //unsupported
    }

    /**
     * Proxies internal SDK ad events to registered JavaScript callbacks.
     * See {@link AdEvent.AdEventType} for more info.
     *
     * @param adEventType internal SDK event type
     * @param ad          SDK {@link Ad} instance
     */
    public void onAdEvent(String adEventType, Ad ad) {
        // Null for any name the mapper does not know; such events can still update state below but
        // send nothing.
        String jsEventName = AdEventNameMapper.toJsEventName(adEventType);
        // LOADED is handled before forwarding, so the loaded event already carries the new ad.
        if (adEventType.equalsIgnoreCase(AdEvent.AdEventType.LOADED.name())) {
            // set to true even when no ad starts afterwards
            this.noStartedEventAfterLoad = true;
            this.currentAd = ad;
        }
        if (adEventType.equalsIgnoreCase(AdEvent.AdEventType.STARTED.name())) {
            this.noStartedEventAfterLoad = false;
            // send an AD_CAN_PLAY event to the callbacks before the STARTED event
            String adCanPlayJsEventName = AdEventNameMapper.toJsEventName("AD_CAN_PLAY");
            // For LOADED followed by STARTED, the page receives loaded, then adCanPlay and start,
            // each carrying the stored ad; when no ad is stored, the serializer is given the
            // string "null".
            this.javaScript.execute(IMA_EVENT_HANDLER_BRIDGE + ".onAdEvent('" + adCanPlayJsEventName + "'," + JsonSerializer.toJson(currentAd != null ? new AdWrapper(currentAd) : "null") + ", null" + ");");
        }
        if (jsEventName != null) {
            this.javaScript.execute(IMA_EVENT_HANDLER_BRIDGE + ".onAdEvent('" + jsEventName + "'," + JsonSerializer.toJson(currentAd != null ? new AdWrapper(currentAd) : "null") + ", null" + ");");
        }
        // The ad is cleared only after forwarding, so the complete event still carries it while
        // later events until the next LOADED carry none.
        if (adEventType.equalsIgnoreCase(AdEvent.AdEventType.COMPLETED.name())) {
            this.noStartedEventAfterLoad = false;
            this.currentAd = null;
        }
    }

    /**
     * Runs on the main thread and resets the flag first so a further onEnded does not repeat these
     * events. It then sends complete, contentResumeRequested and allAdsCompleted with 50 ms sleeps
     * between them, blocking the main thread for about 100 ms. Because the payload comes from
     * currentAd and COMPLETED clears it, the last two events carry no ad.
     */
    private void sendCompletionEvents() {
        this.noStartedEventAfterLoad = false;
        // mark all as completed, with a short pause between the events
        onAdEvent(AdEvent.AdEventType.COMPLETED.name(), currentAd);
        try { Thread.sleep(50); } catch (Exception ignore) {}
        onAdEvent(AdEvent.AdEventType.CONTENT_RESUME_REQUESTED.name(), currentAd);
        try { Thread.sleep(50); } catch (Exception ignore) {}
        onAdEvent(AdEvent.AdEventType.ALL_ADS_COMPLETED.name(), currentAd);
    }

    /**
     * Proxies internal SDK error to registered JavaScript callback.
     *
     * @param adError internal SDK error instance
     */
    public void onAdErrorEvent(AdError adError) {
        // With the flag cleared, a playback end after an error does not produce completion events.
        this.noStartedEventAfterLoad = false;
        this.javaScript.execute(IMA_EVENT_HANDLER_BRIDGE + ".onAdErrorEvent(" + JsonSerializer.toJson(new AdErrorWrapper(adError)) + ");");
    }
}
