/*
 * Keeps the ad list's script reference in a final field, set by the constructor without any check,
 * and returns it unchanged from getJsRef, null included.
 */
package com.valsafen.android.internal.verizonmedia;

import com.valsafen.android.api.event.verizonmedia.VerizonMediaAdListEvent;
import com.valsafen.android.internal.event.EventSource;

/**
 * A list of Verizon Media ads, as a source of events: they are fired on
 * the script object its reference names.
 */
public class VerizonMediaAdListEventSource implements EventSource<VerizonMediaAdListEvent> {
    private final String jsRef;

    public VerizonMediaAdListEventSource(String jsRef) {
        this.jsRef = jsRef;
    }

    @Override
    public String getJsRef() {
        return jsRef;
    }
}
