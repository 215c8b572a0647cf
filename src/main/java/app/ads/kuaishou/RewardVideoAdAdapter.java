/*
 * Wraps a Kuaishou reward video ad behind AdSource. The constructor initializes the SDK and builds
 * a KsScene whose orientation, like the portrait flag that showAd reads later, comes from the
 * activity's configuration at construction time. loadAd requests an ad with this object as the
 * load listener, and onRewardVideoAdLoad settles the bid and reports it to the AdCallback.
 * playVideo attaches an interaction listener that forwards click, exposure, completion, close and
 * reward events. loadAd resets firstPlay and clicked, so each loaded ad reports at most one
 * exposure and one click.
 */
package app.ads.kuaishou;

import android.app.Activity;
import android.content.res.Configuration;

import androidx.annotation.Nullable;

import com.ralvedor.core.base.util.FillCalculator;
import com.ralvedor.sdk.AdSdk;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.api.model.AdExposureFailedReason;

import ads.baidu.adapter.AdCallback;
import ads.baidu.adapter.AdSource;
import sdk.init.AdReporter;
import sdk.init.AdSlot2;
import sdk.init.PriceResult;
import sdk.init.SdkInitializer;

import java.util.List;

/**
 * 快手激励视频广告适配器
 */
public class RewardVideoAdAdapter implements AdSource, KsLoadManager.RewardVideoAdListener {

    private Activity activity;
    /**
     * Assigned only for a landscape or portrait configuration.
     */
    private KsScene.Builder scenBuilder;
    private KsScene scene;
    private KsRewardVideoAd rewardAd;
    private AdCallback listener;
    private AdSlot2 slot;

    /**
     * Set once from the orientation at construction and not updated on rotation; showAd uses it to
     * pick the landscape play config.
     */
    private boolean portrait = true;
    private boolean firstPlay = true;
    private boolean clicked = false;
    private boolean isPlaying;

    public RewardVideoAdAdapter(Activity activity, AdSlot2 slot, AdCallback listener) {
        this.activity = activity;
        this.listener = listener;
        this.slot = slot;
        //初始化
        try {
            // An initialization exception is caught and printed; the adErrorFlags entry is set
            // only when initKsSdk returns normally.
            SdkInitializer.initKsSdk(activity, slot.adAppId);
            AdSdk.adErrorFlags.put(slot.adAppId, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.slot.setCreateTime(System.currentTimeMillis());

        Configuration configuration = activity.getResources().getConfiguration();
        // Landscape gives scene orientation 2 and portrait gives 1; any other value leaves
        // scenBuilder unassigned, so construction requires one of the two.
        int orientation = configuration.orientation;
        // KsScene orientation: 1 portrait, 2 landscape
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            portrait = false;
            scenBuilder = new KsScene.Builder(Long.parseLong(slot.adSlotId));
            scenBuilder.screenOrientation(2);
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            portrait = true;
            scenBuilder = new KsScene.Builder(Long.parseLong(slot.adSlotId));
            scenBuilder.screenOrientation(1);
        }
        scene = scenBuilder.build();
    }

    @Override
    public void loadAd() {
        // A null scene makes the call do nothing; otherwise the flags are reset per request so the
        // new ad can report exposure and click again.
        if (scene != null) {
            firstPlay = true;
            clicked = false;
            KsLoadManager loadManager = KsAdSDK.getLoadManager();
            if (loadManager != null) {
                loadManager.loadRewardVideoAd(scene, this);
            } else {
                // Without a load manager the failure is reported at once with code 0.
                listener.onAdFailed("ks: 激励视频加载失败", 0, "sdk_kuaishou", slot);
            }
        }
    }

    @Override
    public void showAd() {
        if (rewardAd != null) {
            // Example: an activity created in landscape set portrait to false, so the ad plays
            // with showLandscape(true).
            if (portrait) {
                showPortrait();
            } else {
                showLandscape();
            }
        }
    }

    /**
     * 竖屏显示广告
     */
    public void showPortrait() {
        playVideo(null);
    }

    /**
     * 横屏显示广告
     */
    public void showLandscape() {
        KsVideoPlayConfig ksVideoPlayConfig = new KsVideoPlayConfig.Builder().showLandscape(true).build();
        playVideo(ksVideoPlayConfig);
    }

    private void playVideo(KsVideoPlayConfig ksVideoPlayConfig) {
        // Checked at show time, so a loaded ad that is no longer enabled fails with code 0 instead
        // of playing.
        if (rewardAd == null || !rewardAd.isAdEnable()) {
            if (listener != null) {
                listener.onAdFailed("ks:暂无可用激励视频广告，请等待缓存加载或者重新刷", 0, "sdk_kuaishou", slot);
            }
            return;
        }
        // Registered before showRewardVideoAd; the anonymous listener shares the clicked and
        // firstPlay fields with the adapter.
        rewardAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {

            @Override
            public void onRewardStepVerify(int i, int i1) {

            }

            @Override
            public void onAdClicked() {
                // Repeated clicks on one loaded ad reach the listener once, until loadAd resets
                // clicked.
                if (!clicked) {
                    clicked = true;
                    if (listener != null) {
                        listener.onAdClicked(slot);
                    }
                }
            }

            @Override
            public void onPageDismiss() {
                isPlaying = false;
                if (listener != null) {
                    listener.onAdClose();
                }
            }

            @Override
            public void onVideoPlayError(int code, int extra) {
                if (listener != null) {
                    // The integer extra becomes the message text, for example "ks:7" with the
                    // SDK's code.
                    listener.onAdFailed("ks:" + extra, code, "sdk_kuaishou", slot);
                }
            }

            @Override
            public void onVideoPlayStart() {
                if (listener != null) {
                    // Only the first start after a load calls onAdExposed and sends video_start,
                    // so replays do not count again.
                    if (firstPlay) {
                        firstPlay = false;
                        listener.onAdExposed(slot);
                        AdReporter.getInstance().reportAction(slot, "report", "video_start", slot.getExtra());
                    }
                }
            }

            @Override
            public void onVideoPlayEnd() {
                isPlaying = false;
                if (listener != null) {
                    // The video_complete report follows onPlayEnd and is sent only when a listener
                    // is present.
                    listener.onPlayEnd();
                    AdReporter.getInstance().reportAction(slot, "report", "video_complete", slot.getExtra());
                }
            }

            @Override
            public void onVideoSkipToEnd(long l) {

            }

            @Override
            public void onRewardVerify() {
                // Each SDK reward verification is reported as a granted reward; step and
                // extra-reward verifications are ignored.
                listener.onRewardArrived(true);
            }

            @Override
            public void onExtraRewardVerify(int i) {

            }
        });
        rewardAd.showRewardVideoAd(activity, ksVideoPlayConfig);
    }

    @Override
    public void onError(int code, String message) {
        // The response time is stamped before the failure is reported.
        slot.setUpdateTime(System.currentTimeMillis());
        if (listener != null) {
            listener.onAdFailed("ks:" + message, code, "sdk_kuaishou", slot);
        }
    }

    @Override
    public void onRewardVideoResult(@Nullable List<KsRewardVideoAd> list) {

    }

    @Override
    public void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> list) {
        slot.setUpdateTime(System.currentTimeMillis());
        // A null listener, or a null or empty list, means the result is dropped with no callback;
        // only the first ad is kept.
        if (list != null && list.size() > 0 && listener != null) {
            rewardAd = list.get(0);
            int ecpm = rewardAd.getECPM();
            slot.setEcpm(ecpm);
            // Example: ecpm 800 with a valid price of 700 stores both values on the slot and calls
            // setBidEcpm(800, 700); if the price is invalid the call is setBidEcpm(700, 800), and
            // an exposure failure with winEcpm 700 is reported.
            PriceResult priceResult = FillCalculator.calculateFill(slot, ecpm);
            slot.setBidPrice(priceResult.getPrice());

            if (priceResult.getValid()) {
                rewardAd.setBidEcpm(ecpm, priceResult.getPrice());
                listener.onAdLoaded( "sdk_kuaishou", slot, priceResult.getPrice());
            } else {
                rewardAd.setBidEcpm(priceResult.getPrice(), ecpm);
                AdExposureFailedReason reason = new AdExposureFailedReason();
                reason.winEcpm = priceResult.getPrice();
                rewardAd.reportAdExposureFailed(2, reason);
                listener.onAdFailed("ks:竞价失败", 102, "sdk_kuaishou", slot);
            }
        }
    }

}
