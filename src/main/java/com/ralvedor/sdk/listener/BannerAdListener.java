package com.ralvedor.sdk.listener;

import android.view.View;

/**
 * Banner callbacks. onAdViewReady hands over the ad view for the host to attach. Errors carry the
 * message, then the code.
 */
public interface BannerAdListener {
    /**
     * 广告加载成功，参数为广告View
     */
    void onAdViewReady(View view);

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
     * @param msgStr 广告错误描述信息
     * @param code   错误码
     */
    void onAdError(String msgStr, int code);
}
