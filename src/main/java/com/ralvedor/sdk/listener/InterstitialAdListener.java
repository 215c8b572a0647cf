/*
 * Callbacks across an interstitial ad's life: ready after loading, displayed, clicked, closed, or
 * an error with message and code.
 */
package com.ralvedor.sdk.listener;

public interface InterstitialAdListener {
    /**
     * 广告加载成功
     */
    void onAdReady();

    /**
     * 广告曝光回调
     */
    void onDisplayAd();

    /**
     * 广告点击回调
     */
    void onClickAd();

    /**
     * 广告关闭回调
     */
    void onCloseAd();

    /**
     * 广告发生异常，错误信息见参数。
     */
    void onAdError(String msg, int code);
}
