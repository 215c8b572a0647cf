/*
 * Thin wrappers over MobclickAgent.onEvent that always pass it a map of String to String, built
 * from a single pair or from an arbitrary attribute map.
 */
package com.video.lizhi.utils;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends a named event to Umeng analytics, with no attributes, with one key and value, or with a
 * map of attributes (values sent as text).
 */
public class UMUpLog {

    public static void upLog(Context context, String event) {
        MobclickAgent.onEvent(context, event);
    }

    public static void upLog(Context context, String event, String key, String value) {
        HashMap<String, String> map = new HashMap<>();
        map.put(key, value);
        MobclickAgent.onEvent(context, event, map);
    }

    public static void upLog(Context context, String event, Map<String, ?> attributes) {
        HashMap<String, String> map = new HashMap<>();
        // A null map sends the event with an empty attribute map.
        if (attributes != null) {
            for (Map.Entry<String, ?> entry : attributes.entrySet()) {
                // String.valueOf turns each value into text, so a number 3 is sent as 3 and a null
                // value as the text null.
                map.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        MobclickAgent.onEvent(context, event, map);
    }
}
