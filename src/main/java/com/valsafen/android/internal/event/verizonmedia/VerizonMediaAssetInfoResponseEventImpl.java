/*
 * Supplies the factory for asset info response events, whose target is the general event source.
 * The lambda reads no data and returns a new empty event each time.
 */
package com.valsafen.android.internal.event.verizonmedia;

import com.valsafen.android.api.event.verizonmedia.VerizonMediaAssetInfoResponseEvent;
import com.valsafen.android.internal.event.EventFactory;
import com.valsafen.android.internal.verizonmedia.VerizonMediaEventSource;

/**
 * A VerizonMediaAssetInfoResponseEvent as the script side fired it.
 */
public class VerizonMediaAssetInfoResponseEventImpl implements VerizonMediaAssetInfoResponseEvent {
    public static final EventFactory<VerizonMediaAssetInfoResponseEvent, VerizonMediaEventSource> FACTORY =
            (target, context) -> new VerizonMediaAssetInfoResponseEventImpl();
}
