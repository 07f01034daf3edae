// Stand-in for the Google Cast framework (not available here): only the members this app calls.
package com.google.android.gms.cast;

/**
 * A text, audio or video track of a media item. The app sends no tracks, so the stand-in holds
 * none of their fields.
 */
public final class MediaTrack {
}
