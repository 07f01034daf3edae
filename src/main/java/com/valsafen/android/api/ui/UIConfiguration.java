package com.valsafen.android.api.ui;

/**
 * Settings of the player's own user interface.
 */
public interface UIConfiguration {
}
