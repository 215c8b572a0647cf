/*
 * Builds every toast through show, which drops empty text, runs the display on the main thread and
 * keeps the last toast in current so the next one cancels it first. The public variants only
 * choose the gravity and the vertical offset.
 */
package com.video.lizhi.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.video.lizhi.GameVideoApplication;

/**
 * Short toasts at the bottom, the centre, or the top of the screen. Callable from any thread: the
 * toast is posted to the main thread. A new toast replaces the one still showing; empty text shows
 * nothing.
 */
public class ToastUtil {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * Only the runnable reads or writes this, and the runnable always runs on the main thread.
     */
    private static Toast current;

    public static void showToast(String msg) {
        show(msg, Gravity.BOTTOM, 0);
    }

    public static void showBottomToast(String msg) {
        show(msg, Gravity.BOTTOM, 0);
    }

    public static void showCenterToast(String msg) {
        show(msg, Gravity.CENTER, 0);
    }

    public static void showTopToast(String msg) {
        show(msg, Gravity.TOP, 0);
    }

    /**
     * Centred horizontally, a quarter of the screen down from the top.
     */
    public static void showCenterTopToast(String msg) {
        // For a screen 2400 px tall the offset is 600 px. With no application instance the offset
        // is 0, but show then returns without displaying anything.
        int offset = GameVideoApplication.instance == null ? 0
                : GameVideoApplication.instance.getResources().getDisplayMetrics().heightPixels / 4;
        show(msg, Gravity.TOP | Gravity.CENTER_HORIZONTAL, offset);
    }

    private static void show(final String msg, final int gravity, final int yOffset) {
        // Nothing shows before the application instance is set, because it supplies the toast's
        // context.
        if (TextUtils.isEmpty(msg) || GameVideoApplication.instance == null) {
            return;
        }
        Runnable r = new Runnable() {
            @Override
            public void run() {
                if (current != null) {
                    current.cancel();
                }
                current = Toast.makeText(GameVideoApplication.instance, msg, Toast.LENGTH_SHORT);
                // Bottom keeps the platform's default toast position instead of pinning the toast
                // to the edge.
                if (gravity != Gravity.BOTTOM) {
                    current.setGravity(gravity, 0, yOffset);
                }
                current.show();
            }
        };
        // Same check as ThreadUtils.runOnUIThread: runs now on the main thread and posts
        // otherwise.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            MAIN.post(r);
        }
    }
}
