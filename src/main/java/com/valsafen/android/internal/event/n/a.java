package com.valsafen.android.internal.event.n;

import com.valsafen.android.api.event.verizonmedia.VerizonMediaAdBreakEvent;
import com.valsafen.android.internal.event.EventFactory;

/**
 * A VerizonMediaAdBreakEvent as the script side fired it.
 */
public class a implements VerizonMediaAdBreakEvent {
    public static final EventFactory<VerizonMediaAdBreakEvent, com.valsafen.android.internal.verizonmedia.VerizonMediaAdBreakEventSource> FACTORY =
            (target, context) -> new a();
}
