// Stand-in for the Ubix ad SDK splash callbacks (UMNSplashListener).
package com.ubixnow.adtype.splash.api;

import com.ubixnow.core.api.UMNError;

public interface UMNSplashListener {
    void onAdClicked();

    void onAdDismiss(boolean dismissFlag);

    void onAdExposure();

    void onAdLoadSuccess(UMNSplashInfo splashInfo);

    void onError(UMNError error);

    void showError(UMNError error);
}
