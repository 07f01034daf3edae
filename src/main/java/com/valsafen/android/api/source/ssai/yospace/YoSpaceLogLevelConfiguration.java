/*
 * Holds six independent on/off flags, one for each Yospace logging category, fixed at construction
 * and read through one getter each.
 */
package com.valsafen.android.api.source.ssai.yospace;

/**
 * Which categories of Yospace debug logging are on.
 */
public class YoSpaceLogLevelConfiguration {
    private final boolean polling;
    private final boolean id3Tags;
    private final boolean parsing;
    private final boolean reports;
    private final boolean http;
    private final boolean rawXml;

    /**
     * All arguments are positional booleans, so their order matters and a swap still compiles. For
     * example, (true, false, false, false, true, false) turns on polling and HTTP logging only.
     */
    public YoSpaceLogLevelConfiguration(boolean polling, boolean id3Tags, boolean parsing,
                                        boolean reports, boolean http, boolean rawXml) {
        this.polling = polling;
        this.id3Tags = id3Tags;
        this.parsing = parsing;
        this.reports = reports;
        this.http = http;
        this.rawXml = rawXml;
    }

    public boolean isPollingEnabled() {
        return polling;
    }

    public boolean isId3TagsEnabled() {
        return id3Tags;
    }

    public boolean isParsingEnabled() {
        return parsing;
    }

    public boolean isReportsEnabled() {
        return reports;
    }

    public boolean isHttpEnabled() {
        return http;
    }

    public boolean isRawXmlEnabled() {
        return rawXml;
    }
}
