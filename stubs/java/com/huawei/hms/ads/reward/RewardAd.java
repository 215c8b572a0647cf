// Stand-in for the Huawei HMS Ads reward ad (RewardAd). An ad id fills, an empty id fails to load
// with code 3 (no ad). show puts a plain solid-colour view over the activity and drives opened,
// started, completed, rewarded and closed on the main thread. No network.
package com.huawei.hms.ads.reward;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.huawei.hms.ads.AdParam;

import stub.ads.misc.AdFill;

public class RewardAd {

    private final String adId;
    private RewardAdListener rewardAdListener;
    private boolean loaded;

    public RewardAd(Context context, String adId) {
        this.adId = adId;
    }

    public void setRewardAdListener(RewardAdListener listener) {
        rewardAdListener = listener;
    }

    public void loadAd(AdParam adParam, final RewardAdLoadListener listener) {
        loaded = false;
        AdFill.post(new Runnable() {
            @Override
            public void run() {
                if (!AdFill.fills(adId)) {
                    listener.onRewardAdFailedToLoad(3);
                    return;
                }
                loaded = true;
                listener.onRewardedLoaded();
            }
        });
    }

    public void show(final Activity activity) {
        if (!loaded) {
            return;
        }
        loaded = false;
        AdFill.post(new Runnable() {
            @Override
            public void run() {
                final View fill = AdFill.cover(activity);
                final RewardAdListener l = rewardAdListener;
                if (l == null) {
                    AdFill.uncover(fill);
                    return;
                }
                l.onRewardAdOpened();
                l.onRewardAdStarted();
                // Completed, rewarded and closed follow on the next main-thread turn with no video
                // played, while HMS Ads reports them as the video ends and the user closes it.
                AdFill.post(new Runnable() {
                    @Override
                    public void run() {
                        l.onRewardAdCompleted();
                        l.onRewarded(new Reward());
                        AdFill.uncover(fill);
                        l.onRewardAdClosed();
                    }
                });
            }
        });
    }
}
