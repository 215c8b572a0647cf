// Stand-in for the GroMore mediation SDK's base class of a custom ADN's native ad loader (not served).
package com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad;

import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.AdnEventListener;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;

import java.util.List;
import java.util.Map;

/**
 * GroMore calls load; the loader answers with callLoadSuccess(ads), each a MediationCustomNativeAd
 * that GroMore hands to the app as a TTFeedAd, or with callLoadFail.
 */
public abstract class MediationCustomNativeLoader {
    public AdnEventListener adnListener;

    public abstract void load(Context context, AdSlot adSlot, MediationCustomServiceConfig serviceConfig);

    /** Only client-bidding slots get bid results; the stand-in console sets none. */
    public void receiveBidResult(boolean win, double winnerPrice, int loseReason, Map<String, Object> extra) {
    }

    /** 0: a waterfall slot. The stand-in console has no client-bidding (1) slots. */
    public int getBiddingType() {
        return 0;
    }

    public final void callLoadSuccess(List<? extends MediationCustomNativeAd> ads) {
        report("load_success", ads);
    }

    public final void callLoadFail(int code, String message) {
        report("load_fail", code, message);
    }

    private void report(String event, Object... args) {
        if (adnListener != null) {
            adnListener.onAdnEvent(event, args);
        }
    }
}
