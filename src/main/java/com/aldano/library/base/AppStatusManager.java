/*
 * An eagerly created singleton holding one int status. The field lives only as long as the
 * process, so a fresh process after the system killed the app starts again at -1.
 */
package com.aldano.library.base;

/**
 * Keeps whether the app went through its splash screen in this process: -1 until the splash
 * screen sets it, so a screen restored after the system killed the process restarts from there.
 */
public class AppStatusManager {
    private static final AppStatusManager INSTANCE = new AppStatusManager();
    private int appStatus = -1;

    public static AppStatusManager getInstance() {
        return INSTANCE;
    }

    public int getAppStatus() {
        return appStatus;
    }

    public void setAppStatus(int appStatus) {
        this.appStatus = appStatus;
    }
}
