// Stand-in for the iFLYTEK ad SDK splash callbacks (IFLYSplashListener).
package com.shu.priory.listener;

import com.shu.priory.config.AdError;
import com.shu.priory.conn.SplashDataRef;

public interface IFLYSplashListener {
    void onAdClick();

    void onAdExposure();

    void onAdFailed(AdError error);

    void onAdSkip();

    void onAdTimeOver();

    void onCancel();

    void onConfirm();

    void onDownloading();

    void onAdLoaded(SplashDataRef data);
}
