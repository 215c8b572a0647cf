/*
 * Wraps the library's dp/px conversions and reads the install channel from the app's own manifest
 * meta-data, falling back to the caller's default.
 */
package com.video.lizhi.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.aldano.library.util.DensityUtil;

/**
 * Sizes in dp and pixels (the conversions of {@link DensityUtil}), and the install channel.
 */
public class DeviceUtil {

    public static int dipToPixel(float dip, Context context) {
        return DensityUtil.dip2px(dip, context);
    }

    public static int pixelToDip(float px, Context context) {
        // px2dip takes the context first, unlike dip2px, hence the swapped arguments.
        return DensityUtil.px2dip(context, px);
    }

    /**
     * The channel written in the manifest's UMENG_CHANNEL meta-data, or defValue when there is none.
     */
    public static String getChannelName(Context context, String defValue) {
        if (context == null) {
            return defValue;
        }
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                // The value is read with get, not getString, because a numeric value in the
                // manifest is stored as a number and getString would not return it; toString
                // covers both kinds.
                Object channel = info.metaData.get("UMENG_CHANNEL");
                if (channel != null && !TextUtils.isEmpty(channel.toString())) {
                    return channel.toString();
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // our own package is always there
        }
        return defValue;
    }
}
