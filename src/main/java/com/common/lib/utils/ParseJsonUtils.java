package com.common.lib.utils;

import com.google.gson.Gson;

/**
 * Turns a server reply into the model class the caller names.
 */
public class ParseJsonUtils {
    private static final Gson gson = new Gson();

    public static <T> T getBean(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }
}
