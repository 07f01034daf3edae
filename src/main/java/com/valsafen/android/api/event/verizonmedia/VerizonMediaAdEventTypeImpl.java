package com.valsafen.android.api.event.verizonmedia;

import com.valsafen.android.internal.event.EventFactory;
import com.valsafen.android.internal.event.EventTypeImpl;
import com.valsafen.android.internal.z.g;

/**
 * Only forwards to the superclass, and restricts E to VerizonMediaAdEvent.
 */
class VerizonMediaAdEventTypeImpl<E extends VerizonMediaAdEvent> extends EventTypeImpl<E, g> {
    VerizonMediaAdEventTypeImpl(String identifier, EventFactory<E, g> factory) {
        super(identifier, factory);
    }

    VerizonMediaAdEventTypeImpl(String identifier, EventFactory<E, g> factory, String exceptionProcessorKey) {
        super(identifier, factory, exceptionProcessorKey);
    }
}
