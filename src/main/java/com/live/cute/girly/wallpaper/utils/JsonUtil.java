package com.live.cute.girly.wallpaper.utils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

public final class JsonUtil {
    /** The parsed bean, or null when the text is not valid JSON for it. */
    public static <T> T parseJsonToBean(String json, Class<T> type) {
        try {
            return new Gson().fromJson(json, type);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
