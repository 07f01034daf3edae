/*
 * Lets callers of Player's command overloads run code once the command is done.
 */
package com.valsafen.android.api.player;

/**
 * Called once the player has carried out a command; it carries no result.
 */
public interface DoneCallback {
    void handleResult();
}
