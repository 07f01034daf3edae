package com.valsafen.android.internal.z;

import com.valsafen.android.api.event.verizonmedia.VerizonMediaAdBreakListEvent;
import com.valsafen.android.internal.event.EventSource;

/**
 * The list of Verizon Media ad breaks, as a source of events: they are fired on
 * the script object its reference names.
 */
public class d implements EventSource<VerizonMediaAdBreakListEvent> {
    private final String jsRef;

    public d(String jsRef) {
        this.jsRef = jsRef;
    }

    @Override
    public String getJsRef() {
        return jsRef;
    }
}
