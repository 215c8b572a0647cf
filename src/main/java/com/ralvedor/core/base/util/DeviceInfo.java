/*
 * Static readers of device and app facts. Most go through the context ScreenUtils kept, so
 * ScreenUtils.init must have run first; brand, model, OS version, boot id, carrier and date read
 * the system directly. The readers that ask the package manager catch its failures and return 0 or
 * empty, but the screen readers have no such fallback.
 */
package com.ralvedor.core.base.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.ralvedor.core.common.utils.ScreenUtils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Device and app facts sent with the init request, read from the context given at init.
 */
public class DeviceInfo {

    /**
     * App store packages whose version is sent as the store version, first installed one wins.
     */
    private static final String[] MARKET_PACKAGES = {
            "com.huawei.appmarket", "com.heytap.market", "com.oppo.market", "com.bbk.appstore",
            "com.xiaomi.market", "com.tencent.android.qqdownloader"
    };

    /**
     * Looked up on every call, so a context set after this class loads is still seen.
     */
    private static Context context() {
        return ScreenUtils.getContext();
    }

    /**
     * The app's version code, 0 when unknown.
     */
    public static int getAppVersion() {
        try {
            // Flags 0 ask for no extra package details. A missing context throws inside the try
            // and gives 0.
            PackageInfo pi = context().getPackageManager().getPackageInfo(context().getPackageName(), 0);
            return pi.versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * The kernel's boot id, which changes at every boot; empty when it can't be read.
     */
    public static String getBootId() {
        // try-with-resources closes the reader on every path. Only the first line is used, trimmed
        // of its newline.
        try (BufferedReader r = new BufferedReader(new FileReader("/proc/sys/kernel/random/boot_id"))) {
            String line = r.readLine();
            return line == null ? "" : line.trim();
        } catch (Exception e) {
            return "";
        }
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * Carrier name from the IMSI's network code (MCC 460 + MNC); empty when unknown.
     */
    public static String getCarrierName(String imsi) {
        if (TextUtils.isEmpty(imsi) || imsi.length() < 5) return "";
        // Example: IMSI 460011234567890 gives code 46001. An IMSI with another country code never
        // matches and yields empty.
        String code = imsi.substring(0, 5);
        switch (code) {
            case "46000":
            case "46002":
            case "46004":
            case "46007":
            case "46008":
                return "中国移动";
            case "46001":
            case "46006":
            case "46009":
                return "中国联通";
            case "46003":
            case "46005":
            case "46011":
                return "中国电信";
            default:
                return "";
        }
    }

    /**
     * Today's date as yyyyMMdd.
     */
    public static String getDateStamp() {
        // SimpleDateFormat is not thread-safe, so each call makes its own. Locale.US keeps the
        // digits ASCII, and the device time zone makes the stamp change at local midnight.
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }

    /**
     * When the app was first installed, in milliseconds; 0 when unknown.
     */
    public static long getInstallTime() {
        try {
            // firstInstallTime counts milliseconds since the epoch and is the same value for every
            // later update of the app.
            PackageInfo pi = context().getPackageManager().getPackageInfo(context().getPackageName(), 0);
            return pi.firstInstallTime;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Version name of the device's app store, empty when none of the known stores is installed.
     */
    public static String getMarketVersion() {
        PackageManager pm = context() == null ? null : context().getPackageManager();
        if (pm == null) return "";
        // Order matters: the first package installed with a version name wins. A package that is
        // not installed throws NameNotFoundException, which is swallowed to try the next one.
        for (String pkg : MARKET_PACKAGES) {
            try {
                PackageInfo pi = pm.getPackageInfo(pkg, 0);
                if (pi.versionName != null) return pi.versionName;
            } catch (Exception ignored) {
            }
        }
        return "";
    }

    public static int getScreenWidth() {
        // Pixels from the current display metrics, whose width and height swap when the
        // orientation changes.
        DisplayMetrics dm = context().getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getScreenHeight() {
        DisplayMetrics dm = context().getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    /**
     * 1 for a phone, 2 for a tablet (smallest width of 600 dp or more).
     */
    public static int getScreenType() {
        Configuration c = context().getResources().getConfiguration();
        // Example: smallest width 411 dp gives a phone (1), and 800 dp gives a tablet (2). The
        // smallest width does not depend on orientation.
        return c.smallestScreenWidthDp >= 600 ? 2 : 1;
    }
}
