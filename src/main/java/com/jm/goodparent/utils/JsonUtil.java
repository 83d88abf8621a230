/*
 * Converts between objects and JSON, building a fresh Gson for each call.
 */
package com.jm.goodparent.utils;

import com.google.gson.Gson;
import com.ta.utdid2.android.utils.StringUtils;

public class JsonUtil {

    public static <T> T parse(String json, Class<T> clazz) {
        T result = null;
        Gson gson = new Gson();
        // Input that is empty, or that does not start with [ or {, returns null without reaching
        // Gson.
        if (!StringUtils.isEmpty(json) && (json.startsWith("[") || json.startsWith("{"))) {
            result = gson.fromJson(json, clazz);
        }
        return result;
    }

    public static String toJson(Object src) {
        Gson gson = new Gson();
        return gson.toJson(src);
    }
}
