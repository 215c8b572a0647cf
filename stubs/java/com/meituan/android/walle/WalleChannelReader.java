// Stand-in for Walle's WalleChannelReader (com.meituan.android.walle): only the member the app calls.
// Walle reads the channel written into the APK's signing block; here the channel is read from the
// manifest's UMENG_CHANNEL meta-data, the one channel entry the app keeps there.
package com.meituan.android.walle;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public final class WalleChannelReader {

    private WalleChannelReader() {
    }

    /** The package's channel, or null when it has none. */
    public static String getChannel(Context context) {
        if (context == null) {
            return null;
        }
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData == null || info.metaData.get("UMENG_CHANNEL") == null) {
                return null;
            }
            return info.metaData.get("UMENG_CHANNEL").toString();
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
