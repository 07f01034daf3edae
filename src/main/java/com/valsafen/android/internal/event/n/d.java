package com.valsafen.android.internal.event.n;

import com.valsafen.android.api.event.verizonmedia.VerizonMediaAdListEvent;
import com.valsafen.android.internal.event.EventFactory;

/**
 * A VerizonMediaAdListEvent as the script side fired it.
 */
public class d implements VerizonMediaAdListEvent {
    public static final EventFactory<VerizonMediaAdListEvent, com.valsafen.android.internal.verizonmedia.VerizonMediaAdListEventSource> FACTORY =
            (target, context) -> new d();
}
