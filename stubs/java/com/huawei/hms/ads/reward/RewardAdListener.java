// Stand-in for the Huawei HMS Ads reward ad show callbacks (RewardAdListener).
package com.huawei.hms.ads.reward;

public interface RewardAdListener {
    void onRewardAdClosed();

    void onRewardAdFailedToLoad(int errorCode);

    void onRewardAdLeftApp();

    void onRewardAdLoaded();

    void onRewardAdOpened();

    void onRewardAdStarted();

    void onRewarded(Reward reward);

    void onRewardAdCompleted();
}
