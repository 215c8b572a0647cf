// Stand-in for the Ubix ad SDK entry point (UMNAdManager): init always succeeds. No network.
package com.ubixnow.core.api;

import android.content.Context;

import stub.ads.misc.AdFill;

public class UMNAdManager {

    private static final UMNAdManager INSTANCE = new UMNAdManager();

    public static UMNAdManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, UMNAdConfig config) {
        AdFill.log("ubix", "init appId=" + config.appId);
    }
}
