/*
 * Non-null input is returned as the same instance, unchanged.
 */
package com.video.lizhi.utils.compress;

/**
 * Null-safe text: getStr gives "" for null.
 */
public class StringUtil {

    public static String getStr(String s) {
        return s == null ? "" : s;
    }
}
