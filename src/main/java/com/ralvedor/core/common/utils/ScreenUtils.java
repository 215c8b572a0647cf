/*
 * Holds one process-wide context in a static field. init must run before getContext,
 * getPreferences or DeviceInfo's readers, which otherwise see null. The handler is created when
 * the class loads and is bound to the main looper, so runOnMainThread works from any thread. The
 * Activity-based size methods read the activity they are given, not the kept context.
 */
package com.ralvedor.core.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Display;

/**
 * Holds the application context given at init, the SDK's preferences, the main-thread handler and
 * screen sizes.
 */
public class ScreenUtils {

    private static final String PREFS_NAME = "fs_sdk";

    private static Context context;
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Keeps the application context. The orientation flag is not needed by anything here.
     */
    public static void init(Context ctx, boolean isLandscape) {
        // The application context is kept rather than an activity, so the static field never holds
        // a finished activity. ctx itself is kept only when it has no application context.
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    public static Context getContext() {
        return context;
    }

    /**
     * The SDK's preferences, or null before init.
     */
    public static SharedPreferences getPreferences() {
        if (context == null) return null;
        // MODE_PRIVATE keeps the file private to this app, and later calls with the same name
        // return the same instance.
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Runs the task at once when called on the main thread, otherwise posts it there.
     */
    public static void runOnMainThread(Runnable task) {
        // Comparing loopers identifies the main thread. Running inline there keeps the call order,
        // while tasks from other threads are queued to run later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            mainHandler.post(task);
        }
    }

    /**
     * Width and height in pixels; with realSize the whole display, system bars included,
     * otherwise the area available to the app.
     */
    public static int[] getScreenSize(Activity activity, boolean realSize) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        if (realSize) {
            display.getRealSize(size);
        } else {
            display.getSize(size);
        }
        // Index 0 is the width and index 1 the height, both in the current orientation.
        return new int[]{size.x, size.y};
    }

    public static int getScreenWidth(Activity activity) {
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getScreenHeight(Activity activity) {
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }
}
