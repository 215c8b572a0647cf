// Stand-in for the halomobi SSP SDK template native ad (HmNativeAd). A slot id answers with one
// response and a rendered plain solid-colour view, which reports its show once on screen. An empty
// slot id reports an error. Callbacks run on the main thread. No network.
package com.halomobi.ssp.sdk.normal;

import android.app.Activity;
import android.view.View;

import com.halomobi.ssp.sdk.listener.NativeAdListener;
import com.halomobi.ssp.sdk.listener.NativeResponse;

import java.util.Collections;

import stub.ads.misc.AdFill;

public class HmNativeAd {

    private final Activity activity;
    private final String slotId;
    private int ecpm;

    public HmNativeAd(Activity activity, String slotId, int type) {
        this.activity = activity;
        this.slotId = slotId;
    }

    public void requestAd(final NativeAdListener listener) {
        AdFill.post(new Runnable() {
            @Override
            public void run() {
                if (!AdFill.fills(slotId)) {
                    listener.onAdError("no ad fill", -1);
                    return;
                }
                ecpm = AdFill.price();
                final NativeResponse response = new NativeResponse(ecpm, "halomobi stand-in ad",
                        "Stand-in native ad for slot " + slotId, listener);
                View view = AdFill.view(activity);
                listener.onAdReach(Collections.singletonList(response), view);
                AdFill.whenShown(view, new Runnable() {
                    @Override
                    public void run() {
                        response.handleShow();
                    }
                });
            }
        });
    }

    public int getEcpm() {
        return ecpm;
    }
}
