package com.valsafen.android.api.player.track.mediatrack;

/**
 * The player's list of audio or video tracks.
 *
 * @param <Q> the type of the tracks' qualities
 */
public interface MediaTrackList<Q> {
}
