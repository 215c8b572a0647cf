/*
 * Each getter reads one identifier from a system service and turns a missing service, a null value
 * or a refused permission into "". getOneDeviceId combines two of them into one id that is never
 * null.
 */
package com.video.lizhi.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

/**
 * Device identifiers handed to the ad networks and the feedback service. Identifiers the system
 * withholds (no permission, or not given to apps on newer Android) come back as "".
 */
public class PhoneInfoUtil {

    public static String getAndroidId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // ANDROID_ID can be null when the setting is absent, and callers expect a string.
        return id == null ? "" : id;
    }

    /** The IMEI. */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getDeviceID(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // A missing telephony service gives "" instead of a crash.
            String id = tm == null ? null : tm.getDeviceId();
            return id == null ? "" : id;
        } catch (SecurityException e) {
            return "";
        }
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getMacAddress(Context context) {
        try {
            // The Wi-Fi service is taken from the application context, so no activity is held by
            // it.
            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
            String mac = info == null ? null : info.getMacAddress();
            // Each null in the chain (service, connection info, address) ends as "".
            return mac == null ? "" : mac;
        } catch (SecurityException e) {
            return "";
        }
    }

    /** The IMSI, whose first five digits name the mobile operator. */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getProvidersNameCode(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imsi = tm == null ? null : tm.getSubscriberId();
            // Without a SIM, or without permission, this is "".
            return imsi == null ? "" : imsi;
        } catch (SecurityException e) {
            return "";
        }
    }

    /** One id for this device: the IMEI when the system gives it, else the ANDROID_ID. */
    public static String getOneDeviceId(Context context) {
        String id = getDeviceID(context);
        // An empty IMEI, whether refused or absent, falls back to ANDROID_ID, so the result is
        // never null.
        return TextUtils.isEmpty(id) ? getAndroidId(context) : id;
    }
}
