// Stand-in for the Sigmob ad SDK splash request (WindSplashAdRequest).
package com.sigmob.windad.Splash;

import java.util.Map;

public class WindSplashAdRequest {

    final String placementId;

    public WindSplashAdRequest(String placementId, String userId, Map<String, Object> options) {
        this.placementId = placementId;
    }

    /**
     * Empty body, so the fetch delay has no effect here, unlike the SDK, where it is the splash
     * load timeout in seconds.
     */
    public void setFetchDelay(int seconds) {
    }

    public void setDisableAutoHideAd(boolean disable) {
    }
}
