/*
 * Converts between the script side's millisecond values and Date, letting null pass through both
 * ways.
 */
package com.valsafen.android.internal.util;

import java.util.Date;

/**
 * Converts dates to and from the script side, which gives and takes them as milliseconds since
 * the epoch.
 */
public class DateUtils {
    private DateUtils() {
    }

    /**
     * Reads a number of milliseconds as the script side returned it, e.g. "1700000000000" or
     * "1.7E12". Null, "null" or any other text gives null.
     */
    public static Date parseDate(String rawResult) {
        if (rawResult == null) {
            return null;
        }
        try {
            // Parsing as a double accepts forms such as "1.7E12", and the cast truncates toward
            // zero: "1.7E12" gives 1700000000000 and "12.9" gives 12. "NaN" and "Infinity" also
            // parse, and become 0 and Long.MAX_VALUE.
            return new Date((long) Double.parseDouble(rawResult));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * The date as a script expression, e.g. "new Date(1700000000000)"; null gives "null".
     */
    public static String stringifyDate(Date date) {
        return date == null ? "null" : "new Date(" + date.getTime() + ")";
    }
}
