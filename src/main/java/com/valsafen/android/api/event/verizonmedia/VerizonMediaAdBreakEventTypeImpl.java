/*
 * Binds an ad break event identifier to the factory that builds those events from a
 * VerizonMediaAdBreakEventSource, optionally with an exception processor key. Both constructors
 * are package-private and only forward to EventTypeImpl, so new types of this kind can be created
 * only within this package.
 */
package com.valsafen.android.api.event.verizonmedia;

import com.valsafen.android.internal.event.EventFactory;
import com.valsafen.android.internal.event.EventTypeImpl;
import com.valsafen.android.internal.verizonmedia.VerizonMediaAdBreakEventSource;

class VerizonMediaAdBreakEventTypeImpl<E extends VerizonMediaAdBreakEvent> extends EventTypeImpl<E, VerizonMediaAdBreakEventSource> {
    VerizonMediaAdBreakEventTypeImpl(String identifierVerizonMediaAdBreakEvent, EventFactory<E, VerizonMediaAdBreakEventSource> factory) {
        super(identifierVerizonMediaAdBreakEvent, factory);
    }

    VerizonMediaAdBreakEventTypeImpl(String identifierVerizonMediaAdBreakEvent, EventFactory<E, VerizonMediaAdBreakEventSource> factory, String exceptionProcessorKey) {
        super(identifierVerizonMediaAdBreakEvent, factory, exceptionProcessorKey);
    }
}
