/*
 * Reads every field of an ad once in the constructor into final values, and flattens the ad's pod
 * details into the same object.
 */
package com.valsafen.android.internal.source.ads;

import com.google.ads.interactivemedia.v3.api.Ad;
import com.google.ads.interactivemedia.v3.api.AdPodInfo;

/**
 * Plain copy of an IMA ad, so it can be serialized to JSON for the script player.
 */
public class AdWrapper {
    private final String adId;
    private final String creativeId;
    private final String adSystem;
    private final String title;
    private final String description;
    private final String contentType;
    private final boolean linear;
    private final boolean skippable;
    private final double skipTimeOffset;
    private final double duration;
    private final int width;
    private final int height;
    private final String traffickingParameters;
    private final int podIndex;
    private final int adPosition;
    private final int totalAds;
    private final double timeOffset;

    public AdWrapper(Ad ad) {
        this.adId = ad.getAdId();
        this.creativeId = ad.getCreativeId();
        this.adSystem = ad.getAdSystem();
        this.title = ad.getTitle();
        this.description = ad.getDescription();
        this.contentType = ad.getContentType();
        this.linear = ad.isLinear();
        this.skippable = ad.isSkippable();
        this.skipTimeOffset = ad.getSkipTimeOffset();
        this.duration = ad.getDuration();
        this.width = ad.getWidth();
        this.height = ad.getHeight();
        this.traffickingParameters = ad.getTraffickingParameters();
        // Read once so that all four pod fields below come from the same pod object.
        AdPodInfo podInfo = ad.getAdPodInfo();
        // Without pod details the ad counts as standalone: pod index 0, position 1 of 1 total, and
        // time offset 0.
        this.podIndex = podInfo != null ? podInfo.getPodIndex() : 0;
        this.adPosition = podInfo != null ? podInfo.getAdPosition() : 1;
        this.totalAds = podInfo != null ? podInfo.getTotalAds() : 1;
        this.timeOffset = podInfo != null ? podInfo.getTimeOffset() : 0;
    }
}
