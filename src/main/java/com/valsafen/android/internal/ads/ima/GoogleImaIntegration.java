/*
 * Connects the Google IMA SDK to the script player, which drives it through three bridge objects
 * registered on the JavaScript bridge. Work runs in stages: display container, then ads loader,
 * then ads manager. setupDisplayContainer creates the ad player, container and loader, requestAds
 * sends a request, and onAdsManagerLoaded receives and initialises the manager that the later
 * methods control. Each destroy method releases its own stage and nulls the field. Every other
 * method checks its field for null first, so a call out of order is ignored and does not fail. The
 * rendering settings carry state from a request over to the manager's init.
 */
package com.valsafen.android.internal.ads.ima;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.ads.interactivemedia.v3.api.AdDisplayContainer;
import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.ads.interactivemedia.v3.api.AdsLoader;
import com.google.ads.interactivemedia.v3.api.AdsManager;
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent;
import com.google.ads.interactivemedia.v3.api.AdsRenderingSettings;
import com.google.ads.interactivemedia.v3.api.AdsRequest;
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate;
import com.valsafen.android.api.ui.UIConfiguration;
import com.valsafen.android.internal.InternalException;
import com.valsafen.android.internal.ima.bridge.ImaAdManagerBridge;
import com.valsafen.android.internal.ima.bridge.ImaAdsLoaderBridge;
import com.valsafen.android.internal.ima.bridge.ImaDisplayContainerBridge;
import com.valsafen.android.internal.player.PlayerImpl;
import com.valsafen.android.internal.util.JavaScriptBridge;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Runs IMA ads for the script player: the three IMA bridges are registered under their names, and
 * their calls (always on the main thread) drive the display container, ads loader and ads manager
 * here. Loader results, ad events and errors go back through the bridges.
 */
public class GoogleImaIntegration implements AdsLoader.AdsLoadedListener, AdErrorEvent.AdErrorListener,
        AdEvent.AdEventListener {

    private final Context context;
    private final ViewGroup adContainer;
    private final ImaSdkFactory sdkFactory;
    private final ImaAdManagerBridge adManagerBridge;
    private final ImaAdsLoaderBridge adsLoaderBridge;

    /**
     * Created by setupDisplayContainer and null after destroyDisplayContainer; the manager bridge
     * receives its callbacks.
     */
    private VideoAdPlayer adPlayer;
    private AdDisplayContainer displayContainer;
    /**
     * Made in setupDisplayContainer but released only by destroyAdsLoader, so destroying the
     * display container leaves the loader in place.
     */
    private AdsLoader adsLoader;
    /**
     * Set by onAdsManagerLoaded; whether it is null decides where onAdError sends an error.
     */
    private AdsManager adsManager;
    /**
     * Each requestAds makes a fresh one, and onAdsManagerLoaded uses it later. A second request
     * before the first manager loads therefore replaces the settings the first will get.
     */
    private AdsRenderingSettings renderingSettings;
    /**
     * Starts at 1, full volume, until setVolume changes it.
     */
    private float volume = 1f;
    /**
     * Follows only show and hide, not what IMA itself plays.
     */
    private boolean adDisplayed = false;

    /**
     * The player's integration: ads show in a layer of their own over the player's view group,
     * hidden until an ad is shown. The ui settings are not used.
     *
     * @throws InternalException never; the IMA SDK is part of this build
     */
    public GoogleImaIntegration(PlayerImpl player, ViewGroup container, UIConfiguration ui) throws InternalException {
        // The ad layer is added first because the other constructor takes its context from that
        // layer.
        this(addAdLayer(container), player.getJavaScript());
    }

    /**
     * A FrameLayout that fills the container, GONE at first so it neither shows nor takes layout
     * space until show().
     */
    private static ViewGroup addAdLayer(ViewGroup container) {
        FrameLayout layer = new FrameLayout(container.getContext());
        layer.setVisibility(View.GONE);
        // Added after the container's existing children, so it draws above them.
        container.addView(layer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return layer;
    }

    public GoogleImaIntegration(ViewGroup adContainer, JavaScriptBridge javaScript) {
        this.context = adContainer.getContext();
        this.adContainer = adContainer;
        // getInstance returns the SDK's shared factory, from which ads requests, settings and
        // loaders are made.
        this.sdkFactory = ImaSdkFactory.getInstance();
        this.adManagerBridge = new ImaAdManagerBridge(this, javaScript);
        this.adsLoaderBridge = new ImaAdsLoaderBridge(this, javaScript);
        // Each bridge is registered under its class's constant name, which is how the script
        // player finds it. The display container bridge is held only by the JavaScript bridge.
        javaScript.addJavaScriptInterface(adManagerBridge, ImaAdManagerBridge.IMA_AD_MANAGER_BRIDGE);
        javaScript.addJavaScriptInterface(adsLoaderBridge, ImaAdsLoaderBridge.IMA_ADS_LOADER_BRIDGE);
        javaScript.addJavaScriptInterface(new ImaDisplayContainerBridge(this, javaScript),
                ImaDisplayContainerBridge.IMA_DISPLAY_CONTAINER_BRIDGE);
    }

    // display container

    public void setupDisplayContainer() {
        // The SDK-owned player renders ads into adContainer, and the manager bridge is added as
        // its callback.
        adPlayer = ImaSdkFactory.createSdkOwnedPlayer(context, adContainer);
        adPlayer.addCallback(adManagerBridge);
        displayContainer = ImaSdkFactory.createAdDisplayContainer(adContainer, adPlayer);
        // The loader needs the display container, so it can only be made here; until then
        // requestAds returns early.
        adsLoader = sdkFactory.createAdsLoader(context, sdkFactory.createImaSdkSettings(), displayContainer);
        // Loader results and errors come back to this object's onAdsManagerLoaded and onAdError.
        adsLoader.addAdsLoadedListener(this);
        adsLoader.addAdErrorListener(this);
    }

    public void destroyDisplayContainer() {
        // The container goes before the ad player. Each null check makes a second call, or a call
        // before setup, do nothing.
        if (displayContainer != null) {
            displayContainer.destroy();
            displayContainer = null;
        }
        if (adPlayer != null) {
            // The callback is removed, then the player is released and forgotten, so a later
            // setupDisplayContainer starts with a new one.
            adPlayer.removeCallback(adManagerBridge);
            adPlayer.release();
            adPlayer = null;
        }
    }

    /**
     * The flag and visibility change together, so isAdDisplayed matches what is on screen.
     */
    public void show() {
        adDisplayed = true;
        adContainer.setVisibility(View.VISIBLE);
    }

    public void hide() {
        adDisplayed = false;
        adContainer.setVisibility(View.GONE);
    }

    /**
     * Whether an ad is on screen now.
     */
    public boolean isAdDisplayed() {
        return adDisplayed;
    }

    // ads loader

    /**
     * requestJson carries "adTagUrl" or "adsResponse"; renderSettingsJson may carry "bitrate" (kbps),
     * "mimeTypes" and "enablePreloading", and is applied when the ads manager is initialised.
     */
    public void requestAds(String requestJson, String renderSettingsJson) {
        // Without setupDisplayContainer there is no loader, so the request is dropped and no error
        // is sent back.
        if (adsLoader == null) {
            return;
        }
        AdsRequest request = sdkFactory.createAdsRequest();
        // Assigned to the field before parsing, so onAdsManagerLoaded gets these settings even if
        // parsing stops early.
        renderingSettings = sdkFactory.createAdsRenderingSettings();
        try {
            // Both keys are optional; with neither, the request goes out with no tag URL and no
            // response.
            JSONObject requestObject = new JSONObject(requestJson);
            if (requestObject.has("adTagUrl")) {
                request.setAdTagUrl(requestObject.getString("adTagUrl"));
            }
            if (requestObject.has("adsResponse")) {
                request.setAdsResponse(requestObject.getString("adsResponse"));
            }
            // Null or empty settings leave the SDK's defaults in place.
            if (renderSettingsJson != null && !renderSettingsJson.isEmpty()) {
                JSONObject settings = new JSONObject(renderSettingsJson);
                if (settings.has("bitrate")) {
                    // A bitrate of 1500, for example, asks for ads at 1500 kbps.
                    renderingSettings.setBitrateKbps(settings.getInt("bitrate"));
                }
                // optJSONArray gives null when the key is missing or is not an array, so a wrong
                // type is skipped without throwing.
                JSONArray mimeTypes = settings.optJSONArray("mimeTypes");
                if (mimeTypes != null) {
                    List<String> types = new ArrayList<>();
                    for (int i = 0; i < mimeTypes.length(); i++) {
                        // Each element becomes one MIME type string, such as video/mp4, kept in
                        // array order.
                        types.add(mimeTypes.getString(i));
                    }
                    renderingSettings.setMimeTypes(types);
                }
                if (settings.has("enablePreloading")) {
                    renderingSettings.setEnablePreloading(settings.getBoolean("enablePreloading"));
                }
            }
        } catch (JSONException e) {
            // a request the loader cannot read is made without the unreadable parts
        }
        // The request is sent even after a parse error, with whatever was read before the bad
        // value. For example, a non-numeric bitrate keeps the tag URL but skips mimeTypes and
        // enablePreloading.
        adsLoader.requestAds(request);
    }

    /**
     * Tells the loader the content has ended so that post-roll ads can play; it is ignored before
     * setup or after destroyAdsLoader.
     */
    public void contentComplete() {
        if (adsLoader != null) {
            adsLoader.contentComplete();
        }
    }

    /**
     * The listeners come off before release, and the null field then makes later loader calls
     * no-ops.
     */
    public void destroyAdsLoader() {
        if (adsLoader != null) {
            adsLoader.removeAdsLoadedListener(this);
            adsLoader.removeAdErrorListener(this);
            adsLoader.release();
            adsLoader = null;
        }
    }

    @Override
    public void onAdsManagerLoaded(AdsManagerLoadedEvent event) {
        // Stored before init, so an error raised during init already goes to the manager bridge in
        // onAdError.
        adsManager = event.getAdsManager();
        adsManager.addAdEventListener(this);
        adsManager.addAdErrorListener(this);
        // Applies the settings made by the latest requestAds.
        adsManager.init(renderingSettings);
        // The script player hears of the load only after init, so its next call, such as
        // startAdManager, finds the manager ready.
        adsLoaderBridge.onAdsLoaderLoaded();
    }

    @Override
    public void onAdError(AdErrorEvent event) {
        // Before an ads manager exists the error is the loader's, afterwards the manager's.
        if (adsManager == null) {
            // After destroyAdManager nulls the field, errors are sent to the loader bridge again.
            adsLoaderBridge.onAdsLoaderError(event.getError());
        } else {
            adManagerBridge.onAdErrorEvent(event.getError());
        }
    }

    @Override
    public void onAdEvent(AdEvent event) {
        // The event type is sent as its enum constant name, for example STARTED, together with the
        // ad.
        adManagerBridge.onAdEvent(event.getType().name(), event.getAd());
    }

    // ads manager

    public void startAdManager() {
        // Each manager call is ignored until onAdsManagerLoaded has run, and again after
        // destroyAdManager.
        if (adsManager != null) {
            adsManager.start();
        }
    }

    public void pauseAdManager() {
        if (adsManager != null) {
            adsManager.pause();
        }
    }

    public void resumeAdManager() {
        if (adsManager != null) {
            adsManager.resume();
        }
    }

    public void skip() {
        if (adsManager != null) {
            adsManager.skip();
        }
    }

    /**
     * Drops the current ad break, so content resumes.
     */
    public void stopAdManager() {
        if (adsManager != null) {
            adsManager.discardAdBreak();
        }
    }

    /**
     * The listeners come off before destroy, and the null field then sends later errors to the
     * loader bridge.
     */
    public void destroyAdManager() {
        if (adsManager != null) {
            adsManager.removeAdEventListener(this);
            adsManager.removeAdErrorListener(this);
            adsManager.destroy();
            adsManager = null;
        }
    }

    public List<Float> getCuePoints() {
        // Gives an empty list, never null, when there is no manager, so callers can iterate either
        // way.
        return adsManager != null ? adsManager.getAdCuePoints() : Collections.<Float>emptyList();
    }

    /**
     * Seconds left in the current ad, or -1 when no ad progress is known.
     */
    public double getRemainingTime() {
        if (adsManager == null) {
            return -1;
        }
        VideoProgressUpdate progress = adsManager.getAdProgress();
        // VIDEO_TIME_NOT_READY is the SDK's marker for unknown progress and is treated like no
        // progress at all.
        if (progress == null || progress.equals(VideoProgressUpdate.VIDEO_TIME_NOT_READY)) {
            return -1;
        }
        // For example, a duration of 30 and a current time of 12.5 give 17.5 seconds left.
        return progress.getDuration() - progress.getCurrentTime();
    }

    public double getVolume() {
        return volume;
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }
}
