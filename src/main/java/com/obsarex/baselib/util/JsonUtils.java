package com.obsarex.baselib.util;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

/**
 * Gson helpers. getString/getString2 and fromJson/fromJson2 are the same operation under the two
 * names the callers use.
 */
public class JsonUtils {
    private static final Gson gson = new Gson();

    /**
     * Returns the value of a top-level key as text (an object or array as its JSON), or null when
     * the text is no JSON object or lacks the key.
     */
    public static String getString(String json, String key) {
        try {
            JsonElement element = new JsonParser().parse(json);
            if (!element.isJsonObject()) {
                return null;
            }
            JsonElement value = ((JsonObject) element).get(key);
            if (value == null || value.isJsonNull()) {
                return null;
            }
            return value.isJsonPrimitive() ? value.getAsString() : value.toString();
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static String getString2(String json, String key) {
        return getString(json, key);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        try {
            return gson.fromJson(json, clazz);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    public static <T> T fromJson2(String json, Class<T> clazz) {
        return fromJson(json, clazz);
    }

    public static <T> List<T> fromJsonList(String json, Type type) {
        return gson.fromJson(json, type);
    }

    public static String toJsonList(List<?> list) {
        return gson.toJson(list);
    }

    public static Map<?, ?> fromJsonMap(String json, Type type) {
        return gson.fromJson(json, type);
    }

    public static String toJsonMap(Map<?, ?> map) {
        return gson.toJson(map);
    }
}
