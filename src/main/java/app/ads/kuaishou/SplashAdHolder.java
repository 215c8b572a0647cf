/*
 * Static slot for the most recent splash ad that won its bid.
 */
package app.ads.kuaishou;

import com.kwad.sdk.api.KsSplashScreenAd;

/**
 * 快手开屏广告容器
 */
public class SplashAdHolder {
    public static KsSplashScreenAd splashAd;
}
