/*
 * Parses JSON with the inherited Gson helpers under the names the app uses.
 */
package com.video.lizhi.utils;

import com.aldano.library.util.JsonUtils;

/**
 * The app's name for the Gson parsing of {@link JsonUtils}: json2Bean is parseObject, and
 * jsonToList reads a JSON array into a list. Text that is empty or not valid gives null.
 */
public class GsonUtils extends JsonUtils {

    private GsonUtils() {
    }

    public static <T> T json2Bean(String json, Class<T> clazz) {
        // Identical to parseObject; it exists only for the name.
        return parseObject(json, clazz);
    }
}
