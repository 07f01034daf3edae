/*
 * Pairs an identifier with the factory that builds the matching event from a
 * VerizonMediaEventSource, optionally with an exception processor key. The bound E extends
 * VerizonMediaEvent<E> requires each event type to name itself as its own type argument.
 */
package com.valsafen.android.api.event.verizonmedia;

import com.valsafen.android.internal.event.EventFactory;
import com.valsafen.android.internal.event.EventTypeImpl;
import com.valsafen.android.internal.verizonmedia.VerizonMediaEventSource;

class VerizonMediaEventTypeImpl<E extends VerizonMediaEvent<E>> extends EventTypeImpl<E, VerizonMediaEventSource> {
    VerizonMediaEventTypeImpl(String identifierVerizonMediaEvent, EventFactory<E, VerizonMediaEventSource> factory) {
        super(identifierVerizonMediaEvent, factory);
    }

    VerizonMediaEventTypeImpl(String identifierVerizonMediaEvent, EventFactory<E, VerizonMediaEventSource> factory, String exceptionProcessorKey) {
        super(identifierVerizonMediaEvent, factory, exceptionProcessorKey);
    }
}
