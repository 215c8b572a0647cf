/*
 * Keeps its own timestamp, apart from ClickUtil and PageGuard. Starting one window back lets the
 * first request through, and an intercepted request does not move the window.
 */
package com.aldano.library.util;

import android.os.SystemClock;

/**
 * Keeps a rewarded video from being requested twice at once: a request within
 * {@link #WINDOW_MS} of the last one let through is intercepted.
 */
public final class InterceptUtil {

    public static final long WINDOW_MS = 1000;

    private static long lastTime = -WINDOW_MS;

    private InterceptUtil() {
    }

    public static synchronized boolean shouldIntercept() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastTime < WINDOW_MS) {
            return true;
        }
        lastTime = now;
        return false;
    }
}
