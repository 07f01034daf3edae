package com.valsafen.android.api.event.verizonmedia;

/**
 * Fired when a Verizon Media ping fails.
 */
public interface VerizonMediaPingErrorEvent extends VerizonMediaEvent<VerizonMediaPingErrorEvent> {
}
