/*
 * Every load goes through one stateless shared instance: each call first checks that its context
 * can still take a Glide request, and it does nothing when it cannot. It then hands the URL and
 * target view to Glide. The placeholder variant shows the same drawable while the picture loads
 * and when it fails, and loadim only forwards to the plain load.
 */
package com.video.lizhi.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads pictures from a URL into image views with Glide, optionally showing a placeholder while
 * loading and when the load fails. Loads for a screen that is already closing are skipped, since
 * Glide refuses them.
 */
public class BitmapLoader {

    /**
     * Holds no state, so one instance serves every caller and thread.
     */
    private static final BitmapLoader INSTANCE = new BitmapLoader();

    public static BitmapLoader ins() {
        return INSTANCE;
    }

    public void loadImage(Context context, String url, ImageView imageView) {
        // A missing view is skipped just like a closing screen, so callers can pass views that may
        // already be gone.
        if (isGone(context) || imageView == null) {
            return;
        }
        Glide.with(context).load(url).into(imageView);
    }

    public void loadImage(Context context, String url, int placeholder, ImageView imageView) {
        if (isGone(context) || imageView == null) {
            return;
        }
        // One resource serves both slots, so a failed load looks the same as one still in
        // progress.
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder).into(imageView);
    }

    /**
     * The same load as {@link #loadImage(Context, String, ImageView)}.
     */
    public void loadim(Context context, String url, ImageView imageView) {
        loadImage(context, url, imageView);
    }

    private static boolean isGone(Context context) {
        if (context == null) {
            return true;
        }
        // Only an Activity can be finishing; an application or service context always goes on to
        // the load.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return activity.isFinishing() || activity.isDestroyed();
        }
        return false;
    }
}
