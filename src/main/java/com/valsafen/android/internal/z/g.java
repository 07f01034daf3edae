package com.valsafen.android.internal.z;

import com.valsafen.android.api.event.verizonmedia.VerizonMediaAdEvent;
import com.valsafen.android.internal.event.EventSource;

/**
 * A Verizon Media ad, as a source of events: they are fired on
 * the script object its reference names.
 */
public class g implements EventSource<VerizonMediaAdEvent> {
    private final String jsRef;

    public g(String jsRef) {
        this.jsRef = jsRef;
    }

    @Override
    public String getJsRef() {
        return jsRef;
    }
}
