/*
 * Maps the active network reported by ConnectivityManager to the bid request's connection code.
 * Mobile networks are split further by their telephony subtype in mobileType. Any exception while
 * querying, such as a missing permission, falls back to 0 rather than -1.
 */
package com.ralvedor.core.base.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * Connection type in the bid request's numbering: 0 unknown, 1 ethernet, 2 wifi, 3 cellular of
 * unknown generation, 4 2G, 5 3G, 6 4G, 7 5G; -1 when there is no context or no connection.
 */
public class NetworkUtils {

    public static int getNetworkType(Context context) {
        if (context == null) return -1;
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            // A network that exists but is still connecting counts as no connection.
            if (info == null || !info.isConnected()) return -1;
            switch (info.getType()) {
                case ConnectivityManager.TYPE_ETHERNET:
                    return 1;
                case ConnectivityManager.TYPE_WIFI:
                    return 2;
                case ConnectivityManager.TYPE_MOBILE:
                    // Example: a mobile network with subtype LTE gives 6, and one whose subtype is
                    // not listed in mobileType gives 3.
                    return mobileType(info.getSubtype());
                default:
                    // Any other transport, for example VPN or Bluetooth, is reported as unknown.
                    return 0;
            }
        } catch (Exception e) {
            return 0;
        }
    }

    private static int mobileType(int subtype) {
        switch (subtype) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return 4;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return 5;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return 6;
            // The constant is inlined at compile time, so the code also runs on older devices,
            // which simply never report this subtype.
            case TelephonyManager.NETWORK_TYPE_NR:
                return 7;
            default:
                return 3;
        }
    }
}
