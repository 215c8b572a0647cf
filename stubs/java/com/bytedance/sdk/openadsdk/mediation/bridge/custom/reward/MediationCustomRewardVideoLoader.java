// Stand-in for the GroMore mediation SDK's base class of a custom ADN's reward video loader (not served).
package com.bytedance.sdk.openadsdk.mediation.bridge.custom.reward;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.AdnEventListener;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationRewardItem;

import java.util.Map;

/**
 * GroMore calls load, then, when the app shows the reward ad, isReadyCondition and showAd. The
 * call* methods report to the GroMore reward ad whose load created this loader.
 */
public abstract class MediationCustomRewardVideoLoader {
    public AdnEventListener adnListener;

    public abstract void load(Context context, AdSlot adSlot, MediationCustomServiceConfig serviceConfig);

    public abstract void showAd(Activity activity);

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

    public final void callAdVideoCache() {
        report("cache");
    }

    public final void callRewardVideoAdShow() {
        report("show");
    }

    public final void callRewardVideoAdClick() {
        report("click");
    }

    public final void callRewardVideoAdClosed() {
        report("closed");
    }

    public final void callRewardVideoComplete() {
        report("complete");
    }

    public final void callRewardVideoError() {
        report("error");
    }

    public final void callRewardVideoSkippedVideo() {
        report("skipped");
    }

    public final void callRewardVideoRewardVerify(MediationRewardItem item) {
        report("reward", item);
    }

    private void report(String event, Object... args) {
        if (adnListener != null) {
            adnListener.onAdnEvent(event, args);
        }
    }
}
