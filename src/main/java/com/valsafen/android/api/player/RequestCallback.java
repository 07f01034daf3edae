/*
 * Receives the answer of a Player request method, typed by that request.
 */
package com.valsafen.android.api.player;

/**
 * Receives the result of a request to the player.
 *
 * @param <T> the type of the result
 */
public interface RequestCallback<T> {
    void handleResult(T result);
}
