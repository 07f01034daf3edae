/*
 * Supplies the factory for ad list events. Every call builds a new, field-less event and reads
 * neither the target it is given nor the script's data.
 */
package com.valsafen.android.internal.event.verizonmedia;

import com.valsafen.android.api.event.verizonmedia.VerizonMediaAdListEvent;
import com.valsafen.android.internal.event.EventFactory;
import com.valsafen.android.internal.verizonmedia.VerizonMediaAdListEventSource;

/**
 * A VerizonMediaAdListEvent as the script side fired it.
 */
public class VerizonMediaAdListEventImpl implements VerizonMediaAdListEvent {
    public static final EventFactory<VerizonMediaAdListEvent, VerizonMediaAdListEventSource> FACTORY =
            (target, context) -> new VerizonMediaAdListEventImpl();
}
