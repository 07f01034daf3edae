package com.valsafen.android.api.player.track.texttrack;

/**
 * The text tracks of the current source, in the player's order.
 */
public interface TextTrackList extends Iterable<TextTrack> {
    /**
     * @throws IndexOutOfBoundsException when there is no track at the index
     */
    TextTrack getItem(int index);
}
