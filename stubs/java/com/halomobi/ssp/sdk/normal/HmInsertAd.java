// Stand-in for the halomobi SSP SDK interstitial (HmInsertAd). A slot id gets ready; showAd puts a
// plain solid-colour view over the activity, reports display, then close. An empty slot id reports
// an error. Callbacks run on the main thread. No network.
package com.halomobi.ssp.sdk.normal;

import android.app.Activity;
import android.view.View;

import com.halomobi.ssp.sdk.listener.AdListener;

import stub.ads.misc.AdFill;

public class HmInsertAd {

    private final Activity activity;
    private final String slotId;
    private AdListener listener;
    private boolean ready;
    private int ecpm;

    public HmInsertAd(Activity activity, String slotId) {
        this.activity = activity;
        this.slotId = slotId;
    }

    public void setHjAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        AdFill.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (!AdFill.fills(slotId)) {
                    listener.onAdError("no ad fill", -1);
                    return;
                }
                ecpm = AdFill.price();
                ready = true;
                listener.onAdReady();
            }
        });
    }

    public int getEcpm() {
        return ecpm;
    }

    public void showAd() {
        if (!ready || listener == null) {
            return;
        }
        ready = false;
        AdFill.post(new Runnable() {
            @Override
            public void run() {
                final View fill = AdFill.cover(activity);
                listener.onDisplayAd();
                AdFill.post(new Runnable() {
                    @Override
                    public void run() {
                        AdFill.uncover(fill);
                        listener.onCloseAd(0);
                    }
                });
            }
        });
    }
}
