/*
 * Reads the versionCode of the package info the system keeps for this app's own package. The
 * name-not-found case yields 0 instead of an exception, so 0 means unknown.
 */
package com.aldano.library.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Facts about the installed app.
 */
public final class AppUtil {

    private AppUtil() {
    }

    /** The app's versionCode from its package info, or 0 when it cannot be read. */
    @SuppressWarnings("deprecation")
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
