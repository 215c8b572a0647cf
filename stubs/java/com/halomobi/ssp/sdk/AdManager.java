// Stand-in for the halomobi SSP SDK entry point (AdManager): init always succeeds. No network.
package com.halomobi.ssp.sdk;

import android.content.Context;

import stub.ads.misc.AdFill;

public class AdManager {

    public static void init(Context context, String appId, boolean debug) {
        AdFill.log("halomobi", "init appId=" + appId);
    }

    public static void onDestroy() {
        AdFill.log("halomobi", "destroy");
    }
}
