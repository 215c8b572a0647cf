// Stand-in for the CSJ ad SDK's entry point (not served): init always succeeds, on the main thread.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {
    private static final TTAdManager MANAGER = new TTAdManager();
    private static volatile boolean initSuccess;

    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }

    public static boolean isInitSuccess() {
        return initSuccess;
    }

    public static void init(Context context, TTAdConfig config, final InitCallback callback) {
        // Always succeeds here, ignoring context and config; the real SDK can call fail instead.
        AdFill.post(() -> {
            initSuccess = true;
            if (callback != null) {
                callback.success();
            }
        });
    }
}
