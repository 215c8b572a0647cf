/*
 * getDownloadDir prefers the app's external download folder and falls back to a folder of the same
 * name under internal files, creating the folder either way. getAvailableSize reports the free
 * space of the shared external storage root, which need not be where that folder is.
 */
package com.aldano.library.util;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.util.Locale;

/**
 * Where downloads are kept and how much room is left for them.
 */
public final class FileUtils {

    private FileUtils() {
    }

    /** The app's download folder on external storage, or in its internal files when none is mounted. */
    public static File getDownloadDir(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        // getExternalFilesDir gives null when shared storage is not available.
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_DOWNLOADS);
        }
        dir.mkdirs();
        return dir;
    }

    /** The free space on external storage, e.g. "12.3GB" or "512.0MB". */
    public static String getAvailableSize() {
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        double mb = stat.getAvailableBytes() / 1024.0 / 1024.0;
        // 1024 MB and over shows in GB: 12600 MB is 12.3GB.
        if (mb >= 1024) {
            return String.format(Locale.CHINA, "%.1fGB", mb / 1024);
        }
        return String.format(Locale.CHINA, "%.1fMB", mb);
    }
}
