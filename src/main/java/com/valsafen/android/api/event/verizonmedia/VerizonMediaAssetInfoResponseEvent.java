package com.valsafen.android.api.event.verizonmedia;

/**
 * Fired when Verizon Media answers an asset info request.
 */
public interface VerizonMediaAssetInfoResponseEvent extends VerizonMediaEvent<VerizonMediaAssetInfoResponseEvent> {
}
