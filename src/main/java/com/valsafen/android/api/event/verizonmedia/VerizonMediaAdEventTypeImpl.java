/*
 * Pairs an ad event identifier with the factory that builds those events from a
 * VerizonMediaAdEventSource, plus an optional exception processor key, by forwarding to
 * EventTypeImpl.
 */
package com.valsafen.android.api.event.verizonmedia;

import com.valsafen.android.internal.event.EventFactory;
import com.valsafen.android.internal.event.EventTypeImpl;
import com.valsafen.android.internal.verizonmedia.VerizonMediaAdEventSource;

class VerizonMediaAdEventTypeImpl<E extends VerizonMediaAdEvent> extends EventTypeImpl<E, VerizonMediaAdEventSource> {
    VerizonMediaAdEventTypeImpl(String identifier, EventFactory<E, VerizonMediaAdEventSource> factory) {
        super(identifier, factory);
    }

    VerizonMediaAdEventTypeImpl(String identifier, EventFactory<E, VerizonMediaAdEventSource> factory, String exceptionProcessorKey) {
        super(identifier, factory, exceptionProcessorKey);
    }
}
