/*
 * Parses the text once in the constructor and falls back to an empty array, so the field is never
 * null.
 */
package com.valsafen.android.internal.util.json.reader;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Reads a JSON array the script side returned. Null, "null" or text that is not a JSON array
 * reads as an empty array.
 */
public class JsonArrayReader {
    private final JSONArray array;

    public JsonArrayReader(String json) {
        JSONArray parsed = new JSONArray();
        if (json != null) {
            try {
                parsed = new JSONArray(json);
            } catch (JSONException e) {
                // not an array, keep it empty
            }
        }
        this.array = parsed;
    }

    public JSONArray getInternalJsonArray() {
        // Returns the held array itself, so changes made by the caller show in later reads.
        return array;
    }
}
