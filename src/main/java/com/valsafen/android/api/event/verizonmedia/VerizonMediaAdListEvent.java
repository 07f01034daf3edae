package com.valsafen.android.api.event.verizonmedia;

/**
 * An event of the list of ads of a Verizon Media ad break.
 */
public interface VerizonMediaAdListEvent {
}
