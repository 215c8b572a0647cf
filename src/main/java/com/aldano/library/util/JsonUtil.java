/*
 * Adds nothing; its calls resolve to JsonUtils and its shared Gson.
 */
package com.aldano.library.util;

/**
 * The name the video filter list parses under: {@link JsonUtils}.
 */
public final class JsonUtil extends JsonUtils {

    private JsonUtil() {
    }
}
