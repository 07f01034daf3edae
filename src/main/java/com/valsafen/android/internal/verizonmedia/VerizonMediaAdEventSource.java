/*
 * Keeps one ad's script reference in a final field and returns it unchanged from getJsRef; any
 * text the constructor receives, null included, is kept as given.
 */
package com.valsafen.android.internal.verizonmedia;

import com.valsafen.android.api.event.verizonmedia.VerizonMediaAdEvent;
import com.valsafen.android.internal.event.EventSource;

/**
 * A Verizon Media ad, as a source of events: they are fired on
 * the script object its reference names.
 */
public class VerizonMediaAdEventSource implements EventSource<VerizonMediaAdEvent> {
    private final String jsRef;

    public VerizonMediaAdEventSource(String jsRef) {
        this.jsRef = jsRef;
    }

    @Override
    public String getJsRef() {
        return jsRef;
    }
}
