/*
 * Thin wrappers over android.util.Log. String.valueOf lets a null message log as the text null
 * instead of failing.
 */
package com.ralvedor.core.base.util;

import android.util.Log;

/**
 * The SDK's log, under the tag "fs_sdk".
 */
public class Logger {

    private static final String TAG = "fs_sdk";

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
