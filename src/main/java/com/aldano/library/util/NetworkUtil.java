/*
 * Both calls forward to NetWorkUtils, which decides what counts as connected; this class only maps
 * its codes to text.
 */
package com.aldano.library.util;

import android.content.Context;

/**
 * The device's connection with its kind as text: "not_net" without a connection, "wifi", "2g",
 * "3g", "4g", or "normal" for any other connected network.
 */
public final class NetworkUtil {

    private NetworkUtil() {
    }

    public static boolean isNetworkAvailable(Context context) {
        return NetWorkUtils.isNetworkAvailable(context);
    }

    public static String getNetworkType(Context context) {
        switch (NetWorkUtils.getNetworkType(context)) {
            case NetWorkUtils.NETWORK_NONE:
                return "not_net";
            case NetWorkUtils.NETWORK_WIFI:
                return "wifi";
            case NetWorkUtils.NETWORK_2G:
                return "2g";
            case NetWorkUtils.NETWORK_3G:
                return "3g";
            case NetWorkUtils.NETWORK_4G:
                return "4g";
            default:
                // NETWORK_OTHER and any code not listed above land here.
                return "normal";
        }
    }
}
