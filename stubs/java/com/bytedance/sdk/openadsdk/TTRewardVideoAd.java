// Stand-in for the CSJ ad SDK's reward video ad (not served), filled by CSJ itself or, for a GroMore code id
// listed in the stand-in console, by the custom ADN loader the console names.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.AdnEventListener;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.reward.MediationCustomRewardVideoLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationRewardItem;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

/**
 * A CSJ fill loads and caches at once; showing puts up a solid-colour page (show), a tap reports a
 * bar click, and after the video it completes, grants the reward and closes. A custom ADN fill
 * passes the loader's call* reports on to the app's listeners as they come; showing asks the
 * loader whether it is ready and then lets it show.
 */
public class TTRewardVideoAd {
    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);

        void onSkippedVideo();
    }

    private final AdSlot slot;
    private final GroMoreConsole.Slot adnSlot;
    private final MediationCustomRewardVideoLoader loader;
    private RewardAdInteractionListener listener;
    private boolean shown;
    private AdFill.AdnLoad load;

    /** A fill by CSJ itself. */
    TTRewardVideoAd(AdSlot slot) {
        this.slot = slot;
        this.adnSlot = null;
        this.loader = null;
    }

    /** A GroMore load through the custom ADN of adnSlot; the results go to loadListener, or a timeout after ADN_LOAD_MS. */
    TTRewardVideoAd(final Context context, final AdSlot slot, final GroMoreConsole.Slot adnSlot,
                    final TTAdNative.RewardVideoAdListener loadListener) throws ReflectiveOperationException {
        this.slot = slot;
        this.adnSlot = adnSlot;
        this.loader = adnSlot.newLoader();
        loader.adnListener = new AdnEventListener() {
            @Override
            public void onAdnEvent(String event, Object... args) {
                AdFill.post(() -> onAdn(loadListener, event, args));
            }
        };
        load = new AdFill.AdnLoad(AdFill.ADN_LOAD_MS, loadListener::onError);
        GroMoreConsole.whenReady(context, adnSlot, () -> loader.load(context, adnSlot.adnSlot(slot), adnSlot.serviceConfig()));
    }

    private void onAdn(TTAdNative.RewardVideoAdListener loadListener, String event, Object[] args) {
        switch (event) {
            case "load_success":
                if (load.answer()) {
                    loadListener.onRewardVideoAdLoad(this);
                }
                return;
            case "load_fail":
                if (load.answer()) {
                    loadListener.onError((Integer) args[0], (String) args[1]);
                }
                return;
            case "cache":
                loadListener.onRewardVideoCached();
                loadListener.onRewardVideoCached(this);
                return;
            default:
                break;
        }
        if (listener == null) {
            return;
        }
        switch (event) {
            case "show":
                shown = true;
                listener.onAdShow();
                break;
            case "click":
                listener.onAdVideoBarClick();
                break;
            case "complete":
                listener.onVideoComplete();
                break;
            case "error":
                listener.onVideoError();
                break;
            case "skipped":
                listener.onSkippedVideo();
                break;
            case "reward":
                MediationRewardItem item = (MediationRewardItem) args[0];
                reward(item.rewardVerify(), item.getAmount(), item.getRewardName());
                break;
            case "closed":
                listener.onAdClose();
                break;
            default:
                break;
        }
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    /** Not a download ad, so the listener never runs. */
    public void setDownloadListener(TTAppDownloadListener downloadListener) {
    }

    /** The stand-in page has no download bar. */
    public void setShowDownLoadBar(boolean show) {
    }

    public MediationBaseManager getMediationManager() {
        if (!shown) {
            return new MediationBaseManager(null);
        }
        return new MediationBaseManager(adnSlot != null ? adnSlot.ecpmInfo() : new MediationAdEcpmInfo(slot.getCodeId(), "0"));
    }

    public void showRewardVideoAd(Activity activity) {
        if (loader != null) {
            if (loader.isReadyCondition() == MediationConstant.AdIsReadyStatus.AD_IS_READY) {
                loader.showAd(activity);
            } else if (listener != null) {
                AdFill.post(() -> listener.onVideoError());
            }
            return;
        }
        final View page = AdFill.showFullScreen(activity, AdFill.VIDEO_COLOR);
        page.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdVideoBarClick();
            }
        });
        AdFill.post(() -> {
            shown = true;
            if (listener != null) {
                listener.onAdShow();
            }
        });
        // The stub ends the video, grants the reward and closes the page on its own after
        // VIDEO_MS, and never reports a skip; in the real SDK the page stays up until the user
        // closes it.
        AdFill.postDelayed(() -> {
            if (listener != null) {
                listener.onVideoComplete();
                float amount = slot.getMediationAdSlot() != null ? slot.getMediationAdSlot().getRewardAmount() : 0f;
                String name = slot.getMediationAdSlot() != null ? slot.getMediationAdSlot().getRewardName() : "";
                // The stub always reports a valid reward with error code 0; the real SDK reports
                // the result of its reward verification, which can come back invalid.
                reward(true, amount, name);
            }
            AdFill.removeFromParent(page);
            if (listener != null) {
                listener.onAdClose();
            }
        }, AdFill.VIDEO_MS);
    }

    private void reward(boolean valid, float amount, String name) {
        listener.onRewardVerify(valid, (int) amount, name, 0, "");
        Bundle extra = new Bundle();
        extra.putFloat("reward_amount", amount);
        extra.putString("reward_name", name);
        listener.onRewardArrived(valid, 0, extra);
    }
}
