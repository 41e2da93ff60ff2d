/*
 * Serialises objects to JSON and parses JSON with one shared Gson. Every read path goes through
 * fromJson, which turns empty input and parse failures into null.
 */
package com.bralatec.lib_base.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

/**
 * JSON to and from objects with Gson. Reading gives null for null or empty text and for text
 * that is not the expected JSON.
 */
public class JsonUtil {

    /**
     * Gson instances are thread-safe, so this single instance serves every caller.
     */
    private static final Gson GSON = new Gson();

    public static Gson getGson() {
        return GSON;
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T toObj(String json, Class<T> clazz) {
        return fromJson(json, clazz);
    }

    public static <T> T toObj(String json, Type type) {
        return fromJson(json, type);
    }

    public static <T> List<T> toList(String json, Class<T> clazz) {
        // getParameterized builds List<clazz> at runtime, because a TypeToken literal cannot
        // capture a type parameter.
        return fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
    }

    public static Map<String, String> toMap(String json) {
        return fromJson(json, new TypeToken<Map<String, String>>() {
        }.getType());
    }

    public static <V> Map<String, V> toMap(String json, Class<V> valueClass) {
        return fromJson(json, TypeToken.getParameterized(Map.class, String.class, valueClass).getType());
    }

    private static <T> T fromJson(String json, Type type) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return GSON.fromJson(json, type);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
