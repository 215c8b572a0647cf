// Stand-in for the GroMore mediation SDK's base class of a custom ADN's splash loader (not served).
package com.bytedance.sdk.openadsdk.mediation.bridge.custom.splash;

import android.content.Context;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.AdnEventListener;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;

import java.util.Map;

/**
 * GroMore calls load, then, once the splash view is on screen, isReadyCondition and showAd. The
 * call* methods report to the GroMore splash ad whose load created this loader.
 */
public abstract class MediationCustomSplashLoader {
    public AdnEventListener adnListener;

    public abstract void load(Context context, AdSlot adSlot, MediationCustomServiceConfig serviceConfig);

    public abstract void showAd(ViewGroup container);

    public MediationConstant.AdIsReadyStatus isReadyCondition() {
        return MediationConstant.AdIsReadyStatus.AD_IS_READY;
    }

    /** Only client-bidding slots get bid results; the stand-in console sets none. */
    public void receiveBidResult(boolean win, double winnerPrice, int loseReason, Map<String, Object> extra) {
    }

    public void onDestroy() {
    }

    /** 0: a waterfall slot. The stand-in console has no client-bidding (1) slots. */
    public int getBiddingType() {
        return 0;
    }

    public final void callLoadSuccess() {
        report("load_success");
    }

    public final void callLoadFail(int code, String message) {
        report("load_fail", code, message);
    }

    public final void callSplashAdShow() {
        report("show");
    }

    public final void callSplashAdClicked() {
        report("click");
    }

    public final void callSplashAdSkip() {
        report("skip");
    }

    public final void callSplashAdDismiss() {
        report("dismiss");
    }

    private void report(String event, Object... args) {
        if (adnListener != null) {
            adnListener.onAdnEvent(event, args);
        }
    }
}
