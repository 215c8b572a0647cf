// Stand-in for the Sigmob ad SDK reward video (WindRewardVideoAd). A placement id preloads and
// loads; show puts a plain solid-colour view over the resumed activity and drives play start, play
// end, rewarded and closed. An empty placement id fails to load. Callbacks run on the main thread.
// No network.
package com.sigmob.windad.rewardVideo;

import android.view.View;

import com.sigmob.windad.WindAdError;

import java.util.Map;

import stub.ads.misc.AdFill;

public class WindRewardVideoAd {

    private final WindRewardAdRequest request;
    private WindRewardVideoAdListener listener;
    private boolean ready;

    public WindRewardVideoAd(WindRewardAdRequest request) {
        this.request = request;
    }

    public void setWindRewardVideoAdListener(WindRewardVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        ready = false;
        final String id = request.placementId;
        AdFill.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (!AdFill.fills(id)) {
                    listener.onRewardAdPreLoadFail(id);
                    listener.onRewardAdLoadError(new WindAdError(600100, "no ad fill"), id);
                    return;
                }
                listener.onRewardAdPreLoadSuccess(id);
                ready = true;
                listener.onRewardAdLoadSuccess(id);
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show(Map<String, Object> options) {
        final String id = request.placementId;
        if (!ready) {
            if (listener != null) {
                listener.onRewardAdPlayError(new WindAdError(600101, "ad not ready"), id);
            }
            return;
        }
        ready = false;
        AdFill.post(new Runnable() {
            @Override
            public void run() {
                final View fill = AdFill.cover(AdFill.resumedActivity());
                final WindRewardVideoAdListener l = listener;
                if (l == null) {
                    AdFill.uncover(fill);
                    return;
                }
                l.onRewardAdPlayStart(id);
                AdFill.post(new Runnable() {
                    @Override
                    public void run() {
                        l.onRewardAdPlayEnd(id);
                        l.onRewardAdRewarded(new WindRewardInfo(), id);
                        AdFill.uncover(fill);
                        l.onRewardAdClosed(id);
                    }
                });
            }
        });
    }
}
