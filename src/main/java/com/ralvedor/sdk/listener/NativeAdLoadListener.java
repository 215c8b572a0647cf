/*
 * Reports a native ad load: the ad on success, or a message and code on failure.
 */
package com.ralvedor.sdk.listener;

public interface NativeAdLoadListener {
    void onADLoadSuccess(NativeAd advertisement);

    void onADLoadFail(String errMsg, int errCode);
}
