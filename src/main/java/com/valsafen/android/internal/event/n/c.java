package com.valsafen.android.internal.event.n;

import com.valsafen.android.api.event.verizonmedia.VerizonMediaAdEvent;
import com.valsafen.android.internal.event.EventFactory;

/**
 * A VerizonMediaAdEvent as the script side fired it.
 */
public class c implements VerizonMediaAdEvent {
    public static final EventFactory<VerizonMediaAdEvent, com.valsafen.android.internal.verizonmedia.VerizonMediaAdEventSource> FACTORY =
            (target, context) -> new c();
}
