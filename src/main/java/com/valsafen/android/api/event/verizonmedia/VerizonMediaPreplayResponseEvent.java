package com.valsafen.android.api.event.verizonmedia;

/**
 * Fired when Verizon Media answers the preplay request of a source.
 */
public interface VerizonMediaPreplayResponseEvent extends VerizonMediaEvent<VerizonMediaPreplayResponseEvent> {
}
