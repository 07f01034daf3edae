package com.valsafen.android.internal.event.n;

import com.valsafen.android.api.event.verizonmedia.VerizonMediaAdBreakListEvent;
import com.valsafen.android.internal.event.EventFactory;

/**
 * A VerizonMediaAdBreakListEvent as the script side fired it.
 */
public class b implements VerizonMediaAdBreakListEvent {
    public static final EventFactory<VerizonMediaAdBreakListEvent, com.valsafen.android.internal.verizonmedia.VerizonMediaAdBreakListEventSource> FACTORY =
            (target, context) -> new b();
}
