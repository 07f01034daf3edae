package com.valsafen.android.api.event.verizonmedia;

/**
 * An event of the player's Verizon Media functions. The bound ties each event to its own type, so
 * the event types keep distinct type arguments.
 */
public interface VerizonMediaEvent<E extends VerizonMediaEvent<E>> {
}
