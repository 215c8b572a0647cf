// Stand-in for the Sigmob ad SDK entry point (WindAds): start always succeeds and, like the SDK,
// follows the resumed activity so a reward video can be shown over it. No network.
package com.sigmob.windad;

import android.content.Context;

import stub.ads.misc.AdFill;

public class WindAds {

    private static final WindAds INSTANCE = new WindAds();

    public static WindAds sharedAds() {
        return INSTANCE;
    }

    public boolean startWithOptions(Context context, WindAdOptions options) {
        AdFill.track(context);
        AdFill.log("sigmob", "start appId=" + options.appId);
        return true;
    }
}
