// Stand-in for the halomobi SSP SDK banner/interstitial/splash callbacks (AdListener).
package com.halomobi.ssp.sdk.listener;

public interface AdListener {
    void onAdError(String message, int code);

    void onAdReady();

    void onClickAd(int type);

    void onCloseAd(int type);

    void onDisplayAd();
}
