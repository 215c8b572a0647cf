// Stand-in for the halomobi SSP SDK self-render native ad (HmUnifiedNativeAd). A slot id answers
// with one text-only response (the stand-in fetches no images) for the app to render; an empty slot
// id reports an error. Callbacks run on the main thread. No network.
package com.halomobi.ssp.sdk.normal;

import android.app.Activity;

import com.halomobi.ssp.sdk.listener.NativeAdListener;
import com.halomobi.ssp.sdk.listener.NativeResponse;

import java.util.Collections;

import stub.ads.misc.AdFill;

public class HmUnifiedNativeAd {

    private final String slotId;

    public HmUnifiedNativeAd(Activity activity, String slotId, int type) {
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
                NativeResponse response = new NativeResponse(AdFill.price(), "halomobi stand-in ad",
                        "Stand-in native ad for slot " + slotId, listener);
                listener.onAdReach(Collections.singletonList(response), null);
            }
        });
    }
}
