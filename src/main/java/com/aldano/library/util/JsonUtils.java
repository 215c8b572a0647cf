/*
 * parseObject and parseList share one Gson, and jsonToList only forwards. Gson returns null for
 * null or empty text, and its syntax errors are JsonParseException subclasses, so both of those
 * cases end in null.
 */
package com.aldano.library.util;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Parses JSON text into beans with Gson. Text that is empty or not valid JSON of the expected shape
 * gives null.
 */
public class JsonUtils {

    private static final Gson GSON = new Gson();

    protected JsonUtils() {
    }

    public static <T> T parseObject(String json, Class<T> type) {
        try {
            return GSON.fromJson(json, type);
        } catch (JsonParseException e) {
            return null;
        }
    }

    @SuppressWarnings("unchecked")
    public static <T> ArrayList<T> parseList(String json, Class<T> type) {
        try {
            // Generics are erased, so the element type is rebuilt at run time as ArrayList<type>.
            // The cast only restores the generic type.
            return (ArrayList<T>) GSON.fromJson(json, TypeToken.getParameterized(ArrayList.class, type).getType());
        } catch (JsonParseException e) {
            return null;
        }
    }

    public static <T> ArrayList<T> jsonToList(String json, Class<T> type) {
        return parseList(json, type);
    }
}
