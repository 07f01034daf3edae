/*
 * Supplies the factory for ping error events fired on the general event source. Each call returns
 * a new event that holds neither the target nor any script data.
 */
package com.valsafen.android.internal.event.verizonmedia;

import com.valsafen.android.api.event.verizonmedia.VerizonMediaPingErrorEvent;
import com.valsafen.android.internal.event.EventFactory;
import com.valsafen.android.internal.verizonmedia.VerizonMediaEventSource;

/**
 * A VerizonMediaPingErrorEvent as the script side fired it.
 */
public class VerizonMediaPingErrorEventImpl implements VerizonMediaPingErrorEvent {
    public static final EventFactory<VerizonMediaPingErrorEvent, VerizonMediaEventSource> FACTORY =
            (target, context) -> new VerizonMediaPingErrorEventImpl();
}
