// Stand-in for the Baidu ad SDK's privacy switches (MobadsPermissionSettings): which device data the
// SDK may read. The stand-in reads none, so they are only kept.
package com.baidu.mobads.sdk.api;

public class MobadsPermissionSettings {

    private static boolean readDeviceID;
    private static boolean location;
    private static boolean oaid;
    private static boolean deviceInfo;
    private static boolean storage;
    private static boolean appList;
    private static boolean appUpdate;
    private static boolean runningApp;

    public static void setPermissionReadDeviceID(boolean allow) {
        readDeviceID = allow;
    }

    public static void setPermissionLocation(boolean allow) {
        location = allow;
    }

    public static void setPermissionOAID(boolean allow) {
        oaid = allow;
    }

    public static void setPermissionDeviceInfo(boolean allow) {
        deviceInfo = allow;
    }

    public static void setPermissionStorage(boolean allow) {
        storage = allow;
    }

    public static void setPermissionAppList(boolean allow) {
        appList = allow;
    }

    public static void setPermissionAppUpdate(boolean allow) {
        appUpdate = allow;
    }

    public static void setPermissionRunningApp(boolean allow) {
        runningApp = allow;
    }
}
