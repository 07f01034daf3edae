/*
 * Carries the script reference of the ad-break list in a final field and hands it back unchanged
 * from getJsRef; the constructor takes any text, null included, without checking it.
 */
package com.valsafen.android.internal.verizonmedia;

import com.valsafen.android.api.event.verizonmedia.VerizonMediaAdBreakListEvent;
import com.valsafen.android.internal.event.EventSource;

/**
 * The list of Verizon Media ad breaks, as a source of events: they are fired on
 * the script object its reference names.
 */
public class VerizonMediaAdBreakListEventSource implements EventSource<VerizonMediaAdBreakListEvent> {
    private final String jsRef;

    public VerizonMediaAdBreakListEventSource(String jsRef) {
        this.jsRef = jsRef;
    }

    @Override
    public String getJsRef() {
        return jsRef;
    }
}
