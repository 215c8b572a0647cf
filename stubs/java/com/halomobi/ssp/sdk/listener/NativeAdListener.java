// Stand-in for the halomobi SSP SDK native ad callbacks (NativeAdListener).
package com.halomobi.ssp.sdk.listener;

import android.view.View;

import java.util.List;

public interface NativeAdListener {
    void onAdClick();

    void onAdClose();

    void onAdError(String message, int code);

    void onAdReach(List<NativeResponse> responses, View view);

    void onAdShow();
}
