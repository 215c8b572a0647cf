// Stand-in for the GDT ad SDK's reward video (RewardVideoAD). A position id fills (load, then video
// cached), an empty one reports no ad (5004). Showing covers the activity with a plain
// solid-colour view and drives show, expose, video complete, reward and close on the main thread;
// clicking the view reports a click. No network.
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import stub.ads.standin.StandInAd;

public class RewardVideoAD {

    private final Context context;
    private final String posId;
    private final RewardVideoADListener listener;
    private ServerSideVerificationOptions options;
    private int ecpm = StandInAd.price();
    private boolean loaded;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this(context, posId, listener, true);
    }

    /**
     * volumeOn is ignored here, as nothing plays, unlike the SDK, where it sets whether the reward
     * video starts with sound on.
     */
    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        loaded = false;
        StandInAd.post(new Runnable() {
            @Override
            public void run() {
                if (!StandInAd.fills(posId)) {
                    listener.onError(new AdError(5004, "没有广告"));
                    return;
                }
                loaded = true;
                listener.onADLoad();
                StandInAd.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onVideoCached();
                    }
                });
            }
        });
    }

    public void setServerSideVerificationOptions(ServerSideVerificationOptions options) {
        this.options = options;
    }

    /** Shows on the activity the ad was created with. */
    public void showAD() {
        showAD(context instanceof Activity ? (Activity) context : null);
    }

    public void showAD(Activity activity) {
        if (!loaded) {
            return;
        }
        loaded = false;
        final View cover = StandInAd.cover(activity);
        if (cover != null) {
            cover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onADClick();
                }
            });
        }
        StandInAd.post(new Runnable() {
            @Override
            public void run() {
                listener.onADShow();
            }
        }, new Runnable() {
            @Override
            public void run() {
                listener.onADExpose();
            }
        }, new Runnable() {
            @Override
            public void run() {
                listener.onVideoComplete();
            }
        }, new Runnable() {
            @Override
            public void run() {
                Map<String, Object> reward = new HashMap<>();
                reward.put("transId", UUID.randomUUID().toString());
                if (options != null && options.customData != null) {
                    reward.put("customData", options.customData);
                }
                listener.onReward(reward);
            }
        }, new Runnable() {
            @Override
            public void run() {
                StandInAd.remove(cover);
                listener.onADClose();
            }
        });
    }

    /** Loaded and not yet shown. */
    public boolean isValid() {
        return loaded;
    }

    public int getECPM() {
        return ecpm;
    }

    public void setBidECPM(int price) {
        ecpm = price;
    }

    public void sendLossNotification(Map<String, Object> params) {
        loaded = false;
    }
}
