/*
 * Sends all JSON conversion through one shared Gson instance, which Gson allows several threads to
 * use at once.
 */
package com.valsafen.android.internal.util.json;

import com.google.gson.Gson;

/**
 * Turns objects into JSON for the script side and back. Null members are left out; null gives
 * "null".
 */
public class JsonSerializer {
    private static final Gson GSON = new Gson();

    private JsonSerializer() {
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    /**
     * @throws com.google.gson.JsonSyntaxException when the text is not JSON of that class
     */
    public static <T> T fromJson(String json, Class<T> classOfT) {
        // A null text gives null rather than an exception.
        return GSON.fromJson(json, classOfT);
    }
}
