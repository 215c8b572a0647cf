/*
 * Keeps its own timestamp, apart from the click and intercept guards, and every page that calls it
 * shares that timestamp. The first call passes because the timestamp starts one window back, and a
 * skipped call does not move it.
 */
package com.aldano.library.util;

import android.os.SystemClock;

/**
 * Keeps a page from refreshing twice in a row when it is shown again at once: a refresh within
 * {@link #WINDOW_MS} of the last one let through is skipped.
 */
public final class PageGuard {

    public static final long WINDOW_MS = 500;

    private static long lastTime = -WINDOW_MS;

    private PageGuard() {
    }

    public static synchronized boolean shouldSkip() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastTime < WINDOW_MS) {
            return true;
        }
        lastTime = now;
        return false;
    }
}
