// Stand-in for the halomobi SSP SDK base utilities (Utils): init always succeeds. No network.
package com.halomobi.ssp.base.utils;

import android.content.Context;

import stub.ads.misc.AdFill;

public class Utils {

    public static void init(Context context, String appId, boolean debug) {
        AdFill.log("halomobi", "utils init");
    }
}
