/*
 * Triggers haptic feedback through the activity's decor view.
 */
package com.video.lizhi.utils;

import android.app.Activity;

/**
 * Tap feedback for the main tabs and the "me" page's entries: the callers run it on each tap with
 * type 1, the haptic feedback of a virtual key press.
 */
public class VodstudioUtils {

    /** Gives the haptic feedback of the given HapticFeedbackConstants type; nothing without an activity. */
    public static void startVod(Activity activity, int type) {
        if (activity == null) {
            return;
        }
        // The boolean result, false when no feedback was given, is ignored.
        activity.getWindow().getDecorView().performHapticFeedback(type);
    }
}
