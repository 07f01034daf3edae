package com.valsafen.android.api.source.verizonmedia;

import com.google.gson.annotations.SerializedName;

/**
 * What a Verizon Media source's id names.
 */
public enum VerizonMediaAssetType {
    /**
     * A single asset, by its content id.
     */
    @SerializedName("asset")
    ASSET
}
