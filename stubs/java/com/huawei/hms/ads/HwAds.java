// Stand-in for the Huawei HMS Ads SDK entry point (HwAds): init always succeeds. No network.
package com.huawei.hms.ads;

import android.content.Context;

import stub.ads.misc.AdFill;

public class HwAds {

    /**
     * Only logs here, whereas HMS Ads init sets the SDK up.
     */
    public static void init(Context context) {
        AdFill.log("huawei", "init");
    }
}
