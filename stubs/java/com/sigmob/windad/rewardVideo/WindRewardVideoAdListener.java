// Stand-in for the Sigmob ad SDK reward video callbacks (WindRewardVideoAdListener).
package com.sigmob.windad.rewardVideo;

import com.sigmob.windad.WindAdError;

public interface WindRewardVideoAdListener {
    void onRewardAdPlayEnd(String placementId);

    void onRewardAdPlayError(WindAdError error, String placementId);

    void onRewardAdRewarded(WindRewardInfo rewardInfo, String placementId);

    void onRewardAdLoadError(WindAdError error, String placementId);

    void onRewardAdPreLoadFail(String placementId);

    void onRewardAdPreLoadSuccess(String placementId);

    void onRewardAdLoadSuccess(String placementId);

    void onRewardAdPlayStart(String placementId);

    void onRewardAdClosed(String placementId);

    void onRewardAdClicked(String placementId);
}
