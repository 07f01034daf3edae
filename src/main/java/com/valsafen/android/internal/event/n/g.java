package com.valsafen.android.internal.event.n;

import com.valsafen.android.api.event.verizonmedia.VerizonMediaPingErrorEvent;
import com.valsafen.android.internal.event.EventFactory;

/**
 * A VerizonMediaPingErrorEvent as the script side fired it.
 */
public class g implements VerizonMediaPingErrorEvent {
    public static final EventFactory<VerizonMediaPingErrorEvent, com.valsafen.android.internal.verizonmedia.VerizonMediaEventSource> FACTORY =
            (target, context) -> new g();
}
