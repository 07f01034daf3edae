package com.valsafen.android.api.player.track.mediatrack.quality;

/**
 * A quality (rendition) of an audio track.
 */
public interface AudioQuality {
}
