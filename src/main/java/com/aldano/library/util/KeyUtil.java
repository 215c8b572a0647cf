/*
 * getKey asks the package manager for this app's info with its meta-data. Every missing step (the
 * package, the meta-data bundle or the entry) ends in an empty string, so callers never get null.
 */
package com.aldano.library.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * The key that signs the play-list service's timed requests. It is not in the code: it is read
 * from the app manifest's meta-data "ng_sign_key", and is "" when the build sets none.
 */
public final class KeyUtil {

    private KeyUtil() {
    }

    public static String getKey(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            String key = info.metaData == null ? null : info.metaData.getString("ng_sign_key");
            return key == null ? "" : key;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
