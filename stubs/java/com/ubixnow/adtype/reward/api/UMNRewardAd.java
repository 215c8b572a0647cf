// Stand-in for the Ubix ad SDK reward video (UMNRewardAd). A slot id loads; show puts a plain
// solid-colour view over the activity and drives play start, play complete, reward and dismiss. An
// empty slot id reports an error (code "-1"); show before a load reports a play error. Callbacks
// run on the main thread. No network.
package com.ubixnow.adtype.reward.api;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.ubixnow.core.api.UMNError;
import com.ubixnow.core.bean.UMNAdInfo;

import stub.ads.misc.AdFill;

public class UMNRewardAd {

    private final UMNRewardParams params;
    private final UMNRewardListener listener;
    private boolean loaded;

    public UMNRewardAd(Context context, UMNRewardParams params, UMNRewardListener listener) {
        this.params = params;
        this.listener = listener;
    }

    public void loadAd() {
        AdFill.post(new Runnable() {
            @Override
            public void run() {
                if (!AdFill.fills(params.slotId)) {
                    listener.onError(new UMNError("-1", "no ad fill"));
                    return;
                }
                loaded = true;
                listener.onAdLoadSuccess(new UMNAdInfo());
            }
        });
    }

    public void show(final Activity activity) {
        AdFill.post(new Runnable() {
            @Override
            public void run() {
                if (!loaded) {
                    listener.onVideoPlayError(new UMNError("-2", "ad not ready"));
                    return;
                }
                loaded = false;
                final View fill = AdFill.cover(activity);
                listener.onVideoPlayStart();
                AdFill.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onVideoPlayComplete();
                        listener.onRewardVerify();
                        AdFill.uncover(fill);
                        listener.onAdDismiss();
                    }
                });
            }
        });
    }
}
