// Stand-in for the 鸿潞/Qa ad SDK reward video (QaRewardVideoAd). It can be shown once:
// showRewardVideoAd puts a plain solid-colour view over the activity and drives show, video
// complete, reward and close on the main thread.
package com.zenretra.api.core.reward;

import android.app.Activity;
import android.view.View;

import stub.ads.misc.AdFill;

public class QaRewardVideoAd {

    private RewardAdInteractionListener listener;
    private boolean enabled = true;

    public boolean isAdEnable() {
        return enabled;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(final Activity activity) {
        if (!enabled) {
            return;
        }
        enabled = false;
        AdFill.post(new Runnable() {
            @Override
            public void run() {
                final View fill = AdFill.cover(activity);
                final RewardAdInteractionListener l = listener;
                if (l == null) {
                    AdFill.uncover(fill);
                    return;
                }
                l.onAdShow();
                AdFill.post(new Runnable() {
                    @Override
                    public void run() {
                        l.onVideoComplete();
                        l.onRewardVerify();
                        AdFill.uncover(fill);
                        l.onAdClose();
                    }
                });
            }
        });
    }

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onVideoError(String errorMsg);

        void onVideoComplete();

        void onRewardVerify();

        void onAdVideoClick();

        void onAdClose();
    }
}
