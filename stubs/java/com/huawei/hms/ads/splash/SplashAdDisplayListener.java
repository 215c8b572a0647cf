// Stand-in for the Huawei HMS Ads splash display callbacks (SplashAdDisplayListener).
package com.huawei.hms.ads.splash;

public interface SplashAdDisplayListener {
    void onAdClick();

    void onAdShowed();
}
