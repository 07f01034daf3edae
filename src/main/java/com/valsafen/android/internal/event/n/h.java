package com.valsafen.android.internal.event.n;

import com.valsafen.android.api.event.verizonmedia.VerizonMediaPingResponseEvent;
import com.valsafen.android.internal.event.EventFactory;

/**
 * A VerizonMediaPingResponseEvent as the script side fired it.
 */
public class h implements VerizonMediaPingResponseEvent {
    public static final EventFactory<VerizonMediaPingResponseEvent, com.valsafen.android.internal.verizonmedia.VerizonMediaEventSource> FACTORY =
            (target, context) -> new h();
}
