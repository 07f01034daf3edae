package com.valsafen.android.api.event.verizonmedia;

/**
 * Fired when Verizon Media answers a ping.
 */
public interface VerizonMediaPingResponseEvent extends VerizonMediaEvent<VerizonMediaPingResponseEvent> {
}
