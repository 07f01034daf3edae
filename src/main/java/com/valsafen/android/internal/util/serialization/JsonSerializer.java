package com.valsafen.android.internal.util.serialization;

import com.google.gson.Gson;

/**
 * Turns objects into JSON for script expressions. Null members are left out; null gives "null".
 */
public class JsonSerializer {
    private static final Gson GSON = new Gson();

    private JsonSerializer() {
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
