/*
 * Returns cache folders: the current cache prefers external app-specific storage when it is
 * mounted and falls back to the internal cache, while the second getter always gives the internal
 * cache.
 */
package com.video.lizhi.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * The app's cache folders. getCacheDirectory is where cached media lives now (the external
 * app-specific cache when storage is mounted, else the internal cache); getTrueCacheDirectory is
 * the internal cache, where older versions kept it.
 */
public class StorageUtils {

    public static File getCacheDirectory(Context context) {
        File dir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            // getExternalCacheDir may still return null when mounted, and that case falls through
            // to the internal cache.
            dir = context.getExternalCacheDir();
        }
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return dir;
    }

    public static File getTrueCacheDirectory(Context context) {
        // Always internal, whatever the state of external storage.
        return context.getCacheDir();
    }
}
