package com.valsafen.android.api.event.verizonmedia;

import com.valsafen.android.internal.event.EventFactory;
import com.valsafen.android.internal.event.EventTypeImpl;
import com.valsafen.android.internal.z.d;

/**
 * Only forwards to the superclass, and restricts E to VerizonMediaAdBreakListEvent.
 */
class VerizonMediaAdBreakListEventTypeImpl<E extends VerizonMediaAdBreakListEvent> extends EventTypeImpl<E, d> {
    VerizonMediaAdBreakListEventTypeImpl(String identifier, EventFactory<E, d> factory) {
        super(identifier, factory);
    }

    /**
     * Takes an exception processor key. Both list types below use this form.
     */
    VerizonMediaAdBreakListEventTypeImpl(String identifier, EventFactory<E, d> factory, String exceptionProcessorKey) {
        super(identifier, factory, exceptionProcessorKey);
    }
}
