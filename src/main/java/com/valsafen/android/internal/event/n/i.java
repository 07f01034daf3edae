package com.valsafen.android.internal.event.n;

import com.valsafen.android.api.event.verizonmedia.VerizonMediaPreplayResponseEvent;
import com.valsafen.android.internal.event.EventFactory;

/**
 * A VerizonMediaPreplayResponseEvent as the script side fired it.
 */
public class i implements VerizonMediaPreplayResponseEvent {
    public static final EventFactory<VerizonMediaPreplayResponseEvent, com.valsafen.android.internal.verizonmedia.VerizonMediaEventSource> FACTORY =
            (target, context) -> new i();
}
