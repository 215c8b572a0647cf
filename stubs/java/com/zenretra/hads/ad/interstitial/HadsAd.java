// Stand-in for the 鸿潞/Qa ad SDK own-DSP ("hads") interstitial (HadsAd). load reports loaded for a
// config with a code id and an error for an empty one, on the main thread. No network.
package com.zenretra.hads.ad.interstitial;

import android.content.Context;

import com.zenretra.ads.model.AdConfig;

import stub.ads.misc.AdFill;

public class HadsAd {

    private final AdConfig config;
    private final HadsAdListener listener;
    private boolean destroyed;

    public HadsAd(Context context, AdConfig config, HadsAdListener listener) {
        this.config = config;
        this.listener = listener;
    }

    public void load() {
        AdFill.post(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }
                if (!AdFill.fills(config.codeId)) {
                    listener.onError("hads no fill");
                    return;
                }
                listener.onLoaded();
            }
        });
    }

    public void destroy() {
        destroyed = true;
    }
}
