// Stand-in for the Baidu ad SDK's reward video (RewardVideoAd). An ad id fills (loaded, video
// downloaded) when the fixed price meets the bid floor; an empty id or a higher floor fails with
// no ad. Showing covers the activity it was made with by a plain solid-colour view and drives
// show, play completion, reward verify and close on the main thread; clicking the view reports a
// click. No network.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.View;

import stub.ads.standin.StandInAd;

public class RewardVideoAd {

    private final Context context;
    private final String adPlaceId;
    private final RewardVideoAdListener listener;
    private final int ecpm = StandInAd.price();
    private int bidFloor;
    private boolean loaded;

    public RewardVideoAd(Context context, String adPlaceId, RewardVideoAdListener listener) {
        this.context = context;
        this.adPlaceId = adPlaceId;
        this.listener = listener;
    }

    public void setBidFloor(int bidFloor) {
        this.bidFloor = bidFloor;
    }

    public void load() {
        loaded = false;
        StandInAd.post(new Runnable() {
            @Override
            public void run() {
                if (!StandInAd.fills(adPlaceId) || ecpm < bidFloor) {
                    listener.onAdFailed("没有广告");
                    return;
                }
                loaded = true;
                listener.onAdLoaded();
                listener.onVideoDownloadSuccess();
            }
        });
    }

    public String getECPMLevel() {
        return String.valueOf(ecpm);
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        final View cover = StandInAd.cover(context);
        if (cover != null) {
            cover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onAdClick();
                }
            });
        }
        StandInAd.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdShow();
            }
        }, new Runnable() {
            @Override
            public void run() {
                listener.playCompletion();
                listener.onRewardVerify(true);
            }
        }, new Runnable() {
            @Override
            public void run() {
                StandInAd.remove(cover);
                listener.onAdClose(1f);
            }
        });
    }

    public interface RewardVideoAdListener {
        void onAdShow();

        void onAdClick();

        void onAdClose(float playScale);

        void onAdFailed(String reason);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void playCompletion();

        void onAdSkip(float playScale);

        void onAdLoaded();

        void onRewardVerify(boolean rewardVerify);
    }
}
