package com.valsafen.android.api.event.verizonmedia;

/**
 * An event of a Verizon Media ad break.
 */
public interface VerizonMediaAdBreakEvent {
}
