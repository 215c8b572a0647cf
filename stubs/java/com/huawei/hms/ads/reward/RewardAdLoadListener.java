// Stand-in for the Huawei HMS Ads reward ad load callbacks (RewardAdLoadListener).
package com.huawei.hms.ads.reward;

public interface RewardAdLoadListener {
    void onRewardAdFailedToLoad(int errorCode);

    void onRewardedLoaded();
}
