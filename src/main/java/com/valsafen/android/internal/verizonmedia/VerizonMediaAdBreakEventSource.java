/*
 * Holds the script reference for one ad break, set once at construction and returned unchanged by
 * getJsRef; nothing checks it, so any text given, null included, is kept.
 */
package com.valsafen.android.internal.verizonmedia;

import com.valsafen.android.api.event.verizonmedia.VerizonMediaAdBreakEvent;
import com.valsafen.android.internal.event.EventSource;

/**
 * A Verizon Media ad break, as a source of events: they are fired on
 * the script object its reference names.
 */
public class VerizonMediaAdBreakEventSource implements EventSource<VerizonMediaAdBreakEvent> {
    private final String jsRef;

    public VerizonMediaAdBreakEventSource(String jsRef) {
        this.jsRef = jsRef;
    }

    @Override
    public String getJsRef() {
        return jsRef;
    }
}
