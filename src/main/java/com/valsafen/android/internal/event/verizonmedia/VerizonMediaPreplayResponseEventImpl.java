/*
 * Supplies the factory for preplay response events fired on the general event source. Every call
 * builds a fresh, empty event and reads nothing from the target or the data.
 */
package com.valsafen.android.internal.event.verizonmedia;

import com.valsafen.android.api.event.verizonmedia.VerizonMediaPreplayResponseEvent;
import com.valsafen.android.internal.event.EventFactory;
import com.valsafen.android.internal.verizonmedia.VerizonMediaEventSource;

/**
 * A VerizonMediaPreplayResponseEvent as the script side fired it.
 */
public class VerizonMediaPreplayResponseEventImpl implements VerizonMediaPreplayResponseEvent {
    public static final EventFactory<VerizonMediaPreplayResponseEvent, VerizonMediaEventSource> FACTORY =
            (target, context) -> new VerizonMediaPreplayResponseEventImpl();
}
