/*
 * Null-tolerant wrappers over org.json's opt lookups.
 */
package com.elvedex.utils;

import org.json.JSONObject;

/**
 * JSON lookups that give null instead of throwing.
 */
public class JsonUtils {

    public static JSONObject getJsonObject(JSONObject object, String key) {
        return object == null ? null : object.optJSONObject(key);
    }

    public static String getString(JSONObject object, String key) {
        // has() is checked first, so a missing key yields null instead of optString's empty
        // string.
        return object == null || !object.has(key) ? null : object.optString(key);
    }
}
