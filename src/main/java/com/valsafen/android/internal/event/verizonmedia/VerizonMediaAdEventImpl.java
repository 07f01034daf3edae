/*
 * Supplies the factory for ad events. The lambda reads neither the target nor the event data, so
 * each fired event becomes a new object holding no values.
 */
package com.valsafen.android.internal.event.verizonmedia;

import com.valsafen.android.api.event.verizonmedia.VerizonMediaAdEvent;
import com.valsafen.android.internal.event.EventFactory;
import com.valsafen.android.internal.verizonmedia.VerizonMediaAdEventSource;

/**
 * A VerizonMediaAdEvent as the script side fired it.
 */
public class VerizonMediaAdEventImpl implements VerizonMediaAdEvent {
    public static final EventFactory<VerizonMediaAdEvent, VerizonMediaAdEventSource> FACTORY =
            (target, context) -> new VerizonMediaAdEventImpl();
}
