package com.valsafen.android.api.event.verizonmedia;

/**
 * An event of the list of Verizon Media ad breaks.
 */
public interface VerizonMediaAdBreakListEvent {
}
