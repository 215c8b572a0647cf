/*
 * setup and apply hand the status bar to StatusBarUtil. setup is for a screen's first set-up,
 * while apply only re-sets the text colour, so a tab sharing the screen can switch it. register
 * and getTopActivityName share one static name. register records the calling activity at once and,
 * on the first call only, hooks the application's lifecycle callbacks so that each later resume
 * overwrites the name. The name therefore stays at the last resumed activity even after it is
 * paused or destroyed.
 */
package com.aldano.library.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

/**
 * Screen-wide helpers: the status bar set-up of the main screen and its tabs, the window feature
 * requested before a layout is set, and the name of the activity in front.
 */
public final class ActivityUtil {

    /**
     * Volatile so that a read on another thread sees the latest write from the lifecycle callback.
     */
    private static volatile String topActivityName = "";
    /**
     * Guarded by the class lock in register, so the callbacks are registered once per process.
     */
    private static boolean registered;

    private ActivityUtil() {
    }

    /** Lays the screen out under a transparent status bar, with dark text when darkText is true. */
    public static void setup(Activity activity, boolean darkText) {
        StatusBarUtil.setTransparent(activity);
        StatusBarUtil.setStatusBarMode(activity, darkText);
    }

    /** Sets the status bar text of a screen (a tab calls it when it shows). */
    public static void apply(Activity activity, boolean darkText) {
        StatusBarUtil.setStatusBarMode(activity, darkText);
    }

    /** Requests content transitions; must run before the screen sets its layout. */
    public static void prepareWindow(Activity activity) {
        // The platform refuses a feature request once content has been added to the window.
        activity.getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
    }

    /** Starts tracking which of the app's activities is in front, from this one on. */
    public static synchronized void register(Activity activity) {
        // Recorded before the guard, so a later caller is named at once even though only the first
        // call registers.
        topActivityName = activity.getClass().getName();
        if (registered) {
            return;
        }
        registered = true;
        // Registered on the application, so it outlives this activity and sees every activity of
        // the process.
        activity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity resumed) {
                topActivityName = resumed.getClass().getName();
            }

            @Override
            public void onActivityCreated(Activity a, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity a) {
            }

            @Override
            public void onActivityPaused(Activity a) {
            }

            @Override
            public void onActivityStopped(Activity a) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity a, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity a) {
            }
        });
    }

    /** The class name of the activity last resumed, or "" before {@link #register} ran. */
    public static String getTopActivityName(Context context) {
        return topActivityName;
    }
}
