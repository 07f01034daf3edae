/*
 * Gives the dispatcher a factory for ad break events. It ignores both the target and the script's
 * event data, so every event built is a new object that carries nothing.
 */
package com.valsafen.android.internal.event.verizonmedia;

import com.valsafen.android.api.event.verizonmedia.VerizonMediaAdBreakEvent;
import com.valsafen.android.internal.event.EventFactory;
import com.valsafen.android.internal.verizonmedia.VerizonMediaAdBreakEventSource;

/**
 * A VerizonMediaAdBreakEvent as the script side fired it.
 */
public class VerizonMediaAdBreakEventImpl implements VerizonMediaAdBreakEvent {
    public static final EventFactory<VerizonMediaAdBreakEvent, VerizonMediaAdBreakEventSource> FACTORY =
            (target, context) -> new VerizonMediaAdBreakEventImpl();
}
