/*
 * The watcher registers a content observer on external images and, on each change, queries the
 * file path of the changed entry. Paths containing "screenshot" go to the listener on the main
 * thread. register and unregister are guarded by a flag, so repeated calls are harmless.
 */
package com.video.lizhi.utils;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

/**
 * Notices when the user takes a screenshot: while registered it watches new pictures in the media
 * store and reports one whose path names a screenshot folder.
 */
public class ScreenShot {

    public interface OnScreenShotListener {
        void onShot(String path);
    }

    private final Context context;
    private final OnScreenShotListener listener;
    private final ContentObserver observer;
    /**
     * Keeps a double register from adding the observer twice, and an unregister from running when
     * nothing is registered.
     */
    private boolean registered;

    public ScreenShot(Context context, OnScreenShotListener listener) {
        // The application context is stored, so a long-lived watcher does not hold a screen.
        this.context = context.getApplicationContext();
        this.listener = listener;
        // A Handler on the main looper makes onChange, and so the listener, run on the main
        // thread.
        this.observer = new ContentObserver(new Handler(Looper.getMainLooper())) {
            @Override
            public void onChange(boolean selfChange, Uri uri) {
                check(uri);
            }
        };
    }

    public void register() {
        if (!registered) {
            // notifyForDescendants true is needed for changes to single image URIs below this one
            // to reach onChange.
            context.getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, observer);
            registered = true;
        }
    }

    public void unregister() {
        if (registered) {
            context.getContentResolver().unregisterContentObserver(observer);
            registered = false;
        }
    }

    private void check(Uri uri) {
        // Some changes come with no URI, and there is then nothing to look up.
        if (uri == null) {
            return;
        }
        // The cursor is closed by try-with-resources, and query may return null, which is checked
        // next.
        try (Cursor cursor = context.getContentResolver().query(uri,
                new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(0);
                // Lowercasing lets "Screenshots" and "screenshot" both match.
                if (path != null && path.toLowerCase().contains("screenshot")) {
                    listener.onShot(path);
                }
            }
        } catch (SecurityException e) {
            // no storage permission: nothing can be read
        }
    }
}
