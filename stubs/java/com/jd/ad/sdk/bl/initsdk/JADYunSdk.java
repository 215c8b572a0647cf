// Stand-in for the JD ad SDK entry point (JADYunSdk): init always succeeds. No network.
package com.jd.ad.sdk.bl.initsdk;

import android.content.Context;

import stub.ads.misc.AdFill;

public class JADYunSdk {

    /**
     * Only logs the app id here; the privacy controller is never asked, unlike the JD SDK, which
     * consults it.
     */
    public static void init(Context context, JADYunSdkConfig config) {
        AdFill.log("jd", "init appId=" + config.appId);
    }
}
