// Stand-in for the halomobi SSP SDK reward video callbacks (RewardVideoListener).
package com.halomobi.ssp.sdk.listener;

public interface RewardVideoListener {
    void onCacheFailed();

    void onCacheSuccess();

    void onAdClick();

    void onAdClose();

    void onAdShow();

    void onError(int code, String message);

    void onPlayEnd();

    void onSuccess();
}
