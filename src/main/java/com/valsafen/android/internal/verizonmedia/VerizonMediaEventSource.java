/*
 * Keeps the script reference it is built with ("player.verizonMedia" in VerizonMediaController) in
 * a final field and returns it unchanged from getJsRef.
 */
package com.valsafen.android.internal.verizonmedia;

import com.valsafen.android.api.event.verizonmedia.VerizonMediaEvent;
import com.valsafen.android.internal.event.EventSource;

/**
 * The player's Verizon Media object, as a source of events: they are fired on
 * the script object its reference names.
 */
public class VerizonMediaEventSource implements EventSource<VerizonMediaEvent> {
    private final String jsRef;

    public VerizonMediaEventSource(String jsRef) {
        this.jsRef = jsRef;
    }

    @Override
    public String getJsRef() {
        return jsRef;
    }
}
