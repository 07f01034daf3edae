/*
 * Holds the two Yospace settings a TypedSource can carry, the stream type and the logging
 * categories. Both are fixed at construction and returned unchanged by the getters.
 */
package com.valsafen.android.api.source.ssai;

import com.valsafen.android.api.source.ssai.yospace.YoSpaceLogLevelConfiguration;

/**
 * Server-side ad insertion through Yospace.
 */
public class YoSpaceDescription extends SsaiDescription {
    private final StreamType streamType;
    private final YoSpaceLogLevelConfiguration logLevel;

    public YoSpaceDescription(StreamType streamType, YoSpaceLogLevelConfiguration logLevel) {
        this.streamType = streamType;
        this.logLevel = logLevel;
    }

    public StreamType getStreamType() {
        return streamType;
    }

    public YoSpaceLogLevelConfiguration getLogLevel() {
        return logLevel;
    }
}
