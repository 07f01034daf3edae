package com.valsafen.android.api.ads;

/**
 * Advertisement settings of a ValsaFenConfig.
 */
public interface AdsConfiguration {
    /**
     * The Google IMA settings, or null when Google IMA is not used.
     */
    GoogleImaConfiguration googleImaConfiguration();
}
