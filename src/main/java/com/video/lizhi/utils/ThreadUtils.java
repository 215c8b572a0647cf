/*
 * Wraps one app-wide cached thread pool and a main-looper Handler so callers can move work off the
 * UI thread or onto it.
 */
package com.video.lizhi.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Runs work on a shared background pool or on the main thread.
 */
public class ThreadUtils {

    /**
     * A cached pool starts a new thread whenever no idle one is free and reuses idle ones, so
     * submitted tasks never wait behind each other.
     */
    private static final ExecutorService POOL = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static Future<?> runOnThreadPool(Runnable runnable) {
        return POOL.submit(runnable);
    }

    /**
     * The Future yields the callable's result, or rethrows its exception from get.
     */
    public static <T> Future<T> runOnThreadPool(Callable<T> callable) {
        return POOL.submit(callable);
    }

    /**
     * Runs at once when called on the main thread, else posts to it.
     */
    public static void runOnUIThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // On the main thread the runnable runs synchronously, before this method returns.
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }

    /**
     * Always posts to the main thread, so the work runs after the caller returns.
     */
    public static void runOnUIThreadByThreadPool(Runnable runnable) {
        MAIN.post(runnable);
    }
}
