// Stand-in for the halomobi SSP SDK reward video (HmRewardVideoAd). A slot id loads and caches;
// show puts a plain solid-colour view over the activity and drives show, play end and close. An
// empty slot id reports an error. Callbacks run on the main thread. No network.
package com.halomobi.ssp.sdk.normal;

import android.app.Activity;
import android.view.View;

import com.halomobi.ssp.sdk.listener.RewardVideoListener;

import stub.ads.misc.AdFill;

public class HmRewardVideoAd {

    private final Activity activity;
    private final String slotId;
    private final RewardVideoListener listener;
    private boolean ready;
    private int ecpm;

    public HmRewardVideoAd(Activity activity, String slotId, RewardVideoListener listener) {
        this.activity = activity;
        this.slotId = slotId;
        this.listener = listener;
    }

    public void loadAd() {
        ready = false;
        AdFill.post(new Runnable() {
            @Override
            public void run() {
                if (!AdFill.fills(slotId)) {
                    listener.onError(-1, "no ad fill");
                    return;
                }
                ecpm = AdFill.price();
                ready = true;
                listener.onSuccess();
                listener.onCacheSuccess();
            }
        });
    }

    public int getEcpm() {
        return ecpm;
    }

    public boolean isReady() {
        return ready;
    }

    public void show() {
        if (!ready) {
            return;
        }
        ready = false;
        AdFill.post(new Runnable() {
            @Override
            public void run() {
                final View fill = AdFill.cover(activity);
                listener.onAdShow();
                AdFill.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onPlayEnd();
                        AdFill.uncover(fill);
                        listener.onAdClose();
                    }
                });
            }
        });
    }
}
