/*
 * Wraps a fixed executor with at least one worker. submit hands a task to whichever worker is
 * free, and tasks beyond the worker count wait in the executor's queue.
 */
package com.ralvedor.core.base;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Fixed-size pool of worker threads that run the SDK's tasks.
 */
public class ThreadPool {

    /**
     * Default number of worker threads.
     */
    public static int threadCount = 3;

    /**
     * All workers share the thread name fs_sdk-pool, so log lines cannot tell them apart.
     */
    private final ExecutorService executor;

    /**
     * The context is the one the SDK was started with; the threads need nothing from it.
     */
    public ThreadPool(Context context, int threads) {
        // Daemon threads, so pending reports never keep the process alive.
        this.executor = Executors.newFixedThreadPool(Math.max(1, threads), r -> {
            Thread t = new Thread(r, "fs_sdk-pool");
            t.setDaemon(true);
            return t;
        });
    }

    public void submit(AbstractTask task) {
        executor.execute(task);
    }
}
