/*
 * Keeps the player and view container it was made with for its whole life; both fields are final,
 * so one bridge never moves to another player or container.
 */
package com.valsafen.android.internal.exoplayer.texttrack;

import android.view.ViewGroup;

import com.valsafen.android.internal.player.PlayerImpl;

/**
 * Carries the text tracks of natively played media to the player, whose views live in the given
 * container.
 */
public class TextTrackBridge {
    private final PlayerImpl player;
    private final ViewGroup container;

    public TextTrackBridge(PlayerImpl player, ViewGroup container) {
        this.player = player;
        this.container = container;
    }
}
