package com.ralvedor.sdk.listener;

/**
 * Minimal native ad callbacks: exposure, click and error. The message comes before the code.
 */
public interface SimpleAdListener {
    /**
     * 广告曝光回调
     */
    void onDisplayAd();

    /**
     * 广告点击回调
     */
    void onClickAd();

    /**
     * @param msgStr 错误描述
     * @param code   错误码
     */
    void onAdError(String msgStr, int code);
}
