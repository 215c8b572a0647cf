// Stand-in for the 鸿潞/Qa ad SDK entry point (QaAdSdk): init always succeeds and keeps the app's
// privacy controller; personalised recommendation stays on, the SDK's default. No network.
package com.zenretra.api.comm;

import android.content.Context;

import stub.ads.misc.AdFill;

public class QaAdSdk {

    private static final QaAdSdk INSTANCE = new QaAdSdk();
    private static final QaAdManager AD_MANAGER = new QaAdManager();
    private static QaCustomController mQaCustomController;
    private static boolean enablePersonalizedRecommend = true;

    public static QaAdSdk instance() {
        return INSTANCE;
    }

    public void initWith(Context context, int appId, QaCustomController controller) {
        mQaCustomController = controller;
        AdFill.log("qa", "init appId=" + appId);
    }

    public static QaAdManager getAdManager() {
        return AD_MANAGER;
    }

    public static QaCustomController getmQaCustomController() {
        return mQaCustomController;
    }

    public static boolean isEnablePersonalizedRecommend() {
        return enablePersonalizedRecommend;
    }
}
