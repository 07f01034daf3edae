package com.valsafen.android.api.player.track.mediatrack.quality;

/**
 * A quality (rendition) of a video track.
 */
public interface VideoQuality {
}
