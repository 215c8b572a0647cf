// Stand-in for the Kuaishou ad SDK's entry point (KsAdSDK): init always succeeds; the load manager
// is there once the SDK is started, as in the SDK. No network.
package com.kwad.sdk.api;

import android.content.Context;
import android.util.Log;

public class KsAdSDK {

    private static KsLoadManager loadManager;
    private static boolean personalRecommend = true;
    private static boolean programmaticRecommend = true;

    public static boolean init(Context context, SdkConfig config) {
        Log.d("AdStandIn", "ks: init appId=" + config.appId);
        if (loadManager == null) {
            loadManager = new KsLoadManager();
        }
        return true;
    }

    /** Null until init. */
    public static KsLoadManager getLoadManager() {
        return loadManager;
    }

    public static String getSDKVersion() {
        return "3.3.40";
    }

    /**
     * This flag is only stored and is read nowhere, whereas in the SDK false turns off
     * personalised ad recommendation.
     */
    public static void setPersonalRecommend(boolean enable) {
        personalRecommend = enable;
    }

    public static void setProgrammaticRecommend(boolean enable) {
        programmaticRecommend = enable;
    }
}
