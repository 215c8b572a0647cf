// Stand-in for the Kuaishou ad SDK's reward video (KsRewardVideoAd): showing covers the activity
// with a plain solid-colour view and drives play start, reward verify, play end and page dismiss
// on the main thread; clicking the view reports a click.
package com.kwad.sdk.api;

import android.app.Activity;
import android.view.View;

import com.kwad.sdk.api.model.AdExposureFailedReason;

import stub.ads.standin.StandInAd;

public class KsRewardVideoAd {

    private int ecpm = StandInAd.price();
    private boolean enabled = true;
    private RewardAdInteractionListener listener;

    KsRewardVideoAd() {
    }

    /** Loaded, not lost and not yet shown. */
    public boolean isAdEnable() {
        return enabled;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * The config is ignored here, so play is never switched to landscape, whereas the SDK plays in
     * landscape when showLandscape is set.
     */
    public void showRewardVideoAd(Activity activity, KsVideoPlayConfig config) {
        if (!enabled) {
            return;
        }
        enabled = false;
        final View cover = StandInAd.cover(activity);
        if (cover != null) {
            cover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onAdClicked();
                    }
                }
            });
        }
        StandInAd.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onVideoPlayStart();
                }
            }
        }, new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRewardVerify();
                }
            }
        }, new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onVideoPlayEnd();
                }
            }
        }, new Runnable() {
            @Override
            public void run() {
                StandInAd.remove(cover);
                if (listener != null) {
                    listener.onPageDismiss();
                }
            }
        });
    }

    public int getECPM() {
        return ecpm;
    }

    /**
     * Only bidEcpm is kept here and the second price is dropped, with nothing reported; the SDK
     * sends both prices as its bid-win report.
     */
    public void setBidEcpm(long bidEcpm, long highestLossEcpm) {
        ecpm = (int) bidEcpm;
    }

    public void reportAdExposureFailed(int status, AdExposureFailedReason reason) {
        enabled = false;
    }

    public interface RewardAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoSkipToEnd(long playDuration);

        void onVideoPlayStart();

        void onRewardVerify();

        void onRewardStepVerify(int taskType, int currentTaskStatus);

        void onExtraRewardVerify(int extraRewardType);
    }
}
