/*
 * Pairs an ad list event identifier with the factory that builds those events from a
 * VerizonMediaAdListEventSource, with an optional exception processor key. Both constructors
 * forward to EventTypeImpl.
 */
package com.valsafen.android.api.event.verizonmedia;

import com.valsafen.android.internal.event.EventFactory;
import com.valsafen.android.internal.event.EventTypeImpl;
import com.valsafen.android.internal.verizonmedia.VerizonMediaAdListEventSource;

class VerizonMediaAdListEventTypeImpl<E extends VerizonMediaAdListEvent> extends EventTypeImpl<E, VerizonMediaAdListEventSource> {
    VerizonMediaAdListEventTypeImpl(String identifier, EventFactory<E, VerizonMediaAdListEventSource> factory) {
        super(identifier, factory);
    }

    VerizonMediaAdListEventTypeImpl(String identifier, EventFactory<E, VerizonMediaAdListEventSource> factory, String exceptionProcessorKey) {
        super(identifier, factory, exceptionProcessorKey);
    }
}
