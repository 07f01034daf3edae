/*
 * Supplies the factory for ad break list events. Each call returns a fresh event object, and the
 * target and the event data from the script are left unread.
 */
package com.valsafen.android.internal.event.verizonmedia;

import com.valsafen.android.api.event.verizonmedia.VerizonMediaAdBreakListEvent;
import com.valsafen.android.internal.event.EventFactory;
import com.valsafen.android.internal.verizonmedia.VerizonMediaAdBreakListEventSource;

/**
 * A VerizonMediaAdBreakListEvent as the script side fired it.
 */
public class VerizonMediaAdBreakListEventImpl implements VerizonMediaAdBreakListEvent {
    public static final EventFactory<VerizonMediaAdBreakListEvent, VerizonMediaAdBreakListEventSource> FACTORY =
            (target, context) -> new VerizonMediaAdBreakListEventImpl();
}
