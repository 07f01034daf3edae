/*
 * Supplies the factory for ping response events fired on the general event source. The target and
 * the event data are both ignored, and a new empty event comes back each time.
 */
package com.valsafen.android.internal.event.verizonmedia;

import com.valsafen.android.api.event.verizonmedia.VerizonMediaPingResponseEvent;
import com.valsafen.android.internal.event.EventFactory;
import com.valsafen.android.internal.verizonmedia.VerizonMediaEventSource;

/**
 * A VerizonMediaPingResponseEvent as the script side fired it.
 */
public class VerizonMediaPingResponseEventImpl implements VerizonMediaPingResponseEvent {
    public static final EventFactory<VerizonMediaPingResponseEvent, VerizonMediaEventSource> FACTORY =
            (target, context) -> new VerizonMediaPingResponseEventImpl();
}
