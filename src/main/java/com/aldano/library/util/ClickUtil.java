/*
 * One static timestamp serves the whole process. An accepted tap on any button, through
 * isFastClick, isDoubleClick or the DoubleClickUtil subclass, blocks taps on every other button
 * within the window.
 */
package com.aldano.library.util;

import android.os.SystemClock;

/**
 * Guards against repeated taps: a click within {@link #FAST_CLICK_WINDOW_MS} of the last one let
 * through is reported as fast, and the caller drops it.
 */
public class ClickUtil {

    public static final long FAST_CLICK_WINDOW_MS = 500;

    /**
     * Starts one window in the past so the first click passes: at elapsedRealtime 0, 0 - (-500) =
     * 500 is not under 500.
     */
    private static long lastClickTime = -FAST_CLICK_WINDOW_MS;

    protected ClickUtil() {
    }

    /** True when this click follows the last accepted one within the window; else records it. */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < FAST_CLICK_WINDOW_MS) {
            return true;
        }
        // Only accepted taps move the timestamp. With taps every 300 ms, the taps at 0 and 600
        // pass and the one at 300 is dropped.
        lastClickTime = now;
        return false;
    }

    /** The second tap of a double tap: the same guard as {@link #isFastClick()}. */
    public static boolean isDoubleClick() {
        return isFastClick();
    }
}
