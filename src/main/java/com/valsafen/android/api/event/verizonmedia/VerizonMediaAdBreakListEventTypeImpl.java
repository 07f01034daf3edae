/*
 * Binds an ad break list event identifier to the factory that builds those events from a
 * VerizonMediaAdBreakListEventSource, with an optional exception processor key. Both constructors
 * are package-private and only forward to EventTypeImpl.
 */
package com.valsafen.android.api.event.verizonmedia;

import com.valsafen.android.internal.event.EventFactory;
import com.valsafen.android.internal.event.EventTypeImpl;
import com.valsafen.android.internal.verizonmedia.VerizonMediaAdBreakListEventSource;

class VerizonMediaAdBreakListEventTypeImpl<E extends VerizonMediaAdBreakListEvent> extends EventTypeImpl<E, VerizonMediaAdBreakListEventSource> {
    VerizonMediaAdBreakListEventTypeImpl(String identifier, EventFactory<E, VerizonMediaAdBreakListEventSource> factory) {
        super(identifier, factory);
    }

    VerizonMediaAdBreakListEventTypeImpl(String identifier, EventFactory<E, VerizonMediaAdBreakListEventSource> factory, String exceptionProcessorKey) {
        super(identifier, factory, exceptionProcessorKey);
    }
}
