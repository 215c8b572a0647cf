// Stand-in for the JD ad SDK splash callbacks (JADSplashListener).
package com.jd.ad.sdk.splash;

import android.view.View;

public interface JADSplashListener {
    void onClick();

    void onClose();

    void onExposure();

    void onLoadFailure(int errorCode, String message);

    void onLoadSuccess();

    void onRenderFailure(int errorCode, String message);

    void onRenderSuccess(View view);
}
