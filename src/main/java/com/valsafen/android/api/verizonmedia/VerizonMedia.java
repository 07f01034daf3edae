package com.valsafen.android.api.verizonmedia;

/**
 * The player's Verizon Media functions.
 */
public interface VerizonMedia {
}
