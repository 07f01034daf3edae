package com.valsafen.android.internal.event.n;

import com.valsafen.android.api.event.verizonmedia.VerizonMediaAssetInfoResponseEvent;
import com.valsafen.android.internal.event.EventFactory;

/**
 * A VerizonMediaAssetInfoResponseEvent as the script side fired it.
 */
public class e implements VerizonMediaAssetInfoResponseEvent {
    public static final EventFactory<VerizonMediaAssetInfoResponseEvent, com.valsafen.android.internal.verizonmedia.VerizonMediaEventSource> FACTORY =
            (target, context) -> new e();
}
