package com.valsafen.android.api.ads;

/**
 * Google IMA settings of an AdsConfiguration.
 */
public interface GoogleImaConfiguration {
    /**
     * Whether ads are played by the native Google IMA SDK rather than the script player.
     */
    boolean usingNativeIma();
}
