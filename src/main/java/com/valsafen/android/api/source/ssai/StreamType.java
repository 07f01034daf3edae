/*
 * Used by YoSpaceDescription to say whether its stream is on demand or live.
 */
package com.valsafen.android.api.source.ssai;

/**
 * Whether a server-side ad inserted stream is on demand or live.
 */
public enum StreamType {
    VOD,
    LIVE
}
