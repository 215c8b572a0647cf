package com.ralvedor.sdk.listener;

/**
 * Full-screen ad callbacks. A skip is reported through onAdSkip, separate from onCloseAd.
 */
public interface FullScreenAdListener {
    /**
     * 广告预加载完成
     */
    void onReadyAd();

    /**
     * 广告曝光
     */
    void onDisplayAd();


    /**
     * 广告点击
     */
    void onClickAd();

    /**
     * 关闭广告
     */
    void onCloseAd();

    /**
     * 跳过广告
     */
    void onAdSkip();

    /**
     * 广告出错
     *
     * @param error 错误信息
     * @param code  错误码
     */
    void onAdError(String error, int code);
}
