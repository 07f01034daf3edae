/*
 * Wraps one JSONObject and answers typed lookups on it. Both constructors end up holding an
 * object, since parse replaces null or malformed text, or a JSON array, with a new empty object.
 */
package com.valsafen.android.internal.util.json.reader;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the data the script side sent with an event, a JSON object. Missing members read as
 * null, false, NaN or 0; text that is not a JSON object reads as an empty object.
 */
public class EventContext {
    private final JSONObject object;

    public EventContext(String json) {
        this(parse(json));
    }

    public EventContext(JSONObject object) {
        this.object = object;
    }

    private static JSONObject parse(String json) {
        if (json == null) {
            return new JSONObject();
        }
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    public String getString(String key) {
        // isNull is true both for a missing key and for a JSON null, so both give null. Other
        // values, such as the number 5, come back as text, "5".
        return object.isNull(key) ? null : object.optString(key);
    }

    public boolean getBoolean(String key) {
        return object.optBoolean(key);
    }

    public double getDouble(String key) {
        return object.optDouble(key);
    }

    public int getInt(String key) {
        // A fractional number is truncated, so 2.9 reads as 2.
        return object.optInt(key);
    }

    /**
     * The member as a context of its own, or null when it is not an object.
     */
    public EventContext getObject(String key) {
        JSONObject member = object.optJSONObject(key);
        // The child wraps the same JSONObject, not a copy of it.
        return member == null ? null : new EventContext(member);
    }
}
