/*
 * Each call builds its own formatter in the device time zone with Locale.US, so the text keeps
 * ASCII digits and no formatter is shared between threads.
 */
package com.ralvedor.core.base.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Current local time as "yyyy-MM-dd HH:mm:ss", for error reports. The three names are the same
 * call.
 */
public class TimeHelper {

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    public static String getCurrentTime() {
        return now();
    }

    public static String currentTime() {
        return now();
    }
}
